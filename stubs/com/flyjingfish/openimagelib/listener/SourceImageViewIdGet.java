// Stand-in for the OpenImage image viewer library (not served here): names the view of a list row
// that shows the item the viewer opens from.
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public interface SourceImageViewIdGet<T extends OpenImageUrl> {
    int getImageViewId(T data, int position);
}
