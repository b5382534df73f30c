package task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs concurrent tasks on a shared pool of daemon threads and keeps their futures so that
 * cancelAll can stop those not finished.
 */
public class BaseManager {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "logic");
        thread.setDaemon(true);
        return thread;
    });

    private final List<Future<?>> futures = new ArrayList<>();

    /** Wraps a ConcurrenceTask so the pool can run it. */
    public static class TaskRunnable<T extends ConcurrenceTask> implements Runnable {
        private T task;

        public void setTask(T task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (task != null) {
                task.run();
            }
        }
    }

    public synchronized void execute(TaskRunnable taskRunnable) {
        futures.add(EXECUTOR.submit(taskRunnable));
    }

    public synchronized void cancelAll() {
        for (Future<?> future : futures) {
            future.cancel(true);
        }
        futures.clear();
    }
}
