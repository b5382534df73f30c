/*
 * Runs the native safety check on a pool thread with a 2 s limit and reports the outcome once to
 * callback. A result with code 0 calls onSuccess; anything else calls onFailure with code 110 and
 * a message. Holder provides a shared instance, created when Holder is first used. callback must
 * be set before check is called, and it is cleared after each report, so a later check reports
 * nothing until a new callback is assigned.
 */
package app.zallero.capture;

import android.text.TextUtils;

import cn.obdavio.sdk.zallero.util.WzFutureResult;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public class SafetyChecker {

    public interface SafetyCheckCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }

    public SafetyCheckCallback callback;

    public static class Holder {
        public static final SafetyChecker instance = new SafetyChecker();
    }

    public final ExecutorService executor;

    public SafetyChecker() {
        // With a SynchronousQueue, every submit needs an idle or new thread. Up to 10 threads can
        // run, extra threads exit after 500 ms idle, and an eleventh concurrent submit is rejected
        // with an exception that the catch in check handles.
        executor = new ThreadPoolExecutor(1, 10, 500, TimeUnit.MILLISECONDS,
                new SynchronousQueue<Runnable>(),
                new ThreadFactory() {
                    private final AtomicInteger counter = new AtomicInteger(1);
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "SafetyCheck #" + counter.getAndIncrement());
                    }
                },
                new ThreadPoolExecutor.AbortPolicy());
    }

    public void check() {
        String msg = null;
        WzFutureResult ret = null;
        try {
            ret = (WzFutureResult) executor.submit(new SafetyCheckTask(this)).get(2000, TimeUnit.MILLISECONDS);
            if (ret != null) {
                msg = ret.getMessage();
            } else {
                msg = "安全检测启动失败(0x19)";
            }
        } catch (Exception e) {
            if (e instanceof ExecutionException) {
                if (e.getCause() instanceof WzFutureResult) {
                    ret = (WzFutureResult) e.getCause();
                    if (ret != null) {
                        msg = ret.getMessage();
                    }
                }
            } else if (!TextUtils.isEmpty(e.getMessage()) && !(e instanceof TimeoutException)) {
                String[] array = e.getMessage().split(": ");
                if (array.length > 1) {
                    msg = array[1];
                } else {
                    msg = e.getMessage();
                }
            } else {
                msg = "安全检测启动失败(0x18)";
            }
        } finally {
            // A failure is always reported as 110, whatever retCode the check returned.
            if (ret != null && ret.getRetCode() == 0) {
                if (callback != null) {
                    callback.onSuccess();
                    callback = null;
                }
            } else {
                if (callback != null) {
                    callback.onFailure(110, msg);
                    callback = null;
                }
            }
        }
    }

}
