// Stand-in for the Pangle/GroMore ad SDK (not served here; ads are not rebuilt). A placeholder ad's
// bid: its network and slot, with no price.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String sdkName;
    private final String slotId;

    public MediationAdEcpmInfo(String sdkName, String slotId) {
        this.sdkName = sdkName;
        this.slotId = slotId;
    }

    public String getSdkName() { return sdkName; }
    /**
     * These getters give fixed values in this stub, where the SDK reports the loaded ad's real bid
     * details.
     */
    public String getCustomSdkName() { return ""; }
    public String getSlotId() { return slotId; }
    public String getEcpm() { return "0"; }
    public int getReqBiddingType() { return 0; }
    public String getErrorMsg() { return ""; }
    public String getRequestId() { return ""; }
    public String getRitType() { return ""; }
    public String getAbTestId() { return ""; }
    public String getScenarioId() { return ""; }
    public String getSegmentId() { return ""; }
    public String getChannel() { return ""; }
    public String getSubChannel() { return ""; }
    public String getCustomData() { return ""; }
}
