// Stand-in for the Honor push SDK's executors: the main thread for callbacks, one worker for
// queued tasks and a pool for service calls.
package push.core;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PushExecutors {
    public static final PushExecutors instance = new PushExecutors();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static Executor defaultExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }

    public static void execute(Runnable task) {
        WORKER.execute(task);
    }

    public ThreadPoolExecutor threadPool() {
        return new ThreadPoolExecutor(0, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }
}
