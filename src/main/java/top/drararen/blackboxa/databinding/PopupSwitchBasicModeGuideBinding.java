// A view binding for layout popup_switch_basic_mode_guide, written by hand (no binding generator runs here). The popups
// bind it on their container, so the root is the view the layout's views are found in.
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Uses the ids img_close and btn_next, which the pro-mode guide bindings share. Each binding finds
 * its own copies only because each is bound on a different container.
 */
public final class PopupSwitchBasicModeGuideBinding implements ViewBinding {
    private final View rootView;
    public final ImageView imgClose;
    public final ImageView ivSelect;
    public final TextView btnNext;

    /**
     * A container that lacks an id leaves that field null.
     */
    private PopupSwitchBasicModeGuideBinding(View rootView) {
        this.rootView = rootView;
        this.imgClose = rootView.findViewById(R.id.img_close);
        this.ivSelect = rootView.findViewById(R.id.iv_select);
        this.btnNext = rootView.findViewById(R.id.btn_next);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no cast, so bind never fails on the root's type.
     */
    public static PopupSwitchBasicModeGuideBinding bind(View rootView) {
        return new PopupSwitchBasicModeGuideBinding(rootView);
    }
}
