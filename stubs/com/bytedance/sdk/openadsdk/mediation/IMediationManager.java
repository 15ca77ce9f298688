// Stand-in for the Pangle mediation manager's tool call (mediation is not rebuilt).
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationManager {
    Object mtool(int code, Object value);
}
