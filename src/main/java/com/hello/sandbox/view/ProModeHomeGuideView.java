/*
 * Shows a guide overlay holding a swipeable pager of pro-mode guide entries, with a dot indicator
 * underneath. It is placed relative to a highlighted view, with fixed 10 dp side margins and 10 dp
 * extra at the bottom. The list given to the first constructor is kept until the layout is
 * inflated. At that point it is handed to the pager's adapter, and the indicator is styled and
 * linked to the pager.
 */
package com.hello.sandbox.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.hello.miheapp.R;
import com.hello.sandbox.common.util.MetricsUtil;
import com.hello.sandbox.profile.owner.ui.guide.ProModeGuideAdapter;
import com.hello.sandbox.profile.owner.ui.guide.ProModeGuideInfo;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;

import com.app.hubert.guide.core.GuideController;
import com.app.hubert.guide.model.RelativeGuide;

import top.drararen.blackboxa.app.App;

public class ProModeHomeGuideView extends RelativeGuide {

    private ViewPager2 viewPager2;
    private IndicatorView indicatorView;
    private ArrayList<ProModeGuideInfo> list;

    /**
     * Only this constructor stores a list. With the other constructors, list stays null when it is
     * passed to the adapter.
     */
    public ProModeHomeGuideView(ArrayList<ProModeGuideInfo> list, int style) {
        this(R.layout.guide_pro_mode_page, style);
        this.list = list;
    }

    public ProModeHomeGuideView(int res, int style) {
        super(res, style);
    }

    public ProModeHomeGuideView(int res, int style, int resid) {
        super(res, style, resid);
    }


    @Override
    public void offsetMargin(RelativeGuide.MarginInfo m, ViewGroup parent, View relateView) {
        super.offsetMargin(m, parent, relateView);
        // The bottom margin is increased by 10 dp over the superclass value, while the left and right
        // margins are overwritten with exactly 10 dp.
        m.bottomMargin += MetricsUtil.dp(10.0F);
        m.leftMargin = MetricsUtil.dp(10.0F);
        m.rightMargin = MetricsUtil.dp(10.0F);
    }

    @Override
    public void onLayoutInflated(View view, GuideController controller) {
        super.onLayoutInflated(view, controller);
        // The pager and indicator are looked up in the freshly inflated guide layout, so both ids
        // must exist in whatever layout the constructor chose.
        viewPager2 = view.findViewById(R.id.viewPager2);
        viewPager2.setAdapter(new ProModeGuideAdapter(list));
        indicatorView = (IndicatorView) view.findViewById(R.id.indicator_view);

        // Colors are resolved through the application context, not the context of the inflated
        // view.
        final int normalColor = ContextCompat.getColor(App.appContext, R.color.indicator_normal);
        final int selectedColor = ContextCompat.getColor(App.appContext, R.color.indicator_selected);

        // Slider sizes, style and colors are set through the indicator's setters
        indicatorView.setIndicatorStyle(0);
        indicatorView.setSliderGap(MetricsUtil.dp(5.0F));
        indicatorView.setSliderHeight(MetricsUtil.dp(6.0F));
        float sliderWidth = MetricsUtil.dp(6.0F);
        // The same 6 dp value is the width of a normal and of the checked slider.
        indicatorView.setSliderWidth(sliderWidth, sliderWidth);
        indicatorView.setSlideMode(2);
        indicatorView.setSliderColor(normalColor, selectedColor);
        indicatorView.setOrientation(0);
        // Linking is done last, after the pager already has its adapter and the indicator has all
        // its style settings.
        indicatorView.setupWithViewPager(viewPager2);
    }
}
