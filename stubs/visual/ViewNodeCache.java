// Stand-in for the Momo auto-track SDK's cache of view nodes, keyed by the view's hash code.
package visual;

import android.util.SparseArray;
import com.immomo.autotracker.android.sdk.visual.model.ViewNode;

public final class ViewNodeCache {
    private static final ViewNodeCache INSTANCE = new ViewNodeCache();
    public final SparseArray<ViewNode> nodes = new SparseArray<>();

    private ViewNodeCache() {
    }

    public static ViewNodeCache getInstance() {
        return INSTANCE;
    }
}
