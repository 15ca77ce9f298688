// A view binding for layout system_ad_splash_activity, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the views of system_ad_splash_activity under a LinearLayout root. flAdContainer and
 * flAdContainerParent are two separate FrameLayouts, each looked up by its own id.
 */
public final class SystemAdSplashActivityBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvAppName;
    public final ProgressBar pbProgressbar;
    public final TextView tvDescription;
    public final TextView tvInstallingAppHint;
    public final TextView tvLowAdRevenue;
    public final TextView btnOpenApp;
    public final FrameLayout flAdContainerParent;
    public final FrameLayout flAdContainer;

    /**
     * Every field is found from the root. An id missing from the layout leaves its field null.
     */
    private SystemAdSplashActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.ivIcon = rootView.findViewById(R.id.iv_icon);
        this.tvAppName = rootView.findViewById(R.id.tv_app_name);
        // Typed as ProgressBar, so a view of another class under pb_progressbar throws
        // ClassCastException here.
        this.pbProgressbar = rootView.findViewById(R.id.pb_progressbar);
        this.tvDescription = rootView.findViewById(R.id.tv_description);
        this.tvInstallingAppHint = rootView.findViewById(R.id.tv_installing_app_hint);
        this.tvLowAdRevenue = rootView.findViewById(R.id.tv_low_ad_revenue);
        this.btnOpenApp = rootView.findViewById(R.id.btn_open_app);
        // Both the ad container and its parent are found from the root, so each works even if the
        // two are not parent and child in the layout.
        this.flAdContainerParent = rootView.findViewById(R.id.fl_ad_container_parent);
        this.flAdContainer = rootView.findViewById(R.id.fl_ad_container);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SystemAdSplashActivityBinding inflate(LayoutInflater inflater) {
        // With no parent, layout attributes that need a parent cannot produce LayoutParams, and
        // the view stays detached.
        return inflate(inflater, null, false);
    }

    public static SystemAdSplashActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand only when attachToParent is true. A null parent
        // then throws NullPointerException.
        View root = inflater.inflate(R.layout.system_ad_splash_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SystemAdSplashActivityBinding bind(View rootView) {
        // A root that is not a LinearLayout throws ClassCastException.
        return new SystemAdSplashActivityBinding((LinearLayout) rootView);
    }
}
