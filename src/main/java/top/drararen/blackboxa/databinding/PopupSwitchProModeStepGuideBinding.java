// A view binding for layout popup_switch_pro_mode_step_guide, written by hand (no binding generator
// runs here). The popup binds it on its container, so the root is the view the layout's views are
// found in.
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;
import com.hello.sandbox.view.pager2banner.Banner;

/**
 * Binds the close button, the Banner pager and the next button found under the popup's container.
 */
public final class PopupSwitchProModeStepGuideBinding implements ViewBinding {
    private final View rootView;
    public final ImageView imgClose;
    public final Banner banner;
    public final TextView btnNext;

    private PopupSwitchProModeStepGuideBinding(View rootView) {
        this.rootView = rootView;
        this.imgClose = rootView.findViewById(R.id.img_close);
        // The result is cast to Banner when assigned. A view of another class under the id banner
        // throws ClassCastException here, at bind time.
        this.banner = rootView.findViewById(R.id.banner);
        this.btnNext = rootView.findViewById(R.id.btn_next);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is used as given, with no type check.
     */
    public static PopupSwitchProModeStepGuideBinding bind(View rootView) {
        return new PopupSwitchProModeStepGuideBinding(rootView);
    }
}
