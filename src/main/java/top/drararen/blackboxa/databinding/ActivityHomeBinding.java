// A view binding for layout activity_home, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the LinearLayout root of activity_home, its header and title views, a FrameLayout
 * container, and three tab views each paired with an icon.
 */
public final class ActivityHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout homeHeader;
    public final LinearLayout homeTitleBar;
    /**
     * A nested binding, not a view. It is built by ViewHomeTitleBinding.bind from the view with id
     * home_title.
     */
    public final ViewHomeTitleBinding homeTitle;
    public final FrameLayout container;
    /**
     * The tab views are declared as plain View, so click listeners work directly, but
     * widget-specific methods need a cast.
     */
    public final View tabHome;
    public final View tabToolKit;
    public final View tabMe;
    public final ImageView ivTabHome;
    public final ImageView ivTabToolKit;
    public final ImageView ivTabMe;

    /**
     * The lookups run once. If a view is later replaced in the hierarchy, its field still points
     * to the old instance.
     */
    private ActivityHomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.homeHeader = rootView.findViewById(R.id.home_header);
        this.homeTitleBar = rootView.findViewById(R.id.home_title_bar);
        // The nested binding is created here, at construction, so the view with id home_title must
        // already be in the inflated tree.
        this.homeTitle = ViewHomeTitleBinding.bind(rootView.findViewById(R.id.home_title));
        // The field name and the id differ: container is read from id home_container.
        this.container = rootView.findViewById(R.id.home_container);
        this.tabHome = rootView.findViewById(R.id.tab_home);
        this.tabToolKit = rootView.findViewById(R.id.tab_tool_kit);
        this.tabMe = rootView.findViewById(R.id.tab_me);
        this.ivTabHome = rootView.findViewById(R.id.iv_tab_home);
        this.ivTabToolKit = rootView.findViewById(R.id.iv_tab_tool_kit);
        this.ivTabMe = rootView.findViewById(R.id.iv_tab_me);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for its layout attributes but attached only by the
        // addView below. That call throws when parent is null.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view must be the LinearLayout root of activity_home, or the cast throws
     * ClassCastException.
     */
    public static ActivityHomeBinding bind(View rootView) {
        return new ActivityHomeBinding((LinearLayout) rootView);
    }
}
