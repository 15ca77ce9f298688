package cast.ui;

import castchannel.MediaChannel;
import castchannel.RequestResultCallback;

import com.google.android.gms.cast.internal.zzao;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkipAdRequest extends com.google.android.gms.cast.framework.media.g_2 {
    public final com.google.android.gms.cast.framework.media.b_2 mediaManager;

    @Override
    public final void j() throws zzao {
        MediaChannel channel = this.mediaManager.c;
        RequestResultCallback callback = k();
        Objects.requireNonNull(channel);
        JSONObject object = new JSONObject();
        // The same request id goes into the message and, with the callback, into skipAdTracker.
        long requestId = channel.nextRequestId();
        try {
            object.put("requestId", requestId);
            object.put("type", "SKIP_AD");
            object.put("mediaSessionId", channel.getMediaSessionId());
        } catch (JSONException e) {
            channel.logger.error(String.format(Locale.ROOT, "Error creating SkipAd message: %s", e.getMessage()));
        }
        channel.sendMessage(object.toString(), requestId);
        channel.skipAdTracker.start(requestId, callback);
    }

    public SkipAdRequest(com.google.android.gms.cast.framework.media.b_2 client) {
        super(client, false);
        this.mediaManager = client;
    }
}
