// Stand-in for the OpenImage image viewer library (not served here): the viewer's builder, under
// the short names its callers use. Showing it (o) opens OpenImageActivity over the IMAGE and VIDEO
// items of d, at the item clicked in the list (h). No opening animation is played.
package com.flyjingfish.openimagelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.listener.SourceImageViewIdGet;
import d3.LayerFragmentFactory;
import d3.VideoFragmentFactory;
import java.util.ArrayList;
import java.util.List;

public class a0_2 {
    private final Context context;
    /** The items, in list order. */
    public final List<OpenImageUrl> d = new ArrayList<>();
    /** The list the viewer opens from. */
    public RecyclerView e;
    public Object f;
    /** The clicked item's data position. */
    public int g;
    /** The clicked item's position in d, the page shown first. */
    public int h;
    /** The viewer's theme, or 0. */
    public int i;
    public ImageView.ScaleType j;
    public boolean k;
    public SourceImageViewIdGet<? extends OpenImageUrl> q;
    LayerFragmentFactory layerFactory;
    Bundle layerArguments;
    VideoFragmentFactory videoFactory;

    public a0_2(Context context) {
        this.context = context;
    }

    /** The fragment laid over the pages, and its arguments. */
    public void m(LayerFragmentFactory factory, Bundle arguments) {
        layerFactory = factory;
        layerArguments = arguments;
    }

    /** Makes the page of each VIDEO item. */
    public void n(VideoFragmentFactory factory) {
        videoFactory = factory;
    }

    /** Shows the viewer. */
    public void o() {
        OpenImageActivity.request = this;
        Intent intent = new Intent(context, OpenImageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
