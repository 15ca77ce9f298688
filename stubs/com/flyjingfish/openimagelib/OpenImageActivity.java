// Stand-in for the OpenImage image viewer library (not served here): the viewer screen. It pages
// through the IMAGE and VIDEO items of its request, with the request's layer fragment on top; a
// tap on a page and each page change are reported to that fragment.
package com.flyjingfish.openimagelib;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import java.util.ArrayList;
import java.util.List;

public class OpenImageActivity extends FragmentActivity {
    static OpenImage request;
    final List<OpenImageDetail> details = new ArrayList<>();
    ViewPager2 pager;
    int current = -1;
    private BaseInnerFragment layer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OpenImage shown = request;
        if (shown != null && shown.openImageStyle != 0) {
            setTheme(shown.openImageStyle);
        }
        // The pages are made again from the request, not restored.
        super.onCreate(null);
        if (shown == null) {
            finish();
            return;
        }
        for (int n = 0; n < shown.openImageUrls.size(); n++) {
            OpenImageUrl url = shown.openImageUrls.get(n);
            if (url.getType() == MediaType.NONE) {
                continue;
            }
            if (n == shown.clickViewPosition) {
                current = details.size();
            }
            details.add(new OpenImageDetail(url));
        }
        if (details.isEmpty()) {
            finish();
            return;
        }
        current = Math.max(current, 0);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager2(this);
        pager.setId(View.generateViewId());
        FrameLayout layerContainer = new FrameLayout(this);
        layerContainer.setId(View.generateViewId());
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(layerContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);
        if (shown.layerFactory != null) {
            layer = shown.layerFactory.createLayerFragment();
            layer.setArguments(shown.layerArguments);
            getSupportFragmentManager().beginTransaction().add(layerContainer.getId(), layer).commit();
        }
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                boolean video = details.get(position).openImageUrl.getType() == MediaType.VIDEO;
                Fragment page = video && shown.videoFactory != null
                        ? shown.videoFactory.createVideoFragment() : new ImagePageFragment();
                Bundle arguments = new Bundle();
                arguments.putInt(BaseImageFragment.POSITION, position);
                page.setArguments(arguments);
                return page;
            }

            @Override
            public int getItemCount() {
                return details.size();
            }
        });
        pager.setCurrentItem(current, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position != current) {
                    current = position;
                    if (layer != null) {
                        layer.dispatchSelect(OpenImageActivity.this);
                    }
                }
            }
        });
    }

    void onPageClick(int position) {
        if (layer != null) {
            layer.dispatchItemClick(details.get(position).openImageUrl, position);
        }
    }
}
