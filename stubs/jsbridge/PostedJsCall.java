// Stand-in for the ad SDK's posted JS call: hands one raw call from the page to the bridge.
package jsbridge;

public final class PostedJsCall implements Runnable {
    private final JsBridgeHostBase host;
    private final String rawCall;

    public PostedJsCall(JsBridgeHostBase host, String rawCall) {
        this.host = host;
        this.rawCall = rawCall;
    }

    @Override
    public void run() {
        host.bridge.onCall(rawCall);
    }
}
