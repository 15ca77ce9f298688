// Stand-in for the Cast SDK's UI controller base: it keeps the connected session's remote media
// client and is told of status changes.
package castcontrol;

import castsession.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public abstract class ProgressBinderBase {
    public RemoteMediaClient remoteMediaClient;

    public void onSessionConnected(CastSession castSession) {
        remoteMediaClient = castSession.getRemoteMediaClient();
    }

    public void onSessionEnded() {
        remoteMediaClient = null;
    }

    public void onMediaStatusUpdated() {
    }
}
