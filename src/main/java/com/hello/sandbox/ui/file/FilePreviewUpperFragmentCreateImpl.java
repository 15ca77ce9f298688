package com.hello.sandbox.ui.file;

import com.flyjingfish.openimagelib.BaseInnerFragment;

import d3.LayerFragmentFactory;

/**
 * Every call returns a new overlay fragment; none is reused.
 */
public class FilePreviewUpperFragmentCreateImpl implements LayerFragmentFactory {

    @Override
    public BaseInnerFragment createLayerFragment() {
        return new FilePreviewUpperFragment();
    }
}
