// A view binding for layout fragment_home, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the FrameLayout root of fragment_home with a nested center-layout binding, title and tip
 * texts, two RecyclerViews and two more text views.
 */
public final class FragmentHomeBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * A nested binding, built by HomeCenterLayoutBinding.bind from the view with id
     * il_home_center_layout.
     */
    public final HomeCenterLayoutBinding ilHomeCenterLayout;
    public final TextView ryvSuggestAppDefaultTitle;
    /**
     * sv and ryvSuggestDefaultAppList are declared as plain View, so anything beyond View methods
     * needs a cast.
     */
    public final View sv;
    public final View ryvSuggestDefaultAppList;
    /**
     * suggestRecyclerView and recyclerView each need their own layout manager and adapter from the
     * caller before they show items.
     */
    public final RecyclerView suggestRecyclerView;
    public final TextView ryvAppTitle;
    public final TextView tvMyAppsTip;
    public final RecyclerView recyclerView;
    public final TextView tvLookAd;
    public final TextView rlService;

    /**
     * All lookups and the nested bind run here, once. A view later swapped into the tree is not
     * picked up.
     */
    private FragmentHomeBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The nested binding is created during construction, so the view with id
        // il_home_center_layout must already be in the inflated tree.
        this.ilHomeCenterLayout = HomeCenterLayoutBinding.bind(rootView.findViewById(R.id.il_home_center_layout));
        this.ryvSuggestAppDefaultTitle = rootView.findViewById(R.id.ryv_suggest_app_default_title);
        this.sv = rootView.findViewById(R.id.sv);
        this.ryvSuggestDefaultAppList = rootView.findViewById(R.id.ryv_suggest_default_app_list);
        this.suggestRecyclerView = rootView.findViewById(R.id.suggest_recycler_view);
        this.ryvAppTitle = rootView.findViewById(R.id.ryv_app_title);
        this.tvMyAppsTip = rootView.findViewById(R.id.tv_my_apps_tip);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.tvLookAd = rootView.findViewById(R.id.tv_look_ad);
        this.rlService = rootView.findViewById(R.id.rl_service);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and returns a detached root. Its layout_* attributes are ignored.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root gets parent's layout parameters but is attached only by the addView below. That
     * call throws when parent is null.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view must be a FrameLayout, or the cast throws ClassCastException.
     */
    public static FragmentHomeBinding bind(View rootView) {
        return new FragmentHomeBinding((FrameLayout) rootView);
    }
}
