/*
 * Feeds banner pages to a RecyclerView-based pager. Each item inflates home_pager_item and shows
 * the banner's icon. On click, it records a tracked click and a position-numbered analytics event
 * before notifying the optional listener. The banner list is copied once at construction and never
 * changed afterwards, so the page count stays fixed for the adapter's life.
 */
package com.hello.sandbox.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.miheapp.R;
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper;
import com.hello.sandbox.common.util.NullChecker;
import com.hello.sandbox.common.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import com.immomo.autotracker.android.sdk.ClickTracker;

public class ViewPager2Adapter extends RecyclerView.Adapter<ViewPager2Adapter.PagerViewHolder> {

    private final List<HomeBannerInfo> mList = new ArrayList<>();

    private OnItemClickListener mClickListener;

    public ViewPager2Adapter(List<HomeBannerInfo> bannerInfoList) {
        // Copies the entries, so later edits to the caller's list do not change the pages. A null
        // list throws NullPointerException here.
        mList.addAll(bannerInfoList);
    }

    @Override
    public void onBindViewHolder(@NonNull PagerViewHolder holder, int position) {
        holder.bind(mList.get(position), position);
    }

    @NonNull
    @Override
    public PagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_pager_item, parent, false);
        return new PagerViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public class PagerViewHolder extends RecyclerView.ViewHolder {

        public PagerViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The click handler reads mClickListener at click time, so a listener set after binding
         * still receives clicks. With no listener set, the click is only tracked.
         */
        public void bind(HomeBannerInfo homeBannerInfo, int itemPosition) {
            ImageView view = itemView.findViewById(R.id.banner_image);
            view.setImageDrawable(homeBannerInfo.getIcon());
            ViewUtil.singleClickListener(itemView, view1 -> {
                ClickTracker.trackViewClick(view1);
                // Event names count from 1: position 0 logs "banner1_click" and position 2 logs
                // "banner3_click".
                SensorsAnalyticsSdkHelper.Companion.getInstance().trackMC("banner" + (itemPosition + 1) + "_click");
                if (NullChecker.notNull(mClickListener)) {
                    mClickListener.onItemClick(homeBannerInfo);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HomeBannerInfo bannerInfo);
    }
}
