// A view binding for layout common_permission_push_bubble, written by hand (no binding generator
// runs here).
package top.drararen.blackboxa.databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.hello.sandbox.view.VText;

/**
 * Holds the LinearLayout root of common_permission_push_bubble and two VText views.
 */
public final class CommonPermissionPushBubbleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final VText desc;
    public final VText title;

    /**
     * Nothing is looked up: the caller finds desc and title and passes them in. They are stored as
     * given, with no check that they belong to rootView or are non-null.
     */
    public CommonPermissionPushBubbleBinding(LinearLayout rootView, VText desc, VText title) {
        this.rootView = rootView;
        this.desc = desc;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
