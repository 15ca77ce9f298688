// Stand-in for the Momo auto-track SDK's view node finder: a view's path of class names and
// sibling indexes from its root, and its index among its siblings.
package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import com.immomo.autotracker.android.sdk.visual.model.ViewNode;

public final class ViewNodeFinder {
    private ViewNodeFinder() {
    }

    public static ViewNode findViewNode(View view) {
        StringBuilder path = new StringBuilder();
        String position = "0";
        View current = view;
        while (current != null) {
            ViewParent parent = current.getParent();
            int index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(current) : 0;
            if (current == view) {
                position = String.valueOf(index);
            }
            path.insert(0, "/" + current.getClass().getSimpleName() + "[" + index + "]");
            current = parent instanceof View ? (View) parent : null;
        }
        return new ViewNode(path.toString(), position);
    }
}
