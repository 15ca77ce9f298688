// A view binding for a toolbar layout, written by hand (no binding generator runs here).
package top.drararen.blackboxa.databinding;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Takes its root and its toolbar from the caller. Nothing makes the two the same object, even
 * though both are MaterialToolbar.
 */
public final class ViewToolbarBinding implements ViewBinding {
    private final MaterialToolbar rootView;
    public final MaterialToolbar toolbar;

    /**
     * Neither argument is checked for null.
     */
    public ViewToolbarBinding(MaterialToolbar rootView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public MaterialToolbar getRoot() {
        return rootView;
    }
}
