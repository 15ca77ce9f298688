/*
 * Supplies the image viewer with its video page, building a new FilePreviewVideoFragment on every
 * call.
 */
package com.hello.sandbox.ui.file;

import android.view.View;

import com.flyjingfish.openimagelib.BaseImageFragment;

import com.flyjingfish.openimagelib.listener.VideoFragmentFactory;

public class FilePreviewVideoFragmentCreateImpl implements VideoFragmentFactory {
    @Override
    public BaseImageFragment<? extends View> createVideoFragment() {
        return new FilePreviewVideoFragment();
    }
}
