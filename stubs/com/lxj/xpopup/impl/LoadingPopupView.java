// Stand-in for XPopup's loading popup (XPopup is not served here): a spinner (a), a title (b) and
// a second, larger spinner (c) in the middle of the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    /** The default style: spinner beside the title. */
    public static int d = 0;
    public final ProgressBar a;
    public final TextView b;
    public final ProgressBar c;

    public LoadingPopupView(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xCC000000);
        box.setPadding(48, 48, 48, 48);
        a = new ProgressBar(context);
        b = new TextView(context);
        b.setTextColor(0xFFFFFFFF);
        c = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        box.addView(a);
        box.addView(b);
        box.addView(c);
        centerPopupContainer.addView(box);
    }
}
