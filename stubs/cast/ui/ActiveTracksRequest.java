// Stand-in for the Cast SDK's request that sets the tracks that play (the device is not rebuilt):
// it sends EDIT_TRACKS_INFO with the ids on the media channel.
package cast.ui;

import castchannel.MediaChannel;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.RemoteMediaClientRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveTracksRequest extends RemoteMediaClientRequest {
    private final long[] trackIds;

    public ActiveTracksRequest(RemoteMediaClient client, long[] trackIds, int flags) {
        super(client, false);
        this.trackIds = trackIds;
    }

    @Override
    public void execute() {
        MediaChannel channel = client.mediaChannel;
        long requestId = channel.nextRequestId();
        JSONObject message = new JSONObject();
        try {
            JSONArray ids = new JSONArray();
            for (long id : trackIds) {
                ids.put(id);
            }
            message.put("requestId", requestId).put("type", "EDIT_TRACKS_INFO")
                    .put("mediaSessionId", channel.getMediaSessionId()).put("activeTrackIds", ids);
        } catch (JSONException e) {
            channel.logger.error(e.getMessage());
        }
        channel.sendMessage(message.toString(), requestId);
    }
}
