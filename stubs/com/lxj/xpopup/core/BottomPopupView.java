// Stand-in for XPopup's BottomPopupView (XPopup is not served here): content along the bottom.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    public final FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        // A plain FrameLayout in this stub, so swiping does not close the popup as XPopup's
        // draggable container does.
        bottomPopupContainer = new FrameLayout(context);
        addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected ViewGroup getPopupContainer() {
        return bottomPopupContainer;
    }
}
