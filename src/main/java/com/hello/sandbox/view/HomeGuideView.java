/*
 * Shows a title page as a guide overlay placed relative to a highlighted view, with its top margin
 * moved 10 dp further than the guide library computes. The title text is filled in only when one
 * is given.
 */
package com.hello.sandbox.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hello.miheapp.R;
import com.hello.sandbox.common.util.MetricsUtil;

import com.app.hubert.guide.core.GuideController;
import com.app.hubert.guide.model.RelativeGuide;

public class HomeGuideView extends RelativeGuide {
    private String title;
    /**
     * Only this constructor picks the title layout and stores a title. The other constructors
     * leave title null, so onLayoutInflated keeps the layout's own text.
     */
    public HomeGuideView(String title, int style) {
        this(R.layout.guide_page_title, style);
        this.title = title;
    }

    public HomeGuideView(int res, int style) {
        super(res, style);
    }

    public HomeGuideView(int res, int style, int resid) {
        super(res, style, resid);
    }


    @Override
    public void offsetMargin(RelativeGuide.MarginInfo m, ViewGroup parent, View relateView) {
        super.offsetMargin(m, parent, relateView);
        // Adds 10 dp on top of whatever the superclass computed for the top margin.
        m.topMargin += MetricsUtil.dp(10.0F);
    }

    @Override
    public void onLayoutInflated(View view, GuideController controller) {
        super.onLayoutInflated(view, controller);
        // A null or empty title leaves the inflated layout's text unchanged.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(com.hello.sandbox.R.id.title)).setText(title);
        }
    }
}
