package com.alipay.alipaysecuritysdk.modules.control;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the security SDK's TaskExecutor: runs its background work on one thread. */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor get() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
