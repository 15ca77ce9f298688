// Stand-in for the Pangle/GroMore ad SDK (not served here; ads are not rebuilt).
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    private TTAdConstant() {
    }
}
