// A view binding for layout activity_file_select, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Exposes ten views of the file-select screen. Two of them are nested bindings for included
 * layouts, built from each included root found by id.
 */
public final class ActivityFileSelectBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FileTitleBarBinding titleBar;
    public final TextView layoutImportTip;
    public final RecyclerView recyclerView;
    public final FileEmptyViewBinding emptyView;
    public final FileEmptyViewBinding layoutEmpty;
    public final LinearLayout bottomMenu;
    public final TextView tvMenu1;
    public final TextView tvMenu2;
    public final LinearLayout layoutBottom;
    public final TextView btnImport;

    /**
     * All lookups run once, here; any id missing from the layout leaves its plain field null.
     */
    private ActivityFileSelectBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        // The included layout's root carries the id title_bar, and the nested binding is made from
        // that view.
        this.titleBar = FileTitleBarBinding.bind(rootView.findViewById(R.id.title_bar));
        this.layoutImportTip = rootView.findViewById(R.id.layout_import_tip);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.emptyView = FileEmptyViewBinding.bind(rootView.findViewById(R.id.empty_view));
        // layoutEmpty is the same object as emptyView, so a change through either name affects the
        // same views.
        this.layoutEmpty = emptyView;
        this.bottomMenu = rootView.findViewById(R.id.bottom_menu);
        this.tvMenu1 = rootView.findViewById(R.id.tv_menu_1);
        this.tvMenu2 = rootView.findViewById(R.id.tv_menu_2);
        this.layoutBottom = rootView.findViewById(R.id.layout_bottom);
        this.btnImport = rootView.findViewById(R.id.btn_import);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityFileSelectBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static ActivityFileSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_file_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFileSelectBinding bind(View rootView) {
        // This throws ClassCastException unless the view is a RelativeLayout.
        return new ActivityFileSelectBinding((RelativeLayout) rootView);
    }
}
