// A view binding for layout file_preview_upper_layout, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the FrameLayout root of file_preview_upper_layout with a title bar, a back view, a check
 * image, three text views and a RecyclerView.
 */
public final class FilePreviewUpperLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RelativeLayout titleBar;
    /**
     * Declared as TextView despite the img prefix. Changing the type to ImageView would need the
     * layout's view to be one, or the assignment throws ClassCastException.
     */
    public final TextView imgBack;
    public final ImageView itemZfileListFileCheckBox;
    public final TextView itemZfileListFileNameTxt;
    public final TextView itemZfileListFileDateTxt;
    public final TextView itemZfileListFileSizeTxt;
    /**
     * Like any RecyclerView, it shows no items until the caller gives it a layout manager and an
     * adapter.
     */
    public final RecyclerView rcvBottomList;

    /**
     * The fields are filled in one pass over rootView's subtree. They are never refreshed, and a
     * field is null when its id is not found.
     */
    private FilePreviewUpperLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.imgBack = rootView.findViewById(R.id.img_back);
        this.itemZfileListFileCheckBox = rootView.findViewById(R.id.item_zfile_list_file_check_box);
        this.itemZfileListFileNameTxt = rootView.findViewById(R.id.item_zfile_list_file_name_txt);
        this.itemZfileListFileDateTxt = rootView.findViewById(R.id.item_zfile_list_file_date_txt);
        this.itemZfileListFileSizeTxt = rootView.findViewById(R.id.item_zfile_list_file_size_txt);
        this.rcvBottomList = rootView.findViewById(R.id.rcv_bottom_list);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The no-parent form returns a detached root whose layout_* attributes were ignored at
     * inflation.
     */
    public static FilePreviewUpperLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for layout parameters, then attaches only if asked. A null parent
     * with attachToParent true throws at addView.
     */
    public static FilePreviewUpperLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.file_preview_upper_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view must be a FrameLayout, or the cast throws ClassCastException.
     */
    public static FilePreviewUpperLayoutBinding bind(View rootView) {
        return new FilePreviewUpperLayoutBinding((FrameLayout) rootView);
    }
}
