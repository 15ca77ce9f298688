// A view binding for layout home_suggest_item, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hello.miheapp.R;

public final class HomeSuggestItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView d;
    public final ImageView appIcon;
    public final TextView e;
    public final TextView appName;
    public final TextView c;
    public final TextView addButton;
    public final TextView b;
    public final TextView cornerText;

    private HomeSuggestItemBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.d = rootView.findViewById(R.id.suggest_icon);
        this.appIcon = rootView.findViewById(R.id.suggest_icon);
        this.e = rootView.findViewById(R.id.suggest_name);
        this.appName = rootView.findViewById(R.id.suggest_name);
        this.c = rootView.findViewById(R.id.suggest_action);
        this.addButton = rootView.findViewById(R.id.suggest_action);
        this.b = rootView.findViewById(R.id.suggest_corner);
        this.cornerText = rootView.findViewById(R.id.suggest_corner);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static HomeSuggestItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeSuggestItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_suggest_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeSuggestItemBinding bind(View rootView) {
        return new HomeSuggestItemBinding((FrameLayout) rootView);
    }

    /** The same as bind. */
    public static HomeSuggestItemBinding a(View rootView) {
        return bind(rootView);
    }
}
