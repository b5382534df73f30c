/*
 * Captures an OkHttp Call, a DownloadUtils callback, a result code and timing values so that, when
 * this Runnable runs, DownloadUtils.notifyResult receives exactly those values.
 */
package com.dravator.basic.common.utils;

import okhttp3.Call;

public final class CallTaskRunnable implements Runnable {

    public final Call call;
    public final long startTime;
    public final long duration;
    public final DownloadUtils.DownloadCallback callback;
    public final int code;

    public CallTaskRunnable(Call call, DownloadUtils.DownloadCallback callback, int code, long startTime, long duration) {
        this.call = call;
        this.callback = callback;
        this.code = code;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public final void run() {
        DownloadUtils.notifyResult(call, callback, code, startTime, duration);
    }
}
