/*
 * Wraps a one-thread executor for one-off use. submit shuts the executor down right after queuing
 * its callable, and execute shuts it down once its runnable finishes. Later calls on the same
 * instance are then rejected with RejectedExecutionException.
 */
package com.zero.invoice.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PersonalExecutor {

    private final ExecutorService executorService;

    public PersonalExecutor() {
        executorService = Executors.newSingleThreadExecutor();
    }

    public void execute(Runnable runnable) {
        executorService.execute(() -> {

            try {
                runnable.run();
            } finally {
                // Runs in finally, so shutdown happens even when the runnable throws.
                executorService.shutdown();
            }


        });
    }

    public <T> Future<T> submit(Callable<T> callable) {
        Future<T> future = executorService.submit(callable);
        // shutdown still lets the callable that was already submitted run, so the returned Future
        // completes.
        executorService.shutdown();
        return future;
    }
}
