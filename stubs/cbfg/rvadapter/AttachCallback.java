// Stand-in for the cbfg RVAdapter library's attach hook (not served here).
package cbfg.rvadapter;

import androidx.recyclerview.widget.RecyclerView;

public class AttachCallback {
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }
}
