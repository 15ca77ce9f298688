// A view binding for layout fragment_me, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the LinearLayout root of fragment_me and six TextViews, including tvVersion.
 */
public final class FragmentMeBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Every row field is a TextView, even those with ll or rl prefixes, so each view with those
     * ids must be a TextView or a subclass of it.
     */
    public final TextView llHelp;
    public final TextView rlFileShareSetting;
    public final TextView rlRotateScreen;
    public final TextView rlSetting;
    public final TextView llLogout;
    public final TextView tvVersion;

    /**
     * Lookups run once, over rootView's whole subtree. A field is null when its id is absent.
     */
    private FragmentMeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.llHelp = rootView.findViewById(R.id.ll_help);
        this.rlFileShareSetting = rootView.findViewById(R.id.rl_file_share_setting);
        this.rlRotateScreen = rootView.findViewById(R.id.rl_rotate_screen);
        this.rlSetting = rootView.findViewById(R.id.rl_setting);
        this.llLogout = rootView.findViewById(R.id.ll_logout);
        this.tvVersion = rootView.findViewById(R.id.tv_version);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This class's only factory. With no one-argument inflate and no bind, callers always pass a
     * parent, which may be null only while attachToParent is false.
     */
    public static FragmentMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent so layout parameters resolve, without attaching. Attaching is
        // left to the addView below.
        View root = inflater.inflate(R.layout.fragment_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built here directly rather than through a bind method. The root must
        // still be a LinearLayout, or the cast throws.
        return new FragmentMeBinding((LinearLayout) root);
    }
}
