// A view binding for layout fragment_tool_kit, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

/**
 * Holds the LinearLayout root of fragment_tool_kit, a nested ToolKitChangeModeTipBinding, seven
 * LinearLayouts and seven count TextViews paired with them by name.
 */
public final class FragmentToolKitBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * A nested binding for the view with id include. It is built once during construction.
     */
    public final ToolKitChangeModeTipBinding include;
    /**
     * Seven containers, each declared as LinearLayout. The views under these ids must be
     * LinearLayouts, or construction throws ClassCastException.
     */
    public final LinearLayout llPhoto;
    public final LinearLayout llVideo;
    public final LinearLayout llRadio;
    public final LinearLayout llTxt;
    public final LinearLayout llApk;
    public final LinearLayout llZip;
    public final LinearLayout llAllFiles;
    /**
     * Count views paired by name with the containers above. For example, tvPhotoCount sits beside
     * llPhoto and tvAllFileCount beside llAllFiles.
     */
    public final TextView tvPhotoCount;
    public final TextView tvVideoCount;
    public final TextView tvRadioCount;
    public final TextView tvTxtCount;
    public final TextView tvApkCount;
    public final TextView tvZipCount;
    public final TextView tvAllFileCount;

    /**
     * Every lookup reads only rootView, so the order of the assignments does not matter. A field
     * is null when its id is missing.
     */
    private FragmentToolKitBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The nested binding is created here, so the view with id include must be in the tree at
        // construction.
        this.include = ToolKitChangeModeTipBinding.bind(rootView.findViewById(R.id.include));
        this.llPhoto = rootView.findViewById(R.id.ll_photo);
        this.llVideo = rootView.findViewById(R.id.ll_video);
        this.llRadio = rootView.findViewById(R.id.ll_radio);
        this.llTxt = rootView.findViewById(R.id.ll_txt);
        this.llApk = rootView.findViewById(R.id.ll_apk);
        this.llZip = rootView.findViewById(R.id.ll_zip);
        this.llAllFiles = rootView.findViewById(R.id.ll_all_files);
        this.tvPhotoCount = rootView.findViewById(R.id.tv_photo_count);
        this.tvVideoCount = rootView.findViewById(R.id.tv_video_count);
        this.tvRadioCount = rootView.findViewById(R.id.tv_radio_count);
        this.tvTxtCount = rootView.findViewById(R.id.tv_txt_count);
        this.tvApkCount = rootView.findViewById(R.id.tv_apk_count);
        this.tvZipCount = rootView.findViewById(R.id.tv_zip_count);
        this.tvAllFileCount = rootView.findViewById(R.id.tv_all_file_count);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is detached and its layout_* attributes are ignored.
     * The caller adds getRoot() itself.
     */
    public static FragmentToolKitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent for layout parameters only. The addView below attaches
     * it and throws if parent is null.
     */
    public static FragmentToolKitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tool_kit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view must be a LinearLayout, or the cast throws ClassCastException.
     */
    public static FragmentToolKitBinding bind(View rootView) {
        return new FragmentToolKitBinding((LinearLayout) rootView);
    }
}
