// Stand-in for the Pangle/GroMore ad SDK (not served here; ads are not rebuilt). Ads are plain
// placeholders; tests may set failLoadsForTest to make the next loads fail.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    /** When not null, every load fails with this message (set only by tests). */
    public static volatile String failLoadsForTest;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** No mediation is set up here, so there is no mediation manager. */
    public static com.bytedance.sdk.openadsdk.mediation.IMediationManager getMediationManager() {
        return null;
    }
}
