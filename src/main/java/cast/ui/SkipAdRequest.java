/*
 * Sends a skip-ad command over the media channel. It takes a new request id and builds a JSON
 * message with that id, the type and the current media session id. It sends the message, then
 * registers the result callback under the same id.
 */
package cast.ui;

import castchannel.MediaChannel;
import castchannel.RequestResultCallback;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.RemoteMediaClientRequest;
import com.google.android.gms.cast.internal.zzao;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkipAdRequest extends RemoteMediaClientRequest {
    public final RemoteMediaClient mediaManager;

    @Override
    public final void execute() throws zzao {
        MediaChannel channel = this.mediaManager.mediaChannel;
        RequestResultCallback callback = getResultCallback();
        Objects.requireNonNull(channel);
        JSONObject object = new JSONObject();
        long requestId = channel.nextRequestId();
        try {
            object.put("requestId", requestId);
            object.put("type", "SKIP_AD");
            object.put("mediaSessionId", channel.getMediaSessionId());
        } catch (JSONException e) {
            // A JSON error is only logged; execution continues and the message is still sent.
            channel.logger.error(String.format(Locale.ROOT, "Error creating SkipAd message: %s", e.getMessage()));
        }
        channel.sendMessage(object.toString(), requestId);
        // The tracker is started after sending, which pairs the callback with the id of the
        // message just sent.
        channel.skipAdTracker.start(requestId, callback);
    }

    public SkipAdRequest(RemoteMediaClient client) {
        super(client, false);
        this.mediaManager = client;
    }
}
