/*
 * Serial background executor: submit queues a Callable and returns its Future, which carries the
 * task's result or exception.
 */
package app.worker;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs tasks one after another on its own background thread.
 */
public final class Dispatcher {
    /**
     * There is one worker thread, so tasks run one at a time in submit order; as a daemon thread
     * it does not keep the JVM alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    public <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }
}
