// Stand-in for the zhpan ViewPager indicator library (not served here): a row of sliders, one per
// page of a ViewPager2, with the current page's slider in the checked colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int style;
    private int slideMode;
    private int normalColor = 0x80FFFFFF;
    private int checkedColor = 0xFFFFFFFF;
    private float gap = 10;
    private float sliderHeight = 12;
    private float normalWidth = 12;
    private float checkedWidth = 12;
    private int orientation;
    private int pageCount;
    private int current;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 circles, otherwise rounded bars. */
    public void setIndicatorStyle(int style) {
        this.style = style;
    }

    /**
     * Stored but never read: here the checked slider always jumps on page selection, whereas in
     * the library the mode picks how the slider moves while the page scrolls.
     */
    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void setSliderGap(float gap) {
        this.gap = gap;
    }

    public void setSliderHeight(float height) {
        this.sliderHeight = height;
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
    }

    /** 0 horizontal, 1 vertical. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setupWithViewPager(ViewPager2 pager) {
        pageCount = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        current = pager.getCurrentItem();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float length = pageCount * Math.max(normalWidth, checkedWidth) + Math.max(0, pageCount - 1) * gap;
        int w = (int) (orientation == 0 ? length : sliderHeight);
        int h = (int) (orientation == 0 ? sliderHeight : length);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float at = 0;
        for (int i = 0; i < pageCount; i++) {
            float width = i == current ? checkedWidth : normalWidth;
            paint.setColor(i == current ? checkedColor : normalColor);
            float left = orientation == 0 ? at : 0;
            float top = orientation == 0 ? 0 : at;
            float right = orientation == 0 ? at + width : sliderHeight;
            float bottom = orientation == 0 ? sliderHeight : at + width;
            float radius = style == 0 ? Math.min(width, sliderHeight) / 2 : sliderHeight / 2;
            canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
            at += width + gap;
        }
    }
}
