// Stand-in for the OpenImage image viewer library (not served here): one page of the viewer.
package com.flyjingfish.openimagelib;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public final class OpenImageDetail {
    public final OpenImageUrl openImageUrl;

    OpenImageDetail(OpenImageUrl openImageUrl) {
        this.openImageUrl = openImageUrl;
    }
}
