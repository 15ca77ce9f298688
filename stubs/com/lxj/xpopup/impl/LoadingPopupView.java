// Stand-in for XPopup's loading popup (XPopup is not served here): a spinner, a title and a second,
// larger spinner in the middle of the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public final ProgressBar spinner;
    public final TextView titleView;
    public final ProgressBar largeSpinner;

    public LoadingPopupView(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xCC000000);
        box.setPadding(48, 48, 48, 48);
        spinner = new ProgressBar(context);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        largeSpinner = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        box.addView(spinner);
        box.addView(titleView);
        box.addView(largeSpinner);
        centerPopupContainer.addView(box);
    }
}
