// Stand-in for the OpenImage image viewer library (not served here): the viewer's builder. Showing
// it opens OpenImageActivity over the IMAGE and VIDEO items of openImageUrls, at the item clicked in
// the list (clickViewPosition). No opening animation is played.
package com.flyjingfish.openimagelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.listener.SourceImageViewIdGet;
import com.flyjingfish.openimagelib.listener.LayerFragmentFactory;
import com.flyjingfish.openimagelib.listener.VideoFragmentFactory;
import java.util.ArrayList;
import java.util.List;

public class OpenImage {
    private final Context context;
    /** The items, in list order. */
    public final List<OpenImageUrl> openImageUrls = new ArrayList<>();
    /** The list the viewer opens from. */
    public RecyclerView clickRecyclerView;
    /** The clicked item's data position. */
    public int clickDataPosition;
    /** The clicked item's position in openImageUrls, the page shown first. */
    public int clickViewPosition;
    /** The viewer's theme, or 0. */
    public int openImageStyle;
    public ImageView.ScaleType srcImageViewScaleType;
    public boolean autoSetScaleType;
    public SourceImageViewIdGet<? extends OpenImageUrl> srcImageViewIdGet;
    LayerFragmentFactory layerFactory;
    Bundle layerArguments;
    VideoFragmentFactory videoFactory;

    public OpenImage(Context context) {
        this.context = context;
    }

    /** The fragment laid over the pages, and its arguments. */
    public void setUpperLayerFragmentCreate(LayerFragmentFactory factory, Bundle arguments) {
        layerFactory = factory;
        layerArguments = arguments;
    }

    /** Makes the page of each VIDEO item. */
    public void setVideoFragmentCreate(VideoFragmentFactory factory) {
        videoFactory = factory;
    }

    /** Shows the viewer. */
    public void show() {
        OpenImageActivity.request = this;
        Intent intent = new Intent(context, OpenImageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
