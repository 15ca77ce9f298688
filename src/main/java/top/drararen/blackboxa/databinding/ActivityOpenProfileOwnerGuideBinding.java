// A view binding for layout activity_open_profile_owner_guide, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the LinearLayout root of activity_open_profile_owner_guide and three views, looked up once
 * at construction.
 */
public final class ActivityOpenProfileOwnerGuideBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvJumpNext;
    public final ImageView svgaImage;
    public final Button btnCreateProfileOwner;

    /**
     * A field is null if the layout has no view with its id. A field whose declared type differs
     * from the view's class throws ClassCastException here.
     */
    private ActivityOpenProfileOwnerGuideBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvJumpNext = rootView.findViewById(R.id.tv_jump_next);
        this.svgaImage = rootView.findViewById(R.id.svga_image);
        this.btnCreateProfileOwner = rootView.findViewById(R.id.btn_create_profile_owner);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only factory in this class. It has no bind and no form that takes a parent, so
     * this layout is always inflated detached.
     */
    public static ActivityOpenProfileOwnerGuideBinding a(LayoutInflater inflater) {
        // With a null parent, the root LinearLayout's layout_* attributes are ignored. The caller
        // must add getRoot() to a window or container itself.
        return new ActivityOpenProfileOwnerGuideBinding((LinearLayout) inflater.inflate(R.layout.activity_open_profile_owner_guide, null, false));
    }
}
