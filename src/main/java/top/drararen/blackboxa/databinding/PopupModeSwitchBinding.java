// A view binding for layout popup_mode_switch, written by hand (no binding generator runs here). The popups
// bind it on their container, so the root is the view the layout's views are found in.
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Keeps its root as a plain View and offers only bind. getRoot returns exactly the container that
 * was passed in, not the layout's own root.
 */
public final class PopupModeSwitchBinding implements ViewBinding {
    private final View rootView;
    public final ImageView imgClose;
    public final View rlSwitchBasicMode;
    public final ImageView imageBasic;
    public final TextView tvBasicTitle;
    public final View rlSwitchProMode;
    public final ImageView imagePro;
    public final TextView tvProTitle;

    /**
     * Each lookup searches rootView and its descendants. A container without one of these ids
     * gives null for that field rather than an error.
     */
    private PopupModeSwitchBinding(View rootView) {
        this.rootView = rootView;
        this.imgClose = rootView.findViewById(R.id.img_close);
        this.rlSwitchBasicMode = rootView.findViewById(R.id.rl_switch_basic_mode);
        this.imageBasic = rootView.findViewById(R.id.image_basic);
        this.tvBasicTitle = rootView.findViewById(R.id.tv_basic_title);
        this.rlSwitchProMode = rootView.findViewById(R.id.rl_switch_pro_mode);
        this.imagePro = rootView.findViewById(R.id.image_pro);
        this.tvProTitle = rootView.findViewById(R.id.tv_pro_title);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no cast, so any view is accepted. Binding the wrong container shows up later as
     * null fields.
     */
    public static PopupModeSwitchBinding bind(View rootView) {
        return new PopupModeSwitchBinding(rootView);
    }
}
