// Stand-in for the Cast SDK's callbacks: messages that arrive on a namespace.
package app.cast.protocol;

public final class CastCallbacks {
    private CastCallbacks() {
    }

    public interface MessageCallback {
        void onMessageReceived(String namespace, String message);
    }
}
