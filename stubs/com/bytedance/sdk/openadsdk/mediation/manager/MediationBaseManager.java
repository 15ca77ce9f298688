// Stand-in for the Pangle/GroMore ad SDK (not served here; ads are not rebuilt). The bidding
// information of one ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private MediationAdEcpmInfo ecpm;

    public MediationBaseManager(MediationAdEcpmInfo ecpm) {
        this.ecpm = ecpm;
    }

    /** The bid that won and showed; null once destroyed. */
    public MediationAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    /**
     * Same bid as getShowEcpm here, unlike the SDK's best-price pick.
     */
    public MediationAdEcpmInfo getBestEcpm() {
        return ecpm;
    }

    public void destroy() {
        ecpm = null;
    }
}
