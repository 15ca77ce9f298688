// Stand-in for the Pangle/GroMore ad SDK (not served here; ads are not rebuilt). One placeholder ad of
// any kind: a solid view with the word 广告 and a close control. Showing it reports the show,
// tapping it a click, and closing it the close (after the reward, for a reward video).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

class PlaceholderAd implements TTFeedAd, TTFullScreenVideoAd, TTRewardVideoAd, CSJSplashAd {
    private final Context context;
    private final AdSlot slot;
    private final boolean fullScreen;
    private final MediationBaseManager manager;
    private FrameLayout view;
    private boolean shown;
    private MediationExpressRenderListener renderListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private RewardAdInteractionListener rewardListener;
    private SplashAdListener splashListener;

    PlaceholderAd(Context context, AdSlot slot, boolean fullScreen) {
        this.context = context;
        this.slot = slot;
        this.fullScreen = fullScreen;
        this.manager = new MediationBaseManager(new MediationAdEcpmInfo("pangle", slot.codeId));
    }

    @Override
    public View getAdView() {
        if (view == null) {
            view = new FrameLayout(context);
            view.setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
            TextView word = new TextView(context);
            word.setText("广告");
            word.setTextColor(Color.BLACK);
            word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            view.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            TextView close = new TextView(context);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.DKGRAY);
            close.setPadding(24, 12, 24, 12);
            close.setOnClickListener(v -> close());
            view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            view.setOnClickListener(v -> click());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    show();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view.setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        }
        return view;
    }

    private void show() {
        if (shown) {
            return;
        }
        shown = true;
        if (renderListener != null) {
            renderListener.onAdShow();
        }
        if (fullScreenListener != null) {
            fullScreenListener.onAdShow();
        }
        if (rewardListener != null) {
            rewardListener.onAdShow();
        }
        if (splashListener != null) {
            splashListener.onSplashAdShow(this);
        }
    }

    private void click() {
        if (renderListener != null) {
            renderListener.onAdClick();
        }
        if (fullScreenListener != null) {
            fullScreenListener.onAdVideoBarClick();
        }
        if (rewardListener != null) {
            rewardListener.onAdVideoBarClick();
        }
        if (splashListener != null) {
            splashListener.onSplashAdClick(this);
        }
    }

    private void close() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (fullScreenListener != null) {
            fullScreenListener.onVideoComplete();
            fullScreenListener.onAdClose();
        }
        if (rewardListener != null) {
            rewardListener.onVideoComplete();
            // The reward is verified (amount 1) and then reported as arrived on close alone, with
            // no video watched; the real SDK grants a reward only after its video has played.
            rewardListener.onRewardVerify(true, 1, "免广告", 0, null);
            rewardListener.onRewardArrived(true, 0, null);
            rewardListener.onAdClose();
        }
        if (splashListener != null) {
            splashListener.onSplashAdClose(this, 1);
        }
    }

    @Override
    public MediationBaseManager getMediationManager() {
        return manager;
    }

    @Override
    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    @Override
    public void render() {
        View adView = getAdView();
        if (renderListener != null) {
            renderListener.onRenderSuccess(adView, slot.expressWidth, slot.expressHeight, true);
        }
    }

    @Override
    public void destroy() {
        manager.destroy();
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        showOver(activity);
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        showOver(activity);
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        splashListener = listener;
    }

    @Override
    public void showSplashView(ViewGroup container) {
        View adView = getAdView();
        if (adView.getParent() == null) {
            container.addView(adView, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    /** A full-screen ad covers the activity; showing one twice shows it once. */
    private void showOver(Activity activity) {
        View adView = getAdView();
        if (adView.getParent() != null || shown) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The real SDK plays a full-screen or reward video in an activity of its own. Here the
        // view is instead added over the given activity's android.R.id.content, filling the height
        // only when fullScreen is set.
        content.addView(adView, new ViewGroup.LayoutParams(-1, fullScreen ? -1 : -2));
    }
}
