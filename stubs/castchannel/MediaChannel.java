// Stand-in for the Cast SDK's media channel to the cast device (the device is not rebuilt): it
// numbers requests, keeps the messages it sends, and keeps each request's callback.
package castchannel;

import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaChannel {
    public final Logger logger = new Logger();
    public final RequestTracker skipAdTracker = new RequestTracker();
    public final List<String> sentMessages = new ArrayList<>();
    private long nextId = 1;
    /** The media session of the last status the device sent. */
    public long mediaSessionId;

    public synchronized long nextRequestId() {
        return nextId++;
    }

    public long getMediaSessionId() {
        return mediaSessionId;
    }

    public void sendMessage(String message, long requestId) {
        // In this stub the message is only kept in sentMessages and requestId is ignored, unlike
        // the Cast SDK's media channel, which sends the message to the receiver device.
        sentMessages.add(message);
    }

    public static final class Logger {
        public void error(String message) {
            Log.e("MediaChannel", message);
        }
    }

    /** The requests sent, with the callback each answer goes to. */
    public static final class RequestTracker {
        public final Map<Long, RequestResultCallback> pending = new HashMap<>();

        public void start(long requestId, RequestResultCallback callback) {
            pending.put(requestId, callback);
        }
    }
}
