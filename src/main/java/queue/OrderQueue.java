package queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.LogicCallback;

/**
 * Runs the actions given to it one after another, in the order they were enqueued, on one
 * background thread (shared by all queues).
 */
public class OrderQueue {

    /** One step of the queue: works on the data and reports through the callback. */
    public interface Action {
        void run(Object data, LogicCallback callback);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "order-queue");
        thread.setDaemon(true);
        return thread;
    });

    public void enqueue(final Action action, final Object data, final LogicCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                action.run(data, callback);
            }
        });
    }
}
