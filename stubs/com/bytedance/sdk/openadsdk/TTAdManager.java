// Stand-in for the Pangle/GroMore ad SDK (not served here; ads are not rebuilt).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    /** The version of this stand-in. */
    public String getSdkVersion() {
        return "0";
    }

    public TTAdNative createAdNative(Context context) {
        return new PlaceholderAdNative(context);
    }
}
