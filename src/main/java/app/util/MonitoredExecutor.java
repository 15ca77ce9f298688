/*
 * A thread pool fixed at one thread that, after every submitted task, logs the active count, pool
 * size and queue length under tag "h".
 */
package app.util;

import logging.SdkLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MonitoredExecutor extends ThreadPoolExecutor {

    public MonitoredExecutor(BlockingQueue<Runnable> blockingQueue, ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler) {
        // Core and maximum size are both 1, so tasks run one at a time; the 60-second keep-alive
        // has no effect on the core thread unless core timeout is enabled.
        super(1, 1, 60L, TimeUnit.SECONDS, blockingQueue, threadFactory, rejectedExecutionHandler);
    }

    @Override
    public final void execute(Runnable runnable) {
        super.execute(runnable);
        // These figures are read after super.execute returns, so they may already include the task
        // just submitted.
        SdkLogger.log("h", "ActiveCount=" + getActiveCount());
        SdkLogger.log("h", "PoolSize=" + getPoolSize());
        SdkLogger.log("h", "Queue=" + getQueue().size());
    }

}
