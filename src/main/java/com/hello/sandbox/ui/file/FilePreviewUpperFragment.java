/*
 * Draws the overlay above the image viewer: a title bar with a back button, file name, date, size
 * and a select checkbox, plus a horizontal thumbnail strip that is shown only in select mode. Both
 * bars start off-screen. A tap on the image slides them in or out through one shared AnimatorSet,
 * and drag-scaling pushes them out in proportion. The library's select-media callback keeps the
 * title bar in step with the current item, fills the strip once and then scrolls it. The checkbox
 * flips the current item's selection and broadcasts the change on EventBus.
 */
package com.hello.sandbox.ui.file;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flyjingfish.openimagelib.BaseInnerFragment;
import com.flyjingfish.openimagelib.OpenImageDetail;
import com.hello.miheapp.R;
import com.hello.sandbox.eventbus.PrivacyFileInfoChangeEvent;
import com.hello.sandbox.ui.base.adapter.BaseAdapter;
import com.hello.sandbox.ui.base.adapter.BaseHolder;
import com.hello.sandbox.ui.file.db.PrivacyFileInfo;
import com.immomo.autotracker.android.sdk.MATInstrumented;
import com.lxj.xpopup.util.XPopupUtils;

import top.drararen.blackboxa.databinding.FilePreviewUpperLayoutBinding;

import org.greenrobot.eventbus.EventBus;

import com.immomo.autotracker.android.sdk.ClickTracker;

public class FilePreviewUpperFragment extends BaseInnerFragment {

    /**
     * True while both bars are off-screen; it matches the starting translations set in
     * onCreateView and flips on each image tap.
     */
    private boolean isHide = true;

    private PrivacyFileInfo privacyFileInfo;
    private FileListAdapterData fileListAdapterData;

    private ObjectAnimator titleBarAnim;
    private ObjectAnimator rcvBottomListAnim;
    private AnimatorSet animSet;

    /**
     * The strip's first scroll is deferred: the select-media callback stores the target in
     * firstPosition when it loads data, and the first holder attached afterwards scrolls there and
     * resets it to -1 so later attaches do nothing.
     */
    private final BottomListAdapter bottomListAdapter = new BottomListAdapter() {
        @Override
        public void onViewAttachedToWindow(@NonNull BaseHolder<OpenImageDetail, ? extends ViewBinding, ? extends BaseAdapter<OpenImageDetail>> holder) {
            super.onViewAttachedToWindow(holder);
            if (firstPosition != -1) {
                binding.rcvBottomList.smoothScrollToPosition(firstPosition);
                firstPosition = -1;
            }
        }
    };
    private FilePreviewUpperLayoutBinding binding;

    private boolean isSelectMode = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.file_preview_upper_layout, null, false);
        binding = FilePreviewUpperLayoutBinding.bind(view);
        RelativeLayout rlTitleBar = binding.titleBar;
        ViewGroup.LayoutParams titleBarLayoutParams = rlTitleBar.getLayoutParams();
        // The height is the status bar's height plus 46 dp. Padding the top by the status bar's height
        // keeps the bar's content in the remaining part.
        titleBarLayoutParams.height = XPopupUtils.getStatusBarHeight() + (int) XPopupUtils.dp2px(getContext(), 46);
        binding.titleBar.setPadding(0,XPopupUtils.getStatusBarHeight(), 0,0);
        binding.titleBar.setLayoutParams(titleBarLayoutParams);
        // Moving the bar up by its full height, status bar part included, hides it at start.
        binding.titleBar.setTranslationY(-titleBarLayoutParams.height);

        binding.itemZfileListFileNameTxt.findFocus();
        binding.itemZfileListFileNameTxt.setSelected(true);

        binding.imgBack.setOnClickListener(this::onBackClick);
        binding.itemZfileListFileCheckBox.setOnClickListener(this::onSelectClick);

        // Strip sizing example: if the app is 1080 wide, items are about 196 wide and images 157 high
        // (4/5 of the width). The strip is 216 high with a top padding of 29.
        float bottomItemWidth = XPopupUtils.getAppWidth(getContext()) / 5.5f;
        bottomListAdapter.imageHeight = (int) (bottomItemWidth / 5 * 4);

        bottomListAdapter.itemWidth = (int) bottomItemWidth;
        ViewGroup.LayoutParams bottomLayoutParams = binding.rcvBottomList.getLayoutParams();
        bottomLayoutParams.height = (int) (bottomItemWidth + 20);
        binding.rcvBottomList.setPadding( 0,(int) (bottomItemWidth / 10 + 10),0,0);
        binding.rcvBottomList.setLayoutParams(bottomLayoutParams);
        // The strip starts pushed down by its own height, off-screen below.
        binding.rcvBottomList.setTranslationY(bottomLayoutParams.height);
        binding.rcvBottomList.setAdapter(bottomListAdapter);

        RecyclerView.LayoutManager manager = new CenterLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.rcvBottomList.setLayoutManager(manager);
        // Tapping a thumbnail hands the item and its index to the base fragment's choseItem.
        bottomListAdapter.setItemClickListener((holder, item, position) -> choseItem(item,position));

        Bundle arguments = getArguments();
        // Without arguments, or without this key, the fragment stays out of select mode.
        if (arguments != null){
            isSelectMode = arguments.getBoolean("file_preview_upper_fragment_mode", false);
        }

        // INVISIBLE rather than GONE, so these views keep their size and the animations still move
        // them.
        if (!isSelectMode){
            binding.rcvBottomList.setVisibility(View.INVISIBLE);
            binding.itemZfileListFileCheckBox.setVisibility(View.INVISIBLE);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Stopping the set keeps it from animating views that belong to a destroyed layout.
        if (animSet != null){
            animSet.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onTouchScale(float scale) {
        super.onTouchScale(scale);
        // While the bars are visible, slide them out as the image is dragged
        if(!this.isHide)
        {
            // The factor 4 makes the bars leave quickly: with a 200 px bar, scale 0.9 shifts it by
            // 80 px and scale 0.75 by its full height.
            binding.titleBar.setTranslationY((float)(-(binding.titleBar.getHeight())) * (1.0F - scale) * 4.0F);
            binding.rcvBottomList.setTranslationY((float) (binding.rcvBottomList.getHeight()) * (1.0F - scale) * 4.0F);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The direction comes from isHide before it flips, so a hidden pair slides in and a shown
        // pair slides out.
        addOnItemClickListener((fragment, item, position) -> {

            startAnim(!this.isHide);
            this.isHide=!this.isHide;
        });

        addOnSelectMediaListener((list, selectMediaData, monitorPosition) -> {
            // Assumes every media item passed to the viewer is a FileListAdapterData; the texts
            // and checkbox are rebuilt for the item now shown.
            fileListAdapterData = (FileListAdapterData) selectMediaData;
            privacyFileInfo = fileListAdapterData.getPrivacyFileData();
            binding.itemZfileListFileDateTxt.setText(privacyFileInfo.date());
            binding.itemZfileListFileNameTxt.setText(privacyFileInfo.getFileName());
            binding.itemZfileListFileSizeTxt.setText(privacyFileInfo.fileSize());

            binding.itemZfileListFileCheckBox.setSelected(fileListAdapterData.isSelect());
            // A selected checkbox drops the tint to show its own drawable; an unselected one is
            // tinted white.
            if (fileListAdapterData.isSelect()) {
                binding.itemZfileListFileCheckBox.setImageTintList(null);
            } else {
                binding.itemZfileListFileCheckBox.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            }

            // The first callback fills the strip with the whole list; later ones only scroll it,
            // so the list is never added twice.
            if (bottomListAdapter.getData().isEmpty()){
                bottomListAdapter.addAll(list);
                bottomListAdapter.notifyDataSetChanged();
                bottomListAdapter.firstPosition = monitorPosition;
            }else {
                binding.rcvBottomList.smoothScrollToPosition(monitorPosition);
            }
        });

    }


    /**
     * With isShow true the bars slide from their shown spot to off-screen; with false they slide
     * back in. The two animators and the set are built on the first call and reused, and their
     * ranges are reset from the current view heights each time.
     */
    private void startAnim(boolean isShow)
    {
        if (titleBarAnim == null) {
            titleBarAnim = ObjectAnimator.ofFloat(binding.titleBar, "translationY", 0F, 0F);
            titleBarAnim.setDuration(300);
        }
        if (rcvBottomListAnim == null) {
            rcvBottomListAnim= ObjectAnimator.ofFloat(binding.rcvBottomList, "translationY", 0F, 0F);
            rcvBottomListAnim.setDuration(300);
        }
        if (isShow) {
            rcvBottomListAnim.setFloatValues( 0F,binding.rcvBottomList.getHeight());
            titleBarAnim.setFloatValues(0F, -binding.titleBar.getHeight());
        } else {
            rcvBottomListAnim.setFloatValues( binding.rcvBottomList.getHeight(),0F);
            titleBarAnim.setFloatValues(-binding.titleBar.getHeight(), 0F);
        }
        if (animSet == null) {
            animSet = new AnimatorSet();
            animSet.playTogether(rcvBottomListAnim, titleBarAnim);
        }
        // Starting the set again restarts both 300 ms animations from their fixed start values,
        // not from any offset left by a drag.
        animSet.start();
    }

    @MATInstrumented
    private void onBackClick(View view) {
        ClickTracker.trackViewClick(view);
        this.close();
    }

    @MATInstrumented
    private void onSelectClick(View view) {
        ClickTracker.trackViewClick(view);
        // Relies on fileListAdapterData having been set by the select-media callback. The flipped
        // flag updates the checkbox, the item itself, the strip's rows and, through the posted
        // PrivacyFileInfoChangeEvent, any EventBus subscriber.
        boolean selected = !fileListAdapterData.isSelect();
        binding.itemZfileListFileCheckBox.setSelected(selected);
        if (selected) {
            binding.itemZfileListFileCheckBox.setImageTintList(null);
        } else {
            binding.itemZfileListFileCheckBox.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }
        fileListAdapterData.setSelect(selected);
        bottomListAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new PrivacyFileInfoChangeEvent(fileListAdapterData));
    }
}
