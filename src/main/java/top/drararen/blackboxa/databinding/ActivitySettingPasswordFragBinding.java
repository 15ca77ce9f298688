// A view binding for layout activity_setting_password_frag, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;
import com.hello.sandbox.view.InputCodeView;

/**
 * Holds the LinearLayout root of activity_setting_password_frag, an InputCodeView and a tip
 * TextView.
 */
public final class ActivitySettingPasswordFragBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Typed as InputCodeView, so the view with id input_code must be of that class, or the
     * assignment throws ClassCastException.
     */
    public final InputCodeView inputCode;
    public final TextView tipText;

    private ActivitySettingPasswordFragBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.inputCode = rootView.findViewById(R.id.input_code);
        this.tipText = rootView.findViewById(R.id.tip_text);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with a null parent, and builds the binding in one step. The root must be
     * a LinearLayout for the cast to succeed.
     */
    public static ActivitySettingPasswordFragBinding inflate(LayoutInflater inflater) {
        return new ActivitySettingPasswordFragBinding((LinearLayout) inflater.inflate(R.layout.activity_setting_password_frag, null, false));
    }
}
