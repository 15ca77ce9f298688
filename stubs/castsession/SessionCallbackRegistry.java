// Stand-in for the Cast SDK's session callback registry and its logger.
package castsession;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class SessionCallbackRegistry {
    public static final Logger LOGGER = new Logger();
    public final List<ResumeSessionCallback> callbacks = new ArrayList<>();

    public static final class Logger {
        public void d(String format, Object... args) {
            Log.d("CastSession", String.format(format, args));
        }
    }
}
