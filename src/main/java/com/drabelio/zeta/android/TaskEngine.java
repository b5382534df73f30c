/*
 * Runs a list of ViewController steps one after another, and most task calls are posted to the
 * main thread through ThreadUtils. start stores the callback, seeds resultParams from params and
 * launches the task at currentIndex. handleResult takes the outcome of the current task and either
 * starts the next task, restarts at an index the task chose, or ends the run. Parameters merge
 * into resultParams as each task starts, so a later task sees keys from earlier ones.
 * finishWithResult stops every task, clears the shared state and hands a single TaskResult to the
 * callback.
 */
package com.drabelio.zeta.android;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskEngine {
    public List<ViewController> tasks;
    public ViewController currentTask;
    public int currentIndex;
    public ResultCallback callback;
    public Map<String, Object> params;
    public HashMap<String, Object> resultParams = new HashMap<>();

    /**
     * A null list is ignored and any earlier list is kept. The list is stored rather than copied,
     * so the clear in finishWithResult also empties the caller's list.
     */
    public TaskEngine setTasks(List<ViewController> list) {
        if (list != null) {
            tasks = list;
        }
        return this;
    }

    public TaskEngine setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * With sync true, finish() is posted to the main thread; with false it runs on the calling
     * thread. Every call in this class passes true.
     */
    public void stopTask(final ViewController task, boolean sync) {
        if (sync) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    task.finish();
                }
            });
        } else {
            task.finish();
        }

    }

    /**
     * Example: with three tasks and currentIndex 2, a success fails the check 3 < 3, so the run
     * ends with a success that carries the last task's params.
     */
    public void handleResult(TaskResult result) {
        switch (result.status) {
            case TASK_RESULT_SUCCESS:
                // start next task
                Map<String, Object> params = new HashMap<>(currentTask.getParams());
                if (currentIndex + 1 < tasks.size()) {
                    stopTask(currentTask, true);
                    startTaskAt(currentIndex + 1, params);
                    return;
                }
                // finish
                result = TaskResult.success(params);
                break;
            case TASK_RESULT_FAILURE:
                stopTask(currentTask, true);
                break;
            case TASK_RESULT_RETRY:
                params = new HashMap<>(currentTask.getParams());
                // The restart index comes from the current task's getProgress(), the value
                // dispatchProgress pushes through setProgress. A negative value turns the retry
                // into a failure with code 35002.
                int targetIndex = currentTask.getProgress();
                if (targetIndex < 0) {
                    result = new TaskResult(
                            TaskResult.TaskResultStatus.TASK_RESULT_FAILURE,
                            "35002",
                            "retry task index error");
                } else {
                    stopTask(currentTask, true);
                    startTaskAt(targetIndex, params);
                    return;
                }
                break;
            default: {
                stopTask(currentTask, true);
            }
        }
        // FAILURE and any other status reach this point after stopping the current task, and their
        // result is passed on unchanged.
        finishWithResult(result);
    }

    /**
     * Each stop is only posted, so the tasks may still be running when this loop returns.
     */
    public void cancelAllTasks() {
        for (ViewController task : tasks) {
            stopTask(task, true);
        }
    }

    public void dispatchProgress(final int progress) {
        if (currentTask != null) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    currentTask.setProgress(progress);
                }
            });
        }
    }

    /**
     * An index at or past the end of the list finishes the run with a success built from the given
     * params.
     */
    public void startTaskAt(int index, Map<String, Object> params) {
        if (index < tasks.size()) {
            currentIndex = index;
            currentTask = tasks.get(index);
            currentTask.setStatus(index);
            if (params != null) {
                // resultParams keeps growing across tasks; a key set again by a later task
                // replaces the earlier value.
                resultParams.putAll(params);
            }
            // This snapshot keeps later merges, and the clear in finishWithResult, from changing
            // the map the task receives.
            final HashMap<String, Object> eventParams = new HashMap<>(resultParams);
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    currentTask.onEvent2(TaskEngine.this, eventParams);
                }
            });
        } else {
            finishWithResult(TaskResult.success(params));
        }
    }

    public void start(ResultCallback callback) {
        this.callback = callback;
        if (tasks != null && tasks.size() > 0) {
            resultParams.putAll(params);
            startTaskAt(currentIndex, null);
        } else {
            throw new IllegalArgumentException("You should call ZetaAuthTaskEngine#setupTaskList to setup task list.");
        }
    }

    public void finishWithResult(final TaskResult result) {
        // Cancelling and clearing happen at once on the calling thread; only the callback is
        // posted.
        cancelAllTasks();
        tasks.clear();
        resultParams.clear();
        params = null;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
