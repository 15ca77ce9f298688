/*
 * Lazily creates one shared single-thread MonitoredExecutor for background tasks. The static work
 * queue and thread factory are built at class load, and the first getInstance call constructs the
 * executor that uses them, so the static executor field stays null until then.
 */
package app.util;

import logging.SdkLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutor {
    /**
     * Unbounded queue, so the pool never grows past its one thread and every pending submission
     * waits here.
     */
    public static final LinkedBlockingQueue workQueue;
    public static final TaskThreadFactory threadFactory;
    public static MonitoredExecutor executor;
    public static TaskExecutor instance;

    static {
        Runtime.getRuntime().availableProcessors();
        workQueue = new LinkedBlockingQueue();
        threadFactory = new TaskThreadFactory();
    }

    public TaskExecutor() {
        SdkLogger.log("核心线程数(即CPU数量):", "1");
        // Each construction assigns the static executor, so code reading that field must call
        // getInstance first or it sees null.
        executor = new MonitoredExecutor(workQueue, threadFactory, new DiscardPolicy());
    }

    public static TaskExecutor getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two racing threads from both building an executor.
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public static final class TaskThreadFactory implements ThreadFactory {
        public final AtomicInteger counter = new AtomicInteger(1);

        TaskThreadFactory() {
        }

        @Override
        public final Thread newThread(Runnable runnable) {
            // Threads are numbered from 1 in creation order, e.g. "AutoTrackerTask #1", then "#2".
            String name = "AutoTrackerTask #" + this.counter.getAndIncrement();
            return new Thread(runnable, name);
        }
    }

    // Rejected tasks are silently dropped.
    public static final class DiscardPolicy implements RejectedExecutionHandler {
        /**
         * With the unbounded queue, rejection mostly happens once the executor has been shut down.
         */
        @Override
        public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        }
    }
}
