// Stand-in for the OpenImage image viewer library (not served here): makes the fragment laid over
// the viewer's pages.
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.BaseInnerFragment;

public interface LayerFragmentFactory {
    BaseInnerFragment createLayerFragment();
}
