// Stand-in for the cbfg RVAdapter library's holder factory (not served here).
package cbfg.rvadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SimpleRVAdapter {
    /** The holder for one item; [item] is the item the row will show. */
    public abstract RVHolder<?> createViewHolder(ViewGroup parent, int viewType, Object item);

    public View inflate(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }
}
