/*
 * Runs background jobs on one lazily created executor of 2 to 4 threads, depending on the CPU
 * count. startRunInThread is the only entry point and creates the pool on first use. The queue has
 * no bound, so jobs beyond the thread count wait in order instead of being rejected.
 */
package com.zenlaza.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One shared pool for short background jobs (downloads, file work) off the main thread.
 */
public class GlobalThreadPool {

    /**
     * The CPU count clamped to 2..4; e.g. 8 cores give 4, 1 core gives 2, 3 cores give 3.
     */
    private static final int POOL_SIZE = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));

    /**
     * volatile, so the double-checked creation below publishes a fully configured pool to other
     * threads.
     */
    private static volatile ExecutorService sExecutor;

    private static ExecutorService executor() {
        if (sExecutor == null) {
            synchronized (GlobalThreadPool.class) {
                if (sExecutor == null) {
                    // Numbers threads within this pool, giving names global-pool-1, global-pool-2
                    // and so on.
                    final AtomicInteger count = new AtomicInteger();
                    // Core and maximum sizes are equal, and with an unbounded queue the pool never
                    // grows past POOL_SIZE.
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread t = new Thread(r, "global-pool-" + count.incrementAndGet());
                            // Daemon threads do not keep the process's JVM alive at exit.
                            t.setDaemon(true);
                            return t;
                        }
                    });
                    // Idle threads end after 30 s, so an idle app keeps no threads alive.
                    pool.allowCoreThreadTimeOut(true);
                    // Assigned only after allowCoreThreadTimeOut, so no thread sees the pool
                    // before it is set up.
                    sExecutor = pool;
                }
            }
        }
        return sExecutor;
    }

    public static void startRunInThread(Runnable runnable) {
        // A null job is ignored; it does not reach execute and does not create the pool.
        if (runnable == null) {
            return;
        }
        executor().execute(runnable);
    }
}
