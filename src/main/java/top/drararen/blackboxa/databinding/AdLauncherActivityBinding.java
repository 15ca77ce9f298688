// A view binding for layout ad_launcher_activity, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the FrameLayout root of ad_launcher_activity, a background view, an icon and an app-name
 * TextView.
 */
public final class AdLauncherActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Declared as plain View, so anything beyond View methods needs a cast.
     */
    public final View bgView;
    public final ImageView ivIcon;
    public final TextView tvAppName;

    /**
     * Lookups search the whole tree under rootView and run only here. A field is null when its id
     * is absent.
     */
    private AdLauncherActivityBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.bgView = rootView.findViewById(R.id.bg_view);
        this.ivIcon = rootView.findViewById(R.id.iv_icon);
        this.tvAppName = rootView.findViewById(R.id.tv_app_name);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root comes back detached and without layout parameters from
     * a container.
     */
    public static AdLauncherActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdLauncherActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent but leaves attaching to the addView below. That call throws if
        // parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.ad_launcher_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view must be a FrameLayout, or the cast throws ClassCastException.
     */
    public static AdLauncherActivityBinding bind(View rootView) {
        return new AdLauncherActivityBinding((FrameLayout) rootView);
    }
}
