// Stand-in for the OpenImage image viewer library (not served here): makes the page fragment of a
// video.
package com.flyjingfish.openimagelib.listener;

import android.view.View;
import com.flyjingfish.openimagelib.BaseImageFragment;

public interface VideoFragmentFactory {
    BaseImageFragment<? extends View> createVideoFragment();
}
