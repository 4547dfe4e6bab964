/*
 * Provides three shared thread pools, for database, network and IO work, plus a main-thread
 * Handler. The pools are built in a static block and rebuilt on demand. Each submit method and the
 * io() and network() accessors first call ensureExecutorsAlive, which recreates all three pools
 * when any one is null, shut down or terminated. Submitted tasks are wrapped so that a task is
 * skipped if its thread is already interrupted, and any Throwable is logged instead of
 * propagating. shutdownAll stops every pool, and the next submit brings them back.
 */
package com.zero.invoice.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppExecutors {

    private static final String TAG = "AppExecutors";

    /**
     * Not final because initExecutors replaces all three fields whenever any pool is found dead.
     */
    private static ThreadPoolExecutor DB_EXECUTOR;
    private static ThreadPoolExecutor NETWORK_EXECUTOR;
    private static ThreadPoolExecutor IO_EXECUTOR;

    /**
     * Bound to the main Looper, so anything posted through main() runs on the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    static {
        // Runs once when the class loads, so the pools exist before the first submit.
        initExecutors();
    }



    /**
     * Removes queued DB tasks that have not started; a task that is already running is not
     * affected.
     */
    public static void clearPendingDbTasks() {
        if (DB_EXECUTOR != null)
            DB_EXECUTOR.getQueue().clear();
    }

    public static void clearPendingNetworkTasks() {
        if (NETWORK_EXECUTOR != null)
            NETWORK_EXECUTOR.getQueue().clear();
    }

    /**
     * Ensure all executors are alive; recreate if needed
     */
    private static synchronized void ensureExecutorsAlive() {
        // Checked under the class lock shared with the submit methods and shutdownAll. A single
        // dead pool calls initExecutors, which rebuilds all three, so the later checks find live
        // pools and do not rebuild again.
        if (DB_EXECUTOR == null || DB_EXECUTOR.isShutdown() || DB_EXECUTOR.isTerminated()) {
            Log.w(TAG, "DB_EXECUTOR was dead — reinitializing");
            initExecutors();
        }
        if (NETWORK_EXECUTOR == null || NETWORK_EXECUTOR.isShutdown() || NETWORK_EXECUTOR.isTerminated()) {
            Log.w(TAG, "NETWORK_EXECUTOR was dead — reinitializing");
            initExecutors();
        }
        if (IO_EXECUTOR == null || IO_EXECUTOR.isShutdown() || IO_EXECUTOR.isTerminated()) {
            Log.w(TAG, "IO_EXECUTOR was dead — reinitializing");
            initExecutors();
        }
    }

    /**
     * Initialize executors (safe to re-init if they're destroyed)
     */
    private static void initExecutors() {
        /* 🧩 1️⃣ Database Executor
         * - Single thread = serialized DB operations (safe)
         * - allowCoreThreadTimeOut(true) lets the idle core thread time out
         * - Queue capacity = 100
         * - Rejection policy = CallerRunsPolicy (runs synchronously if full)
         */
        DB_EXECUTOR = new ThreadPoolExecutor(
                1, 1,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(100),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        // Every DB thread gets the same name, because the pool holds at most one
                        // thread at a time.
                        Thread t = new Thread(r, "DBExecutor");
                        t.setPriority(Thread.NORM_PRIORITY);
                        // Daemon threads do not keep the JVM alive on their own.
                        t.setDaemon(true);
                        return t;
                    }
                },
                new ThreadPoolExecutor.CallerRunsPolicy() // backpressure safe fallback
        );
        // With core and max both 1, a timed-out thread is replaced on the next task. Once 100
        // tasks are waiting, the next one runs on the submitting thread, which may be the main
        // thread.
        DB_EXECUTOR.allowCoreThreadTimeOut(true); // 🧠 let idle core thread time out

        /* 🧩 2️⃣ Network Executor
         * - Core 2 threads
         * - Max 3 threads for burst parallelism
         * - Queue size 40
         * - DiscardOldest policy drops older tasks when busy
         */
        NETWORK_EXECUTOR = new ThreadPoolExecutor(
                2, 3,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(40),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        // System.nanoTime makes each network thread name distinct, since the pool
                        // can hold several threads at once.
                        Thread t = new Thread(r, "NetworkExecutor-" + System.nanoTime());
                        t.setPriority(Thread.NORM_PRIORITY);
                        t.setDaemon(true);
                        return t;
                    }
                },
                new ThreadPoolExecutor.DiscardOldestPolicy() // drop old tasks if overloaded
        );
        // A third thread starts only after 40 tasks are queued. Past 3 running and 40 queued,
        // DiscardOldestPolicy drops the oldest waiting task to admit the new one.
        NETWORK_EXECUTOR.allowCoreThreadTimeOut(true);

        /* 🧩 3️⃣ IO Executor
         * - 1–2 threads
         * - Lower priority (MIN_PRIORITY)
         * - Small queue
         */
        IO_EXECUTOR = new ThreadPoolExecutor(
                1, 2,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(20),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "IOExecutor-" + System.nanoTime());
                        t.setPriority(Thread.MIN_PRIORITY); // background work only
                        t.setDaemon(true);
                        return t;
                    }
                },
                new ThreadPoolExecutor.DiscardOldestPolicy() // drop old tasks if overloaded
        );
        // As with the network pool, the second IO thread starts only once 20 tasks are queued, and
        // overflow then drops the oldest waiting task.
        IO_EXECUTOR.allowCoreThreadTimeOut(true);

        Log.i(TAG, "✅ AppExecutors initialized");
    }

    /* =========================================================================================
     * 🔹 SUBMIT METHODS
     * ========================================================================================= */
    public static synchronized Future<?> submitDbTask(final Runnable task) {
        // Calling this before submit means a pool stopped by shutdownAll is rebuilt instead of
        // rejecting the task.
        ensureExecutorsAlive();
        // Because wrap catches every Throwable, the returned Future completes normally even when
        // the task fails, so get() never reports the failure.
        return DB_EXECUTOR.submit(wrap(task, "DB"));
    }

    public static synchronized Future<?> submitNetworkTask(final Runnable task) {
        ensureExecutorsAlive();
        return NETWORK_EXECUTOR.submit(wrap(task, "Network"));
    }

    public static synchronized Future<?> submitIoTask(final Runnable task) {
        ensureExecutorsAlive();
        return IO_EXECUTOR.submit(wrap(task, "IO"));
    }

    /* =========================================================================================
     * 🔹 HELPER WRAPPER (adds safety + logging)
     * ========================================================================================= */
    private static Runnable wrap(Runnable task, String label) {
        return () -> {
            try {
                // A task whose worker thread already has its interrupt flag set returns without
                // running and without logging.
                if (Thread.currentThread().isInterrupted()) return;
                // The queue size is checked as each task starts, not when it is submitted.
                logOverload(label);
                task.run();
            } catch (RejectedExecutionException rex) {
                Log.w(TAG, label + " task rejected — executor busy");
            } catch (Throwable t) {
                Log.e(TAG, label + " task crashed", t);
            }
        };
    }

    /* =========================================================================================
     * 🔹 OVERLOAD LOGGING
     * ========================================================================================= */
    private static void logOverload(String label) {
        // Maps the label back to its pool. An unknown label leaves exec null and nothing is
        // logged; for example, a DB queue of 30 logs a warning, while 25 does not.
        ThreadPoolExecutor exec = null;
        switch (label) {
            case "DB": exec = DB_EXECUTOR; break;
            case "Network": exec = NETWORK_EXECUTOR; break;
            case "IO": exec = IO_EXECUTOR; break;
        }
        if (exec != null && exec.getQueue().size() > 25) {
            Log.w(TAG, label + " queue overloaded — queued=" + exec.getQueue().size());
        }
    }

    /* =========================================================================================
     * 🔹 UTILITIES
     * ========================================================================================= */
    public static synchronized void shutdownAll() {
        // shutdownNow interrupts running tasks and discards queued ones. The pools stay stopped
        // until the next call that goes through ensureExecutorsAlive.
        if (DB_EXECUTOR != null) DB_EXECUTOR.shutdownNow();
        if (NETWORK_EXECUTOR != null) NETWORK_EXECUTOR.shutdownNow();
        if (IO_EXECUTOR != null) IO_EXECUTOR.shutdownNow();
        Log.w(TAG, "🛑 All executors shut down");
    }

    /**
     * This handler is created once and never replaced, so no liveness check is needed.
     */
    public static Handler main() {
        return MAIN_HANDLER;
    }

    /**
     * Returns the shared pool itself, so tasks given to it directly skip wrap, with its interrupt
     * check and exception logging. Shutting down the returned pool also stops it for every other
     * caller.
     */
    public static ExecutorService io() {
        ensureExecutorsAlive();
        return IO_EXECUTOR;
    }

    public static ExecutorService network() {
        ensureExecutorsAlive();
        return NETWORK_EXECUTOR;
    }

    public static void logStatus() {
        // Reads the current fields without calling ensureExecutorsAlive, so it reports whichever
        // pools exist, including ones that have been shut down.
        Log.d(TAG, String.format(
                "📊 DB: active=%d, pool=%d, queued=%d | NET: active=%d, queued=%d | IO: active=%d, queued=%d",
                DB_EXECUTOR.getActiveCount(), DB_EXECUTOR.getPoolSize(), DB_EXECUTOR.getQueue().size(),
                NETWORK_EXECUTOR.getActiveCount(), NETWORK_EXECUTOR.getQueue().size(),
                IO_EXECUTOR.getActiveCount(), IO_EXECUTOR.getQueue().size()
        ));
    }
}
