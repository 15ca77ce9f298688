// Stand-in for the ad SDK's posted JS call: hands one raw call from the page to the bridge.
package com.bytedance.sdk.a.a;

public final class a_2 implements Runnable {
    private final b_2 host;
    private final String rawCall;

    public a_2(b_2 host, String rawCall) {
        this.host = host;
        this.rawCall = rawCall;
    }

    @Override
    public void run() {
        host.bridge.onCall(rawCall);
    }
}
