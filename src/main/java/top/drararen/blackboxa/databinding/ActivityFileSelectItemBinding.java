// A view binding for layout activity_file_select_item, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the LinearLayout root of activity_file_select_item and seven views under it. All of them
 * are fixed at construction and never looked up again.
 */
public final class ActivityFileSelectItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemZfileListFilePic;
    public final TextView tvName;
    public final TextView tvTime;
    public final TextView tvSize;
    public final TextView btnSelectOne;
    public final FrameLayout checkLayout;
    public final ImageView checkBox;

    /**
     * Every lookup reads only rootView, so the order of these assignments does not matter. A null
     * field means the inflated layout has no view with that id.
     */
    private ActivityFileSelectItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.itemZfileListFilePic = rootView.findViewById(R.id.item_zfile_list_file_pic);
        this.tvName = rootView.findViewById(R.id.tv_name);
        this.tvTime = rootView.findViewById(R.id.tv_time);
        this.tvSize = rootView.findViewById(R.id.tv_size);
        this.btnSelectOne = rootView.findViewById(R.id.btn_select_one);
        // checkLayout and checkBox read different ids, check_layout and check_box, and have
        // different types, FrameLayout and ImageView.
        this.checkLayout = rootView.findViewById(R.id.check_layout);
        this.checkBox = rootView.findViewById(R.id.check_box);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFileSelectItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are ignored and the root is returned
        // detached. The caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    public static ActivityFileSelectItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent but not attached by the inflater. A null parent with
        // attachToParent true throws on addView below.
        View root = inflater.inflate(R.layout.activity_file_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a LinearLayout, such as one inflated from another layout, makes this cast
     * throw ClassCastException.
     */
    public static ActivityFileSelectItemBinding bind(View rootView) {
        return new ActivityFileSelectItemBinding((LinearLayout) rootView);
    }
}
