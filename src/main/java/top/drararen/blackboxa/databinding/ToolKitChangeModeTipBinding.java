// A view binding for layout tool_kit_change_mode_tip, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Binds the single tip text of tool_kit_change_mode_tip under a FrameLayout root.
 */
public final class ToolKitChangeModeTipBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tvTipMsg;

    /**
     * If tv_tip_msg is missing from the inflated layout, tvTipMsg is null.
     */
    private ToolKitChangeModeTipBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.tvTipMsg = rootView.findViewById(R.id.tv_tip_msg);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ToolKitChangeModeTipBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived LayoutParams and is left
        // detached.
        return inflate(inflater, null, false);
    }

    public static ToolKitChangeModeTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added to parent only when attachToParent is true. A null
        // parent in that case throws NullPointerException.
        View root = inflater.inflate(R.layout.tool_kit_change_mode_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolKitChangeModeTipBinding bind(View rootView) {
        // The cast requires a FrameLayout root; any other type throws ClassCastException.
        return new ToolKitChangeModeTipBinding((FrameLayout) rootView);
    }
}
