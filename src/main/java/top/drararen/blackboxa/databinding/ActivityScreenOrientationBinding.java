// A view binding for layout activity_screen_orientation, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;
import com.hello.sandbox.view.TitleBar;

/**
 * Holds the LinearLayout root of activity_screen_orientation, a TitleBar and a Button, looked up
 * once.
 */
public final class ActivityScreenOrientationBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Kept with its own class, TitleBar, so callers need no cast. The view under id vw_top_bar
     * must be of that class, or construction throws ClassCastException.
     */
    public final TitleBar vwTopBar;
    public final Button btnOpenIcon;

    private ActivityScreenOrientationBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.vwTopBar = rootView.findViewById(R.id.vw_top_bar);
        this.btnOpenIcon = rootView.findViewById(R.id.btn_open_icon);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only factory. It inflates detached, with no parent, so the root's layout_* attributes
     * are ignored and the caller attaches getRoot() itself.
     */
    public static ActivityScreenOrientationBinding inflate(LayoutInflater inflater) {
        return new ActivityScreenOrientationBinding((LinearLayout) inflater.inflate(R.layout.activity_screen_orientation, null, false));
    }
}
