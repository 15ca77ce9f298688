/*
 * Supplies the image viewer with its overlay layer, building a new FilePreviewUpperFragment on
 * every call.
 */
package com.hello.sandbox.ui.file;

import com.flyjingfish.openimagelib.BaseInnerFragment;

import com.flyjingfish.openimagelib.listener.LayerFragmentFactory;

public class FilePreviewUpperFragmentCreateImpl implements LayerFragmentFactory {

    @Override
    public BaseInnerFragment createLayerFragment() {
        return new FilePreviewUpperFragment();
    }
}
