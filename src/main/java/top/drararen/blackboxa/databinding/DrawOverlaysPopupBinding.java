// A view binding for layout draw_overlays_popup, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;
import top.drararen.blackboxa.widget.AspectRatioImageView;

/**
 * Holds the LinearLayout root of draw_overlays_popup with a close image, title and tip texts, two
 * guide images, and cancel and confirm views.
 */
public final class DrawOverlaysPopupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView imgClose;
    public final TextView tvTitle;
    public final TextView tvTip;
    /**
     * Kept as AspectRatioImageView so callers can use that class's own methods without a cast. The
     * view under the id must be of that class.
     */
    public final AspectRatioImageView imgGuide1;
    public final AspectRatioImageView ivGuide1;
    public final AspectRatioImageView imgGuide2;
    public final AspectRatioImageView ivGuide2;
    public final TextView btnCancel;
    public final TextView btnConfirm;

    /**
     * Each field is filled once from rootView. Reading the same id twice returns the same view
     * object.
     */
    private DrawOverlaysPopupBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.imgClose = rootView.findViewById(R.id.img_close);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvTip = rootView.findViewById(R.id.tv_tip);
        this.imgGuide1 = rootView.findViewById(R.id.img_guide_1);
        // This reads the same id as imgGuide1, so ivGuide1 and imgGuide1 hold the same view, and a
        // change made through either shows through both.
        this.ivGuide1 = rootView.findViewById(R.id.img_guide_1);
        this.imgGuide2 = rootView.findViewById(R.id.img_guide_2);
        // Likewise, ivGuide2 and imgGuide2 both hold the view with id img_guide_2.
        this.ivGuide2 = rootView.findViewById(R.id.img_guide_2);
        this.btnCancel = rootView.findViewById(R.id.btn_cancel);
        this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The one-argument form inflates with no parent, so nothing is attached and root layout_*
     * attributes are ignored.
     */
    public static DrawOverlaysPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawOverlaysPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout attributes only. Attaching happens below, and it
        // throws if parent is null.
        View root = inflater.inflate(R.layout.draw_overlays_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DrawOverlaysPopupBinding bind(View rootView) {
        // The given view must be a LinearLayout, or the cast throws ClassCastException.
        return new DrawOverlaysPopupBinding((LinearLayout) rootView);
    }
}
