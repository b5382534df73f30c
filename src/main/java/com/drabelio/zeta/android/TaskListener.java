package com.drabelio.zeta.android;

/**
 * Callbacks for a task's lifecycle: prepare, progress updates, then completion.
 */
public interface TaskListener {

    /**
     * is called when the task has been prepared
     */
    void onPrepare();

    /**
     * is called when task progress updated
     * @param current current progress
     */
    void onProgress(float current);

    /**
     * is called when the task is complete
     */
    void onComplete();
}
