// A view binding for layout activity_ad_splash, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Exposes only the root FrameLayout, with no child fields.
 */
public final class ActivityAdSplashBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityAdSplashBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityAdSplashBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ width and height attributes are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached and then added by hand, so parent must be non-null whenever
     * attachToParent is true.
     */
    public static ActivityAdSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ad_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAdSplashBinding bind(View rootView) {
        // This throws ClassCastException when the given view is not a FrameLayout.
        return new ActivityAdSplashBinding((FrameLayout) rootView);
    }
}
