// Stand-in for the OpenImage image viewer library (not served here), under the short name its
// callers use: makes the page fragment of a video.
package d3;

import android.view.View;
import com.flyjingfish.openimagelib.BaseImageFragment;

public interface VideoFragmentFactory {
    BaseImageFragment<? extends View> createVideoFragment();
}
