// Stand-in for the cbfg RVAdapter library's holder (not served here): a row that shows one item.
package cbfg.rvadapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RVHolder<T> extends RecyclerView.ViewHolder {
    public RVHolder(View itemView) {
        super(itemView);
    }

    public abstract void setContent(T data, boolean isItemChanged, Object payload);
}
