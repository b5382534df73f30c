/*
 * Serves as the base for one unit of work in ALogicService. A subclass implements invokeLogic,
 * runs work on the concurrent queue or the ordered queue, and answers through callbacks that write
 * into the request bundle and send it back. Replies travel through the shared RemoteCallbackList
 * to the one listener whose cookie equals the bundle's presenter value. The same bundle carries
 * the input and every reply, so each reply holds the request keys plus the ret, error or progress
 * entries. Code 130 marks a result or an error, 134 marks download progress and 135 marks upload
 * progress.
 */
package com.dravator.basic.common.http.logic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.OnReplayAidlInterface;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.DebugLog;

import callback.LogicCallback;
import queue.OrderQueue;
import task.BaseManager;
import task.ConcurrenceTask;

public abstract class BaseLogic {

    /**
     * This is the only queue that cancelTask clears, so actions on the ordered queue keep running
     * after a cancel.
     */
    protected BaseManager mConcurrenceQueue = new BaseManager();
    protected OrderQueue mOrderQueue = new OrderQueue();

    //回调
    protected Messenger replyTo;
    //回调
    protected ReplyCallback defaultCallBack;

    //传入的参数
    protected Bundle param;
    //上下文对象
    protected Context context;
    //接口回调
    protected RemoteCallbackList remoteCallbackList;

    /**
     * Writes three upload keys into the shared bundle and replies with code 135, and the listener
     * reads progress from those keys.
     */
    public RetrofitManager.UploadProgressCallback uploadProcessCallback = new RetrofitManager.UploadProgressCallback() {  //上传进度回调
        @Override
        public void onProgress(long currentSize, long totalSize, boolean result) {
            param.putLong("upload_currentSize", currentSize);
            param.putLong("upload_totalSize", totalSize);
            param.putBoolean("upload_result", result);
            replyUploadProcess(replyTo, param);
        }
    };
    /**
     * Writes the download keys in the same way and replies with code 134.
     */
    public RetrofitManager.DownloadProgressCallback downloadProcessCallback = new RetrofitManager.DownloadProgressCallback() {  //下载进度回调
        @Override
        public void onProgress(long currentSize, long totalSize, boolean result) {
            param.putLong("download_currentSize", currentSize);
            param.putLong("download_totalSize", totalSize);
            param.putBoolean("download_result", result);
            replyDownloadProcess(replyTo, param);
        }
    };

    /**
     * Success and error both reply with 130, and the listener tells them apart by the ret or error
     * key. onSuccess casts t to Parcelable, so a result of any other type throws there.
     */
    public class ReplyCallback<T> implements LogicCallback<T> {
        @Override
        public void onSuccess(T t) {
            param.putParcelable("ret", (Parcelable) t);
            replyRequest(130, param);
        }

        @Override
        public void onError(Throwable e) {
            param.putString("error", e.getMessage());
            replyRequest(130, param);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * This constructor leaves remoteCallbackList null, so replyRequest logs and drops every reply.
     */
    public BaseLogic(Context context, Messenger replyTo, Bundle param) {
        this.context = context;
        this.param = param;
        this.replyTo = replyTo;
        defaultCallBack = new ReplyCallback();
    }

    /**
     * The caller's callback becomes defaultCallBack, but remoteCallbackList stays null here as
     * well.
     */
    public BaseLogic(Context context, ReplyCallback callback, Bundle param) {
        this.context = context;
        this.param = param;
        this.defaultCallBack = callback;
    }

    /**
     * ALogicService builds logics reflectively through this signature, so each subclass must
     * declare it.
     */
    public BaseLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        this.context = context;
        this.param = param;
        this.remoteCallbackList = remoteCallbackList;
        defaultCallBack = new ReplyCallback();
    }

    public boolean reply() {
        return true;
    }

    /**
     * Sends to the first listener whose cookie equals param's presenter value. Every exception is
     * printed rather than thrown, including a remote call that fails.
     */
    public void replyRequest(int what, Bundle param) {
        try {
            if (remoteCallbackList == null) {
                DebugLog.error("remoteCallbackList is null");
                return;
            }
            // All logics share the list, and it takes one broadcast at a time.
            synchronized (remoteCallbackList) {
                int N;
                try {
                    // beginBroadcast throws if a broadcast is already open. In that case the open
                    // broadcast is closed and the call goes on as if there were no listeners.
                    N = remoteCallbackList.beginBroadcast();
                } catch (Exception e) {
                    remoteCallbackList.finishBroadcast();
                    N = 0;
                }
                try {
                // With no registered listener, nobody can take the reply, so the service is told
                // to stop.
                if (N == 0) {
                    remoteCallbackList.beginBroadcast();
                    context.stopService(new Intent(context,
                            ALogicService.class));
                } else {
                    // Only one listener is answered, because the loop breaks after the first
                    // match. A listener registered with a null name makes equals throw, and the
                    // outer catch prints that exception after finally has run.
                    for (int i = 0; i < N; i++) {
                        if (((String) remoteCallbackList.getBroadcastCookie(i)).equals(
                                param.getString("presenter"))) {
                            OnReplayAidlInterface boardItem = (OnReplayAidlInterface) remoteCallbackList
                                    .getBroadcastItem(i);
                            if (boardItem != null) {
                                boardItem.handleReplay(what, param);
                                break;
                            }
                        }
                    }
                }
                } finally {
                    // Each broadcast must be closed here, or the next beginBroadcast on this
                    // shared list would throw.
                    remoteCallbackList.finishBroadcast();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void replyUploadProcess(Messenger messenger, Bundle param) {
        replyRequest(135, param);
    }


    public void replyDownloadProcess(Messenger messenger, Bundle param) {
        replyRequest(134, param);
    }

    public void setUploadProcessCallback(RetrofitManager.UploadProgressCallback uploadProcessCallback) {
        this.uploadProcessCallback = uploadProcessCallback;
    }

    public void setDownloadProcessCallback(RetrofitManager.DownloadProgressCallback downloadProcessCallback) {
        this.downloadProcessCallback = downloadProcessCallback;
    }

    /**
     * ALogicService calls this for a cancel request whose key matches this logic.
     */
    public void cancelTask() {
        if (mConcurrenceQueue != null) {
            mConcurrenceQueue.cancelAll();
        }
    }

    /**
     * Wraps the task in a TaskRunnable and hands it to this logic's own concurrent queue.
     */
    public void fireConcurrenceTask(ConcurrenceTask task) {
        if (mConcurrenceQueue != null) {
            BaseManager.TaskRunnable taskRunnable = new BaseManager.TaskRunnable<>();
            taskRunnable.setTask(task);
            mConcurrenceQueue.execute(taskRunnable);
        }
    }

    /**
     * The action, its data and its callback are queued together, and the ordered queue decides
     * when the action runs.
     */
    public void fireOrderActionQueue(OrderQueue.Action releaseQueueTask, Object data, LogicCallback callback) {
        OrderQueue orderQueue = mOrderQueue;
        if (orderQueue != null) {
            orderQueue.enqueue(releaseQueueTask, data, callback);
        }
    }

    public abstract void invokeLogic();

    /**
     * The cast to T is unchecked, so a T that does not match the stored parcelable fails at the
     * caller's assignment. If the key is absent, the result is null.
     */
    public <T> T getCommonParams() {
        return param.getParcelable("logic_param_key");
    }
}
