// A view binding for layout view_home_title, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the five title TextViews of view_home_title under a LinearLayout root.
 */
public final class ViewHomeTitleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleLeft;
    public final TextView titleApp;
    public final TextView titleMode;
    public final TextView titleRating;
    public final TextView titleSwitch;

    /**
     * Each lookup can return null if its id is missing. The TextView type is only checked when
     * each field is assigned.
     */
    private ViewHomeTitleBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.titleLeft = rootView.findViewById(R.id.title_left);
        this.titleApp = rootView.findViewById(R.id.title_app);
        this.titleMode = rootView.findViewById(R.id.title_mode);
        this.titleRating = rootView.findViewById(R.id.title_rating);
        this.titleSwitch = rootView.findViewById(R.id.title_switch);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewHomeTitleBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the view is left detached with no parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    public static ViewHomeTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so the binding always wraps the
        // layout's own root, never the parent. With attachToParent true, the parent must not be
        // null.
        View root = inflater.inflate(R.layout.view_home_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewHomeTitleBinding bind(View rootView) {
        // A root that is not a LinearLayout throws ClassCastException.
        return new ViewHomeTitleBinding((LinearLayout) rootView);
    }
}
