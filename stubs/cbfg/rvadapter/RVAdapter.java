// Stand-in for the cbfg RVAdapter library's adapter (not served here): a RecyclerView adapter over
// the list b, with a click (d) and a long-click (e) hook on each row and an attach hook (h).
package cbfg.rvadapter;

import adapter.AttachCallback;
import adapter.SimpleRVAdapter;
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
    public List<T> b = new ArrayList<>();
    public Function3<View, T, Integer, Unit> d;
    public Function3<View, T, Integer, Object> e;
    public AttachCallback h;

    public RVAdapter(Context context, SimpleRVAdapter factory) {
        this.factory = factory;
    }

    /** Shows this adapter's items in the list. */
    public RVAdapter<T> b(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    /** Replaces the items with a copy of [items] and redraws. */
    public void g(List<T> items, boolean notify, boolean itemChanged) {
        b = new ArrayList<>(items);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return b.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public RVHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RVHolder<T>) factory.createViewHolder(parent, viewType, b.isEmpty() ? new Object() : b.get(0));
    }

    @Override
    public void onBindViewHolder(RVHolder<T> holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (d != null && at != RecyclerView.NO_POSITION) {
                d.invoke(v, b.get(at), at);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (e == null || at == RecyclerView.NO_POSITION) {
                return false;
            }
            Object handled = e.invoke(v, b.get(at), at);
            return !(handled instanceof Boolean) || (Boolean) handled;
        });
        // after the row hooks, so that a holder's own listeners replace them
        holder.setContent(b.get(position), false, null);
    }

    @Override
    public void onViewAttachedToWindow(RVHolder<T> holder) {
        super.onViewAttachedToWindow(holder);
        if (h != null) {
            h.onViewAttachedToWindow(holder);
        }
    }
}
