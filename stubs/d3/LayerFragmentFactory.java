// Stand-in for the OpenImage image viewer library (not served here), under the short name its
// callers use: makes the fragment laid over the viewer's pages.
package d3;

import com.flyjingfish.openimagelib.BaseInnerFragment;

public interface LayerFragmentFactory {
    BaseInnerFragment createLayerFragment();
}
