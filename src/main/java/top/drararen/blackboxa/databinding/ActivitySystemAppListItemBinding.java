// A view binding for layout activity_system_app_list_item, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the LinearLayout root of activity_system_app_list_item with an icon, two text views and a
 * toggle Button.
 */
public final class ActivitySystemAppListItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivAppIcon;
    public final TextView tvAppName;
    public final TextView tvPackageName;
    public final Button btnToggle;

    /**
     * Views are found once. A field is null when the given root has no descendant with that id.
     */
    private ActivitySystemAppListItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.ivAppIcon = rootView.findViewById(R.id.iv_app_icon);
        this.tvAppName = rootView.findViewById(R.id.tv_app_name);
        this.tvPackageName = rootView.findViewById(R.id.tv_package_name);
        this.btnToggle = rootView.findViewById(R.id.btn_toggle);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only bind is offered. The caller inflates activity_system_app_list_item itself and passes
     * its root, which must be a LinearLayout or the cast throws.
     */
    public static ActivitySystemAppListItemBinding bind(View root) {
        return new ActivitySystemAppListItemBinding((LinearLayout) root);
    }
}
