// Stand-in for the Cast SDK's session with a cast device (the device is not rebuilt): its remote
// media client.
package castsession;

import com.google.android.gms.cast.framework.media.b_2;

public class CastSession {
    private final b_2 remoteMediaClient;

    public CastSession(b_2 remoteMediaClient) {
        this.remoteMediaClient = remoteMediaClient;
    }

    public b_2 getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
