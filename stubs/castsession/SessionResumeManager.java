// Stand-in for the Cast SDK's session resume manager: the host of its tracker listeners, the
// callback registry and the listener collector.
package castsession;


public class SessionResumeManager {
    public final ListenerHost listenerHost;
    public final SessionCallbackRegistry callbackRegistry;
    public final TrackerListenerCollector listenerCollector = new TrackerListenerCollector();

    public SessionResumeManager(ListenerHost listenerHost, SessionCallbackRegistry callbackRegistry) {
        this.listenerHost = listenerHost;
        this.callbackRegistry = callbackRegistry;
    }
}
