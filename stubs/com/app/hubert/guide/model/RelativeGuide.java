// Stand-in for the NewbieGuide library (not served here): a layout placed next to the highlighted area,
// on the side that gravity names (Gravity.TOP, BOTTOM, LEFT or RIGHT).
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.app.hubert.guide.core.GuideController;

public class RelativeGuide {
    /** Margins of the guide's layout inside the guide layer, in pixels. */
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }

    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Adjusts the margins computed from the highlight; subclasses move the layout. */
    public void offsetMargin(MarginInfo marginInfo, ViewGroup parent, View relativeView) {
    }

    public void onLayoutInflated(View view, GuideController controller) {
    }

    /** Inflates the layout into the guide layer, next to rect. */
    public View place(ViewGroup layer, RectF rect, GuideController controller) {
        View view = LayoutInflater.from(layer.getContext()).inflate(layout, layer, false);
        MarginInfo info = new MarginInfo();
        int width = layer.getWidth() > 0 ? layer.getWidth() : layer.getResources().getDisplayMetrics().widthPixels;
        int height = layer.getHeight() > 0 ? layer.getHeight() : layer.getResources().getDisplayMetrics().heightPixels;
        switch (gravity) {
            case Gravity.TOP:
                info.gravity = Gravity.BOTTOM;
                info.bottomMargin = (int) (height - rect.top + padding);
                info.leftMargin = (int) rect.left;
                break;
            case Gravity.LEFT:
                info.gravity = Gravity.END;
                info.rightMargin = (int) (width - rect.left + padding);
                info.topMargin = (int) rect.top;
                break;
            case Gravity.RIGHT:
                info.leftMargin = (int) (rect.right + padding);
                info.topMargin = (int) rect.top;
                break;
            default:
                info.topMargin = (int) (rect.bottom + padding);
                info.leftMargin = (int) rect.left;
                break;
        }
        offsetMargin(info, layer, view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, info.gravity);
        lp.setMargins(info.leftMargin, info.topMargin, info.rightMargin, info.bottomMargin);
        layer.addView(view, lp);
        onLayoutInflated(view, controller);
        return view;
    }
}
