/*
 * Logging helpers that write to the Android debug and error logs with a fixed tag and prefix,
 * splitting long messages into chunks. It also holds shared static instances used as activity and
 * Func1 callbacks, plus a Symbol constant.
 */
package push.core;

import android.app.Activity;
import android.util.Log;

import symbols.Symbol;
import rx.Observable;
import rx.functions.Func1;
import rx.plugins.RxJavaPlugins;

import java.util.Objects;

public final class PushLog implements ActivityCallback, Func1 {
    public static final PushLog tokenCallback;
    public static final PushLog connectionCallback;
    public static final PushLog messageCallback;
    public static final PushLog errorCallback;
    public static final Symbol CONDITION_FALSE;
    public static final PushLog activityCallback;

    static {
        tokenCallback = new PushLog();
        connectionCallback = new PushLog();
        messageCallback = new PushLog();
        errorCallback = new PushLog();
        CONDITION_FALSE = new Symbol("CONDITION_FALSE", 1);
        activityCallback = new PushLog();
    }

    /**
     * After walking the stack from index 2, the message always goes to logMultil, so long text is
     * chunked.
     */
    public static void log(String message) {
        StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
        for (int i = 2; i < stackTrace.length; i++) {
            if (!stackTrace[i].getClass().equals(PushLog.class)) {
                String className = stackTrace[i].getClassName();
                className.substring(className.lastIndexOf('.') + 1);
                break;
            }
        }
        PushLog.logMultil(message);
    }

    @Override
    public Object call(Object object) {
        Observable.OnSubscribe source = (Observable.OnSubscribe) object;
        Objects.requireNonNull(RxJavaPlugins.getInstance().getObservableExecutionHook());
        return source;
    }

    // Writes long messages in chunks of 4000 characters.
    public static void logMultil(String message) {
        int chunkStart;
        // Strings of 4000 characters or fewer are written whole. For 9000 characters, chunks start
        // at 0, 4000 and 8000, and the last one is 1000 long.
        if (message.length() > 4000) {
            chunkStart = 0;
            while (chunkStart < message.length()) {
                // Checking the remaining length first keeps the final, shorter chunk from indexing
                // past the end.
                if (message.length() <= (chunkStart + 4000)) {
                    logDebug(message.substring(chunkStart));
                } else {
                    logDebug(message.substring(chunkStart, chunkStart + 4000));
                }
                chunkStart += 4000;
            }
            return;
        }
        logDebug(message);
    }

    /**
     * Debug and error output share the tag "mcssdk---" and the "MCS-->" prefix, so both show under
     * one log filter.
     */
    public static void logDebug(String message) {
        Log.d("mcssdk---", "MCS-->" + message);
    }

    public static void logError(String message) {
        Log.e("mcssdk---", "MCS-->" + message);
    }

    @Override
    public void onActivity(Activity activity) {
    }
}
