// Stand-in for androidx.databinding:viewbinding's ViewBinding, which no registry here serves.
package androidx.viewbinding;

import android.view.View;

/** A class that binds the views of one layout; its root is the inflated layout's top view. */
public interface ViewBinding {
    View getRoot();
}
