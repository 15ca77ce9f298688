// Stand-in for the SVGA player's Glide plugin (not served here). It plays no animation: it
// registers nothing, so an .svga file shows through Glide's own decoders as the still image it
// holds.
package com.opensource.svgaplayer.glideplugin;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public class SVGAModule {
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
