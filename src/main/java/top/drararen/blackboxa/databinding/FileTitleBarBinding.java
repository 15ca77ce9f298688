// A view binding for layout file_title_bar, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the RelativeLayout root of file_title_bar, a back LinearLayout and three text views.
 */
public final class FileTitleBarBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Declared as LinearLayout, so the view with id ll_left_back must be one, or construction
     * throws ClassCastException.
     */
    public final LinearLayout llLeftBack;
    public final TextView tvTitle;
    public final TextView tvSelectCount;
    public final TextView tvRightTxt;

    /**
     * Each lookup runs once, reading only rootView, so their order is free. A missing id leaves
     * its field null.
     */
    private FileTitleBarBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        this.llLeftBack = rootView.findViewById(R.id.ll_left_back);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvSelectCount = rootView.findViewById(R.id.tv_select_count);
        this.tvRightTxt = rootView.findViewById(R.id.tv_right_txt);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the returned root is detached and its layout_* attributes are
     * not applied.
     */
    public static FileTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent but never through the inflater's own attach. The addView below
     * attaches, and it throws if parent is null.
     */
    public static FileTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.file_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view must be a RelativeLayout, or the cast throws ClassCastException.
     */
    public static FileTitleBarBinding bind(View rootView) {
        return new FileTitleBarBinding((RelativeLayout) rootView);
    }
}
