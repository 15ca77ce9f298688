// Stand-in for the Cast SDK's session callback registry and its logger (i).
package app.log;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class y_2 {
    public static final Logger i = new Logger();
    public final List<c2_2> b = new ArrayList<>();

    public static final class Logger {
        public void a(String format, Object... args) {
            Log.d("CastSession", String.format(format, args));
        }
    }
}
