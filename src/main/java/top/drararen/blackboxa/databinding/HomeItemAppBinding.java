// A view binding for layout home_item_app, written by hand (no binding generator runs here).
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
 * Holds the views of home_item_app under a FrameLayout root. Two lookups are repeated. icon and
 * appIcon both hold the view with id icon, and label and cornerView both hold the view with id
 * label. Each pair is one view under two names.
 */
public final class HomeItemAppBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView icon;
    public final ImageView appIcon;
    public final TextView appName;
    public final TextView label;
    public final TextView cornerView;

    private HomeItemAppBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.icon = rootView.findViewById(R.id.icon);
        // Same id as the line above, so appIcon == icon.
        this.appIcon = rootView.findViewById(R.id.icon);
        this.appName = rootView.findViewById(R.id.app_name);
        this.label = rootView.findViewById(R.id.label);
        // Same id as label, so text set on cornerView also changes label.
        this.cornerView = rootView.findViewById(R.id.label);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static HomeItemAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeItemAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand only when asked.
        View root = inflater.inflate(R.layout.home_item_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeItemAppBinding bind(View rootView) {
        // A root that is not a FrameLayout throws ClassCastException.
        return new HomeItemAppBinding((FrameLayout) rootView);
    }
}
