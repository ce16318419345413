/*
 * Runs work on a new single-thread executor and blocks for its result; run adapts a Runnable to
 * the same path.
 */
package com.bellatra.mall;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a Room call on a worker thread, since Room refuses queries on the main thread. */
final class OffMain {

    private OffMain() {
    }

    /**
     * Any failure, including the work's own exception wrapped by the Future, becomes an
     * AssertionError, and the executor is shut down either way.
     */
    static <T> T call(Callable<T> work) {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            worker.shutdown();
        }
    }

    static void run(Runnable work) {
        call(() -> {
            work.run();
            return null;
        });
    }
}
