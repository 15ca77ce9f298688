// A view binding for layout file_empty_view, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the LinearLayout root of file_empty_view, two text views and a TextView used as
 * btnImportFile.
 */
public final class FileEmptyViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView emptyContent;
    public final TextView tvErrorDes;
    /**
     * Declared as TextView despite its btn prefix, so the view with id btn_import_file must be a
     * TextView or a subclass of it.
     */
    public final TextView btnImportFile;

    /**
     * Lookups run once, against the whole tree under rootView. A field stays null if its id is
     * absent from the layout.
     */
    private FileEmptyViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.emptyContent = rootView.findViewById(R.id.empty_content);
        this.tvErrorDes = rootView.findViewById(R.id.tv_error_des);
        this.btnImportFile = rootView.findViewById(R.id.btn_import_file);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root comes back detached. The caller must add getRoot()
     * somewhere itself.
     */
    public static FileEmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent without attaching it. The addView below does the
     * attaching and throws if parent is null.
     */
    public static FileEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.file_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root of any class other than LinearLayout makes this cast throw ClassCastException.
     */
    public static FileEmptyViewBinding bind(View rootView) {
        return new FileEmptyViewBinding((LinearLayout) rootView);
    }
}
