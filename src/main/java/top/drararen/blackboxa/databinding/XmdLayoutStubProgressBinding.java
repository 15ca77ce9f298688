// A view binding for layout xmd_layout_stub_progress, written by hand (no binding generator runs
// here).
package top.drararen.blackboxa.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps caller-supplied views for the progress stub. Nothing is looked up here, and nothing checks
 * that the views are non-null or that they belong to rootView.
 */
public final class XmdLayoutStubProgressBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView mdContent;
    public final TextView mdLabel;
    public final TextView mdMinMax;
    public final ProgressBar progress;

    /**
     * The three TextViews share one type, so passing them in the wrong order compiles and silently
     * swaps what each field shows.
     */
    public XmdLayoutStubProgressBinding(LinearLayout rootView, TextView mdContent, TextView mdLabel, TextView mdMinMax,
            ProgressBar progress) {
        this.rootView = rootView;
        this.mdContent = mdContent;
        this.mdLabel = mdLabel;
        this.mdMinMax = mdMinMax;
        this.progress = progress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
