// A view binding for layout activity_file_select_pinned_item, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Wraps a layout whose root is the only view bound, so no child lookups happen.
 */
public final class ActivityFileSelectPinnedItemBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView tvPinned;

    private ActivityFileSelectPinnedItemBinding(TextView rootView) {
        this.rootView = rootView;
        // The root is itself the TextView, so tvPinned and getRoot() return the same object, and
        // text set through one shows through the other.
        this.tvPinned = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ActivityFileSelectPinnedItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFileSelectPinnedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching. addView below attaches only when asked, and
        // throws if parent is null.
        View root = inflater.inflate(R.layout.activity_file_select_pinned_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFileSelectPinnedItemBinding bind(View rootView) {
        // The given view must itself be a TextView; any other view type throws ClassCastException
        // here.
        return new ActivityFileSelectPinnedItemBinding((TextView) rootView);
    }
}
