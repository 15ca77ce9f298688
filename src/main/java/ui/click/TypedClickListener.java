/*
 * One click listener serves three click actions, chosen by kind. The two stored objects are cast
 * to whatever that action needs. A stored object of the wrong type for its kind surfaces as a
 * ClassCastException only when the view is clicked, not at construction.
 */
package ui.click;

import android.view.View;

import com.hello.sandbox.ui.base.BaseAct;
import com.hello.sandbox.ui.guide.FunctionGuideHelper;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import kotlin.jvm.functions.Function0;

import com.app.hubert.guide.core.GuideController;
import com.immomo.autotracker.android.sdk.ClickTracker;

public final class TypedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    /**
     * The argument order differs from the field order: kind comes last.
     */
    public TypedClickListener(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0, 1 and 2 are explicit. Any other value is a BaseAct's navigation, as kind 0.
        switch (this.kind) {
            case 0:
                // The navigation action receives the Function0 first, then the BaseAct, then the
                // clicked view.
                BaseAct.onNavigationClick((Function0) this.primary, (BaseAct) this.secondary, view);
                break;
            case 1:
                // The guide action receives the GuideController and the Runnable along with the
                // view.
                FunctionGuideHelper.onGuideAddAppClick((GuideController) this.primary, (Runnable) this.secondary, view);
                break;
            case 2:
                MultiItemTypeAdapter adapter = (MultiItemTypeAdapter) this.primary;
                ViewHolder viewHolder = (ViewHolder) this.secondary;
                // The click is tracked before the listener check, so it is recorded even when the
                // adapter has no item listener.
                ClickTracker.trackClick(view);
                if (adapter.onItemClickListener != null) {
                    // The header rows are subtracted from the holder's position, e.g. position 5 with
                    // one header reports 4.
                    int adapterPosition = viewHolder.getAdapterPosition() - adapter.getHeadersCount();
                    adapter.onItemClickListener.onItemClick(adapterPosition);
                    break;
                }
                break;
            default:
                BaseAct.onNavigationClick((Function0) this.primary, (BaseAct) this.secondary, view);
                break;
        }
    }
}
