// Stand-in for the Pangle/GroMore ad SDK (not served here; ads are not rebuilt). Each load answers
// on the main thread with placeholder ads, or with an error while TTAdSdk.failLoadsForTest is set.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

class PlaceholderAdNative implements TTAdNative {
    static final int LOAD_ERROR = 40000;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    PlaceholderAdNative(Context context) {
        this.context = context;
    }

    private String failure() {
        return TTAdSdk.failLoadsForTest;
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        main.post(() -> {
            if (failure() != null) {
                listener.onError(LOAD_ERROR, failure());
                return;
            }
            PlaceholderAd ad = new PlaceholderAd(context, adSlot, true);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        main.post(() -> {
            if (failure() != null) {
                listener.onError(LOAD_ERROR, failure());
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adSlot.adCount); i++) {
                ads.add(new PlaceholderAd(context, adSlot, false));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeoutMillis) {
        // timeoutMillis is ignored here and the answer is posted to the main thread at once,
        // whereas the real SDK reports a failed splash load if no ad arrives within the timeout.
        main.post(() -> {
            if (failure() != null) {
                listener.onSplashLoadFail(new CSJAdError(LOAD_ERROR, failure()));
                return;
            }
            PlaceholderAd ad = new PlaceholderAd(context, adSlot, false);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        main.post(() -> {
            if (failure() != null) {
                listener.onError(LOAD_ERROR, failure());
                return;
            }
            PlaceholderAd ad = new PlaceholderAd(context, adSlot, true);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}
