/*
 * Single-method callback through which a TaskResult is passed to the caller.
 */
package com.drabelio.zeta.android;

public interface ResultCallback {

    void onResult(TaskResult taskResult);
}
