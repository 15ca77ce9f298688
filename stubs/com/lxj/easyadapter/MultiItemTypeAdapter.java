// Stand-in for EasyAdapter's list adapter (the library is not served here): its header rows (c())
// and the listener told of a tapped item's position (e).
package com.lxj.easyadapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MultiItemTypeAdapter extends RecyclerView.Adapter<ViewHolder> {
    /** Told the position of a tapped item among the items, headers left out. */
    public interface a_2 {
        void a(int position);
    }

    public a_2 e;
    public int headerCount;

    /** The number of header rows above the items. */
    public int c() {
        return headerCount;
    }
}
