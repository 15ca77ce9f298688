// A view binding for layout activity_file_select_image_item, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the FrameLayout root of activity_file_select_image_item and three views under it. Each
 * view is looked up once, when the binding is built, and kept in a final field.
 */
public final class ActivityFileSelectImageItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView itemZfileImage;
    public final View chooseImages;
    public final ImageView checkbox;

    /**
     * Instances come only from bind. Each findViewById searches the whole subtree under the root
     * and returns null for an id the layout lacks. A field's declared type must match the view's
     * class, or the assignment throws ClassCastException.
     */
    private ActivityFileSelectImageItemBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.itemZfileImage = rootView.findViewById(R.id.item_zfile_image);
        this.chooseImages = rootView.findViewById(R.id.choose_images);
        this.checkbox = rootView.findViewById(R.id.checkbox);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityFileSelectImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFileSelectImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout_* attributes resolve against it, while false stops
        // the inflater from attaching it. Attaching happens just below, where a null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_file_select_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view must be a FrameLayout, or the cast throws ClassCastException.
     */
    public static ActivityFileSelectImageItemBinding bind(View rootView) {
        return new ActivityFileSelectImageItemBinding((FrameLayout) rootView);
    }
}
