// A view binding for layout home_suggest_item, written by hand (no binding generator runs here).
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
 * Holds the views of home_suggest_item under a FrameLayout root. The field names do not follow the
 * ids: every view is found by an id starting with suggest_. When editing the layout, search for
 * those ids, not the field names.
 */
public final class HomeSuggestItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView appIcon;
    public final TextView appName;
    public final TextView addButton;
    public final TextView cornerText;

    /**
     * A missing id leaves its field null. No lookup here is checked.
     */
    private HomeSuggestItemBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.appIcon = rootView.findViewById(R.id.suggest_icon);
        this.appName = rootView.findViewById(R.id.suggest_name);
        this.addButton = rootView.findViewById(R.id.suggest_action);
        this.cornerText = rootView.findViewById(R.id.suggest_corner);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static HomeSuggestItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeSuggestItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand only when asked. A null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.home_suggest_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeSuggestItemBinding bind(View rootView) {
        // The cast throws ClassCastException for a root of another type.
        return new HomeSuggestItemBinding((FrameLayout) rootView);
    }
}
