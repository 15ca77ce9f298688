// A view binding for layout activity_file_select_ad_item, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the root FrameLayout and the two ad container frames found inside it when bound.
 */
public final class ActivityFileSelectAdItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout flAdContainerCard;
    public final FrameLayout flAdContainer;

    private ActivityFileSelectAdItemBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.flAdContainerCard = rootView.findViewById(R.id.fl_ad_container_card);
        // Either field is null if its id is absent from the layout.
        this.flAdContainer = rootView.findViewById(R.id.fl_ad_container);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityFileSelectAdItemBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's own layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static ActivityFileSelectAdItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching by hand after inflating means parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_file_select_ad_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFileSelectAdItemBinding bind(View rootView) {
        // Any view that is not a FrameLayout makes this cast throw.
        return new ActivityFileSelectAdItemBinding((FrameLayout) rootView);
    }
}
