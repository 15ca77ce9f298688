// Stand-in for EasyAdapter's list adapter (the library is not served here): its header rows and
// the listener told of a tapped item's position.
package com.lxj.easyadapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MultiItemTypeAdapter extends RecyclerView.Adapter<ViewHolder> {
    /** Told the position of a tapped item among the items, headers left out. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener onItemClickListener;
    public int headerCount;

    /** The number of header rows above the items. */
    public int getHeadersCount() {
        return headerCount;
    }
}
