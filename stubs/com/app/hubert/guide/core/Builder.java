// Stand-in for the NewbieGuide library (not served here): builds and shows a guide. The guide is a
// layer over the activity's content that dims everything but the highlighted areas and shows each
// page in turn; a guide with a label is shown at most showCounts times unless alwaysShow.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.GuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;

import java.util.ArrayList;
import java.util.List;

public class Builder implements GuideController {
    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label = "";
    private boolean alwaysShow;
    private int showCounts = 1;
    private GuideChangedListener listener;
    private FrameLayout layer;
    private int current = -1;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder setShowCounts(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Builder setOnGuideChangedListener(GuideChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the first page next, unless this label was already shown showCounts times. */
    public GuideController show() {
        // No label is required in this stub, unlike the NewbieGuide library, whose show throws
        // IllegalArgumentException when the label is empty.
        SharedPreferences prefs = activity.getSharedPreferences(NewbieGuide.PREFS, Context.MODE_PRIVATE);
        int shown = prefs.getInt(label, 0);
        if ((!alwaysShow && shown >= showCounts) || pages.isEmpty() || layer != null) {
            return this;
        }
        prefs.edit().putInt(label, shown + 1).apply();
        layer = new FrameLayout(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(layer, new ViewGroup.LayoutParams(-1, -1));
        if (listener != null) {
            listener.onShowed(this);
        }
        // Laid out on the next pass, so callers can still set up the page's options.
        content.post(() -> showPage(0));
        return this;
    }

    private void showPage(int index) {
        current = index;
        layer.removeAllViews();
        GuidePage page = pages.get(index);
        layer.addView(new Shade(activity, page), new ViewGroup.LayoutParams(-1, -1));
        layer.setOnClickListener(page.everywhereCancelable ? v -> next() : null);
        layer.setClickable(true);
        for (int i = 0; i < page.highlights.size(); i++) {
            HighlightOptions options = page.options.get(i);
            RectF rect = page.highlights.get(i);
            if (options != null && options.onClickListener != null) {
                View hit = new View(activity);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) rect.width(), (int) rect.height());
                lp.leftMargin = (int) rect.left;
                lp.topMargin = (int) rect.top;
                hit.setOnClickListener(options.onClickListener);
                layer.addView(hit, lp);
            }
            if (options != null && options.relativeGuide != null) {
                options.relativeGuide.place(layer, rect, this);
            }
        }
        if (page.layoutRes != 0) {
            View view = LayoutInflater.from(activity).inflate(page.layoutRes, layer, false);
            layer.addView(view);
            for (int id : page.clickToDismissIds) {
                View button = view.findViewById(id);
                if (button != null) {
                    button.setOnClickListener(v -> next());
                }
            }
            if (page.onLayoutInflatedListener != null) {
                page.onLayoutInflatedListener.onLayoutInflated(view, this);
            }
        }
    }

    private void next() {
        if (current + 1 < pages.size()) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    @Override
    public void remove() {
        if (layer == null) {
            return;
        }
        if (layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }

    /** The dim layer with the page's highlighted areas cut out. */
    private static final class Shade extends View {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Shade(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(0xB3, 0, 0, 0));
            for (int i = 0; i < page.highlights.size(); i++) {
                RectF rect = page.highlights.get(i);
                HighlightOptions options = page.options.get(i);
                HighLight.Shape shape = options == null ? HighLight.Shape.RECTANGLE : options.shape;
                switch (shape) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, 30, 30, clear);
                        break;
                    default:
                        canvas.drawRect(rect, clear);
                        break;
                }
                if (options != null && options.onHighlightDrewListener != null) {
                    options.onHighlightDrewListener.onHighlightDrew(canvas, rect);
                }
            }
        }
    }
}
