// A view binding for layout activity_change_app_icon, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;
import com.hello.sandbox.view.TitleBar;

/**
 * Looks up its three child views once, in the constructor, and keeps them as fields.
 */
public final class ActivityChangeAppIconBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final LinearLayout llChangeAppIcon;
    public final FrameLayout adContainer;

    private ActivityChangeAppIconBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById gives null when an id is missing from the layout, so each of these fields
        // can be null.
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.llChangeAppIcon = rootView.findViewById(R.id.ll_change_app_icon);
        this.adContainer = rootView.findViewById(R.id.ad_container);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChangeAppIconBinding inflate(LayoutInflater inflater) {
        // This is the only inflate, and it passes no parent, so the root's layout_ attributes are
        // dropped and the caller has to attach the root itself.
        return new ActivityChangeAppIconBinding((LinearLayout) inflater.inflate(R.layout.activity_change_app_icon, null, false));
    }
}
