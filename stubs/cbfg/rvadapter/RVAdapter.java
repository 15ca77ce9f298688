// Stand-in for the cbfg RVAdapter library's adapter (not served here): a RecyclerView adapter over
// its items, with a click and a long-click hook on each row and an attach hook.
package cbfg.rvadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class RVAdapter<T> extends RecyclerView.Adapter<RVHolder<T>> {
    private final SimpleRVAdapter factory;
    /** The items shown, in order. */
    public List<T> items = new ArrayList<>();
    public Function3<View, T, Integer, Unit> itemClickListener;
    public Function3<View, T, Integer, Object> itemLongClickListener;
    public AttachCallback attachCallback;

    public RVAdapter(Context context, SimpleRVAdapter factory) {
        this.factory = factory;
    }

    /** Shows this adapter's items in the list. */
    public RVAdapter<T> bind(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    /** Replaces the items with a copy of [items] and redraws. */
    public void setItems(List<T> items, boolean notify, boolean itemChanged) {
        this.items = new ArrayList<>(items);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public RVHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RVHolder<T>) factory.createViewHolder(parent, viewType, items.isEmpty() ? new Object() : items.get(0));
    }

    @Override
    public void onBindViewHolder(RVHolder<T> holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (itemClickListener != null && at != RecyclerView.NO_POSITION) {
                itemClickListener.invoke(v, items.get(at), at);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (itemLongClickListener == null || at == RecyclerView.NO_POSITION) {
                return false;
            }
            Object handled = itemLongClickListener.invoke(v, items.get(at), at);
            return !(handled instanceof Boolean) || (Boolean) handled;
        });
        // after the row hooks, so that a holder's own listeners replace them
        holder.setContent(items.get(position), false, null);
    }

    @Override
    public void onViewAttachedToWindow(RVHolder<T> holder) {
        super.onViewAttachedToWindow(holder);
        if (attachCallback != null) {
            attachCallback.onViewAttachedToWindow(holder);
        }
    }
}
