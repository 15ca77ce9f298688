// A view binding for layout home_center_layout, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the views of home_center_layout, found under a LinearLayout root. toolEntry, toolIcon,
 * toolName and extraToolEntry are not separate views. They are second names for the set-secret and
 * change-icon views, so a listener or text set through either name lands on the same view.
 */
public final class HomeCenterLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * findViewById returns null when the id is missing from the inflated layout, so any of these
     * public fields can be null.
     */
    public final View layoutSetSecret;
    public final ImageView imageSetSecret;
    public final TextView tvSetSecret;
    public final View layoutChangeIcon;
    public final ImageView imageChangeIcon;
    public final TextView tvChangeIcon;
    public final View layoutCommonProblem;
    public final ImageView imageCommonProblem;
    public final View layoutTutorial;
    public final ImageView imageTutorial;
    public final View toolEntry;
    public final ImageView toolIcon;
    public final TextView toolName;
    public final View extraToolEntry;
    public final View layoutGameCenter;

    private HomeCenterLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.layoutSetSecret = rootView.findViewById(R.id.layout_set_secret);
        this.imageSetSecret = rootView.findViewById(R.id.image_set_secret);
        this.tvSetSecret = rootView.findViewById(R.id.tv_set_secret);
        this.layoutChangeIcon = rootView.findViewById(R.id.layout_change_icon);
        this.imageChangeIcon = rootView.findViewById(R.id.image_change_icon);
        this.tvChangeIcon = rootView.findViewById(R.id.tv_change_icon);
        this.layoutCommonProblem = rootView.findViewById(R.id.layout_common_problem);
        this.imageCommonProblem = rootView.findViewById(R.id.image_common_problem);
        this.layoutTutorial = rootView.findViewById(R.id.layout_tutorial);
        this.imageTutorial = rootView.findViewById(R.id.image_tutorial);
        // These copy fields assigned above, so they must stay after those lookups. Setting text on
        // toolName, for example, is the same as setting it on tvSetSecret.
        this.toolEntry = this.layoutSetSecret;
        this.toolIcon = this.imageSetSecret;
        this.toolName = this.tvSetSecret;
        this.extraToolEntry = this.layoutChangeIcon;
        this.layoutGameCenter = rootView.findViewById(R.id.layout_game_center);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeCenterLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeCenterLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added by hand afterwards. This lets the
        // parent supply LayoutParams while the binding still wraps the layout's own root. With
        // attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.home_center_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast throws ClassCastException if the root is not a LinearLayout.
     */
    public static HomeCenterLayoutBinding bind(View rootView) {
        return new HomeCenterLayoutBinding((LinearLayout) rootView);
    }
}
