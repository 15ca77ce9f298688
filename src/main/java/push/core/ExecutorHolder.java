/*
 * Singleton that holds the executors used by push code, both created when the class loads.
 */
package push.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorHolder {

    public static final ExecutorHolder instance = new ExecutorHolder();

    public final Executor executor = PushExecutors.defaultExecutor();

    /**
     * The cast requires the pool from PushExecutors to be a ThreadPoolExecutor, or class loading
     * fails with ClassCastException.
     */
    public final ThreadPoolExecutor threadPool = (ThreadPoolExecutor) PushExecutors.instance.threadPool();
}
