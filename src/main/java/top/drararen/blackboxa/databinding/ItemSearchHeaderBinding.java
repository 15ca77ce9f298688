// A view binding for layout item_search_header, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Looks up no views itself and offers no inflate or bind. The caller supplies the root and both
 * children, and this class only keeps them.
 */
public final class ItemSearchHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView name;

    /**
     * Nothing checks that icon and name sit inside rootView or that any argument is non-null.
     */
    public ItemSearchHeaderBinding(LinearLayout rootView, ImageView icon, TextView name) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
