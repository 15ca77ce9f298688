/*
 * Builds a static, non-interactive copy of a home screen inside a FrameLayout. Each constructor
 * inflates the layout into this view and then calls setContent. setContent looks up every required
 * child by id and wraps them in a binding object; if any lookup fails it throws a
 * NullPointerException naming the missing id. On success it fills a horizontal list with two fixed
 * app suggestions and sets up an "add app" tile and a tool entry whose look depends on the
 * distribution channel. It also wires two bottom tabs that switch between the home panel and the
 * tool kit panel.
 */
package com.hello.sandbox.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cbfg.rvadapter.RVAdapter;
import cbfg.rvadapter.RVHolder;

import com.google.android.material.appbar.MaterialToolbar;
import com.hello.miheapp.R;
import com.hello.sandbox.common.util.MetricsUtil;
import com.hello.sandbox.ui.home.SuggestAppInfo;
import com.hello.sandbox.util.ChannelHelper;
import com.hello.sandbox.util.GlideImageLoader;
import com.immomo.autotracker.android.sdk.MATInstrumented;

import cbfg.rvadapter.SimpleRVAdapter;

import java.util.ArrayList;
import java.util.List;

import top.drararen.blackboxa.app.App;
import top.drararen.blackboxa.databinding.FakeHomeViewBinding;
import top.drararen.blackboxa.databinding.HomeCenterLayoutBinding;
import top.drararen.blackboxa.databinding.HomeItemAppBinding;
import top.drararen.blackboxa.databinding.HomeSuggestItemBinding;
import top.drararen.blackboxa.databinding.ViewToolbarBinding;

import vip.VipUsers;

import com.immomo.autotracker.android.sdk.ClickTracker;

public class FakeHomeView extends FrameLayout {

    /**
     * Stays null until setContent finishes every lookup, and is assigned only once all of them
     * succeed. The tab click handlers read it, which is safe because they are attached only after
     * it is set.
     */
    public FakeHomeViewBinding binding;
    /**
     * Backing list for the suggestion adapter; initData appends to it rather than replacing it.
     */
    private final List<SuggestAppInfo> mSuggestAppList = new ArrayList<>();
    /**
     * Created in setContent before initData runs, and initData calls setItems on it, so that order
     * must be kept.
     */
    private RVAdapter<SuggestAppInfo> mSuggestAdapter;


    public FakeHomeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FakeHomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FakeHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FakeHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Passing attachToRoot as true makes the inflated views children of this FrameLayout, which is
     * where setContent searches, since it uses this as the root.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fake_home_view, this, true);
        setContent(context);
    }

    /**
     * Both entries have an empty corner string, so the holder hides their corner label. Their
     * icons come from the application context, not from the view's context.
     */
    private void initData() {
        mSuggestAppList.add(new SuggestAppInfo(1, "", "com.p1.mobile.putong", "探探", "交友", App.appContext.getDrawable(R.drawable.tantan_icon), false, false));
        mSuggestAppList.add(new SuggestAppInfo(4, "", "com.immomo.momo", "MOMO陌陌", "聊天", App.appContext.getDrawable(R.drawable.momo_icon), false, false));
        mSuggestAdapter.setItems(mSuggestAppList, true, true);
    }

    /**
     * The id variable always holds the last id tried, so when a lookup breaks out of the labeled
     * block, the code after it can name exactly that id.
     */
    private void setContent(Context context) {
        View root = this;
        int id;
        // Look up every required child view; the first missing one is reported below
        missingView:
        {
            id = R.id.fake_suggest_recyclerView;
            RecyclerView fakeSuggestRecyclerView = ViewBindings.findChildViewById(root, id);
            if (fakeSuggestRecyclerView == null) {
                break missingView;
            }

            id = R.id.il_fake_home_center_layout;
            View illFakeHomeCenterLayout = ViewBindings.findChildViewById(root, id);
            if (illFakeHomeCenterLayout == null) {
                break missingView;
            }
            // The included center layout is wrapped in its own binding, so its children are
            // reached as binding.ilFakeHomeCenterLayout.
            HomeCenterLayoutBinding homeCenterLayoutBinding = HomeCenterLayoutBinding.bind(illFakeHomeCenterLayout);

            id = R.id.il_fake_home_item;
            View illFakeHomeItem = ViewBindings.findChildViewById(root, id);
            if (illFakeHomeItem == null) {
                break missingView;
            }
            // The included item layout becomes the "add app" tile that is filled in further down.
            HomeItemAppBinding homeItemAppBinding = HomeItemAppBinding.bind(illFakeHomeItem);

            ImageView imageHomeView, tabAddApp, meImageView;

            id = R.id.image_add;
            tabAddApp = ViewBindings.findChildViewById(root, id);
            if (tabAddApp == null) {
                break missingView;
            }

            id = R.id.image_home;
            imageHomeView = ViewBindings.findChildViewById(root, id);
            if (imageHomeView == null) {
                break missingView;
            }

            id = R.id.image_me;
            meImageView = ViewBindings.findChildViewById(root, id);
            if (meImageView == null) {
                break missingView;
            }

            id = R.id.include_tool_kit;
            View include_tool_kit = ViewBindings.findChildViewById(root, id);
            if (include_tool_kit == null) {
                break missingView;
            }
            // The included view is cast straight to MaterialToolbar, so a different root type in
            // that include would throw ClassCastException here instead of the missing-view error.
            MaterialToolbar toolbar = (MaterialToolbar) include_tool_kit;
            // The same toolbar is passed as both the binding root and its toolbar field.
            ViewToolbarBinding viewToolbarBinding = new ViewToolbarBinding(toolbar, toolbar);

            id = R.id.ll_home;
            LinearLayout ll_home = ViewBindings.findChildViewById(root, id);
            if (ll_home == null) {
                break missingView;
            }

            id = R.id.ll_tool_kit;
            LinearLayout ll_tool_kit = ViewBindings.findChildViewById(root, id);
            if (ll_tool_kit == null) {
                break missingView;
            }

            id = R.id.rl_home;
            RelativeLayout llHome = ViewBindings.findChildViewById(root, id);
            if (llHome == null) {
                break missingView;
            }

            id = R.id.rl_me;
            RelativeLayout rl_me = ViewBindings.findChildViewById(root, id);
            if (rl_me == null) {
                break missingView;
            }

            id = R.id.rl_tool_kit;
            RelativeLayout llToolKit = ViewBindings.findChildViewById(root, id);
            if (llToolKit == null) {
                break missingView;
            }

            id = R.id.tv_my_apps_tip;
            TextView myAppsTipTxt = ViewBindings.findChildViewById(root, id);
            if (myAppsTipTxt == null) {
                break missingView;
            }

            // The arguments are positional and must match the order of the binding class
            // constructor.
            binding = new FakeHomeViewBinding(this, fakeSuggestRecyclerView, homeCenterLayoutBinding,
                    homeItemAppBinding, tabAddApp, imageHomeView,
                    viewToolbarBinding, ll_home, ll_tool_kit, llHome, llToolKit, myAppsTipTxt);

            // The tile's icon is an SVGA animation loaded from assets. INVISIBLE on the corner
            // view hides it but still keeps its space in the layout.
            GlideImageLoader.getInstance().loadSVGAFromAssets(context, "file:///android_asset/home_bottom_pro_add.svga", binding.ilFakeHomeItem.appIcon);
            binding.ilFakeHomeItem.appName.setText("添加应用");
            binding.ilFakeHomeItem.cornerView.setVisibility(INVISIBLE);

            // The adapter's only instance is created here; its private constructor keeps any other
            // class from creating one.
            mSuggestAdapter = new RVAdapter<>(context, new FakeSuggestAdapter());
            mSuggestAdapter.bind(binding.fakeSuggestRecyclerView);

            binding.fakeSuggestRecyclerView.setAdapter(mSuggestAdapter);
            binding.fakeSuggestRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            ((LinearLayoutManager) binding.fakeSuggestRecyclerView.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
            // Two decorations are stacked on the list, one for spacing and one for padding, both
            // using the dp constants from MetricsUtil.
            binding.fakeSuggestRecyclerView.addItemDecoration(new SpacesDecoration(0, MetricsUtil.DP_18));
            binding.fakeSuggestRecyclerView.addItemDecoration(new PaddingDecoration(0, MetricsUtil.DP_10, MetricsUtil.DP_10));

            // The tool entry is made visible on every channel; only its content differs between
            // channels.
            binding.ilFakeHomeCenterLayout.toolEntry.setVisibility(VISIBLE);

            // On channels other than Xiaomi, the extra entry is shown as well. On Xiaomi, the main
            // tool entry's icon and label are replaced with a screen-rotation tile, and the extra
            // entry is left as the layout sets it.
            if (!ChannelHelper.isXiaomi()) {
                binding.ilFakeHomeCenterLayout.extraToolEntry.setVisibility(VISIBLE);
            } else {
                binding.ilFakeHomeCenterLayout.toolIcon.setImageResource(R.drawable.home_rotate_screen);
                binding.ilFakeHomeCenterLayout.toolName.setText("屏幕翻转");
            }
            // INVISIBLE rather than GONE keeps the tip's space, so the layout below it does not
            // move up.
            if (ChannelHelper.isOppo() || ChannelHelper.isVivo()) binding.tvMyAppsTip.setVisibility(INVISIBLE);
            // This runs here because initData needs mSuggestAdapter, which was created a few lines
            // above.
            initData();

            binding.includeToolKit.toolbar.setTitle("私密文件");
            // When dual apps cannot be shown, the view starts on the tool kit panel and the home
            // tab is removed, so it cannot be switched back to the home panel.
            if (!VipUsers.canShowDualApp()) {
                binding.llHome.setVisibility(GONE);
                binding.llToolKit.setVisibility(VISIBLE);
                binding.rlHome.setVisibility(GONE);
            }
            binding.rlHome.setOnClickListener(v -> {
                homeTabClick(v);
            });

            binding.rlToolKit.setOnClickListener(v -> {
                toolKitTabClick(v);
            });
            // The early return skips the error path after the labeled block; reaching that path
            // means some lookup failed.
            return;
        }
        // getResourceName expands the failing id into its full resource name for the exception
        // message.
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The click is reported to the tracker first. The handler then shows the home panel, hides the
     * tool kit panel and swaps both tab icons to their selected and unselected states;
     * toolKitTabClick does the mirror image.
     */
    @MATInstrumented
    private void homeTabClick(View v) {
        ClickTracker.trackViewClick(v);
        binding.llHome.setVisibility(VISIBLE);
        binding.llToolKit.setVisibility(GONE);
        binding.imageHome.setImageResource(R.drawable.bottom_tab_home_selected);
        binding.imageAdd.setImageResource(R.drawable.bottom_tab_tool_kit_unselected);
    }

    @MATInstrumented
    private void toolKitTabClick(View v) {
        ClickTracker.trackViewClick(v);
        binding.llHome.setVisibility(GONE);
        binding.llToolKit.setVisibility(VISIBLE);
        binding.imageHome.setImageResource(R.drawable.bottom_tab_home_unselected);
        binding.imageAdd.setImageResource(R.drawable.bottom_tab_tool_kit_selected);
    }

    /**
     * Every view type inflates the same suggestion item layout, so the viewType and data arguments
     * do not change what gets created.
     */
    public static class FakeSuggestAdapter extends SimpleRVAdapter {

        private FakeSuggestAdapter() {}

        @NonNull
        @Override
        public RVHolder<? extends Object> createViewHolder(@Nullable ViewGroup parent, int viewType, @NonNull Object data) {
            View root = inflate(R.layout.home_suggest_item, parent);
            return new SuggestAppHolder(root);
        }

        public static class SuggestAppHolder extends RVHolder<SuggestAppInfo> {

            public HomeSuggestItemBinding binding;

            public SuggestAppHolder(@NonNull View itemView) {
                super(itemView);
                binding = HomeSuggestItemBinding.bind(itemView);
            }

            @Override
            public void setContent(@NonNull SuggestAppInfo data, boolean isItemChanged, @Nullable Object payload) {
                binding.appIcon.setImageDrawable(data.getDrawableRes());
                binding.appName.setText(data.getName());
                if(!TextUtils.isEmpty(data.getCorner())){
                    binding.cornerText.setVisibility(VISIBLE);
                    binding.cornerText.setText(data.getCorner());
                }else{
                    binding.cornerText.setText("");
                    binding.cornerText.setVisibility(INVISIBLE);
                }
                binding.addButton.setText(App.appContext.getString(R.string.item_add));
                binding.addButton.setTextColor(App.appContext.getColor(R.color.white_70_opacity));
            }
        }
    }
}
