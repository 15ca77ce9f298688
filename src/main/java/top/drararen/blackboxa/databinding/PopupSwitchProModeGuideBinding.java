// A view binding for layout popup_switch_pro_mode_guide, written by hand (no binding generator runs here). The popups
// bind it on their container, so the root is the view the layout's views are found in.
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Binds the pro-mode guide views found under a given container. btnNext is a TextView, and imgNext
 * is a separate ImageView.
 */
public final class PopupSwitchProModeGuideBinding implements ViewBinding {
    private final View rootView;
    public final ImageView imgClose;
    public final ImageView imgHelp;
    public final TextView tvDescription;
    public final ImageView imgNext;
    public final TextView btnNext;

    /**
     * findViewById returns the first match in the tree. If one container held several popups that
     * share img_close or btn_next, these fields would point at the first one found.
     */
    private PopupSwitchProModeGuideBinding(View rootView) {
        this.rootView = rootView;
        this.imgClose = rootView.findViewById(R.id.img_close);
        this.imgHelp = rootView.findViewById(R.id.img_help);
        this.tvDescription = rootView.findViewById(R.id.tv_description);
        this.imgNext = rootView.findViewById(R.id.img_next);
        this.btnNext = rootView.findViewById(R.id.btn_next);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Accepts any view without a cast. Missing ids surface as null fields.
     */
    public static PopupSwitchProModeGuideBinding bind(View rootView) {
        return new PopupSwitchProModeGuideBinding(rootView);
    }
}
