/*
 * Launches the camera, takes the bitmap returned in the result, and turns it into an image token
 * or an error message for a PhotoCallback on the main thread. takePhoto starts the camera
 * activity. The hosting Activity must pass its result to onActivityResult, which starts a
 * dedicated thread for recognizeFace. That thread submits a face-crop task and a safety-check task
 * to the executor and blocks on both futures. postResult then hands the outcome to the main
 * looper, and after release any later result is ignored.
 */
package app.zallero.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.util.WzFutureResult;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import loading.LoadingDialog;
import zallero.util.BitmapUtils;

public class PhotoTaker {
    public interface PhotoCallback {
        void onSuccess(String imgToken);

        void onFailure(String msg);
    }

    /**
     * The queue is unbounded, so the pool never grows past its single core thread, and submitted
     * tasks run one at a time in submit order.
     */
    public final ExecutorService executor;
    public PhotoCallback callback;
    /**
     * Matched in onActivityResult so that only this class's camera result is handled.
     */
    private final static int REQUEST_IMAGE_CAPTURE = 10086;
    public Context context;
    public final Handler mainHandler;

    public PhotoTaker(Context context, PhotoCallback callback) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        this.callback = callback;
        this.executor = new ThreadPoolExecutor(1, 2, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(),
                new ThreadFactory() {
                    private final AtomicInteger counter = new AtomicInteger(1);
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "TakePhoto #" + counter.getAndIncrement());
                    }
                },
                new ThreadPoolExecutor.AbortPolicy());
    }

    public void release() {
        callback = null;
        // With queued posts and the callback cleared, a recognizeFace that is still running can
        // only post runnables that find callback null and return.
        mainHandler.removeCallbacksAndMessages(null);
        context = null;
        if (executor != null) {
            try {
                executor.shutdown();
                // Running tasks get 300 ms to finish before they are interrupted.
                if (!executor.awaitTermination(300, TimeUnit.MILLISECONDS)) {
                    executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;
            // Bundle获取一个值为"data"的Bitmap
            if (data != null && data.getExtras() != null) {
                // Reads the bitmap that the camera activity placed under the "data" extra. Missing
                // extras and a missing bitmap both report the take-photo failure string.
                bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    if (callback != null) {
                        callback.onFailure(context != null ? context.getString(R.string.wa_take_photo_fail): null);
                    }
                } else {
                    if (context != null) {
                        LoadingDialog.create(context).setMessage(context.getString(R.string.wa_loading_live)).show();
                    }
                    // Runs on a separate thread, which blocks while waiting on the futures.
                    final Bitmap photo = bitmap;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            recognizeFace(photo);
                        }
                    }, "TakePhoto recognize").start();
                }
            } else {
                if (callback != null) {
                    callback.onFailure(context != null ? context.getString(R.string.wa_take_photo_fail) : null);
                }
            }
        }
    }

    /**
     * Posts exactly one result: the try posts and sets reported on every path that reaches its
     * end, and otherwise the finally posts. Success needs a non-empty token from the crop and a
     * check result with code 0. A token with a missing or nonzero check result posts the fixed
     * face-recognition-failed message.
     */
    public final void recognizeFace(final Bitmap bitmap) {
        String msg = null;
        String imgToken = null;
        WzFutureResult ret = null;
        boolean reported = false;
        try {
            Future<String> cropFuture = executor.submit(new FaceCropTask(this, bitmap));
            Future<WzFutureResult> checkFuture = executor.submit(new SafetyCheckTask(SafetyChecker.Holder.instance));
            // The executor runs tasks one at a time, so the check starts only after the crop
            // finishes, and the 2 s wait below covers the check alone.
            imgToken = cropFuture.get(10000, TimeUnit.MILLISECONDS);
            if (!TextUtils.isEmpty(imgToken)) {
                WzFutureResult checkResult = checkFuture.get(2000, TimeUnit.MILLISECONDS);
                if (checkResult != null && checkResult.getRetCode() == 0) {
                    postResult(imgToken, null);
                } else {
                    postResult(null, "人脸识别失败，请重新采集");
                }
            } else {
                postResult(null, "人脸识别失败，请重新采集");
            }
            reported = true;
        } catch (Exception e) {
            // A task failure arrives wrapped. A WzFutureResult cause, such as the -1
            // unreadable-photo result, supplies its own message and code; any other cause supplies
            // only its message.
            if (e instanceof ExecutionException) {
                if (e.getCause() instanceof WzFutureResult) {
                    ret = (WzFutureResult) e.getCause();
                    if (ret != null) {
                        msg = ret.getMessage();
                    }
                } else {
                    ret = null;
                    msg = e.getCause().getMessage();
                }
            } else if (!TextUtils.isEmpty(e.getMessage()) && !(e instanceof TimeoutException)) {
                // Keeps the piece after the first ": "; for example,
                // "java.lang.IllegalStateException: busy" gives "busy".
                String[] array = e.getMessage().split(": ");
                if (array.length > 1) {
                    msg = array[1];
                } else {
                    msg = e.getMessage();
                }
            } else {
                // Timeouts and exceptions without a message, such as a crop that takes more than
                // 10 s, get this fixed message.
                msg = "安全检测启动失败(0x18)";
            }
        } finally {
            // A success is still possible here only with a token and a non-null ret whose code is
            // 0. After a timeout ret stays null, so the outcome is a failure.
            if (!reported && !TextUtils.isEmpty(imgToken) && ret != null && ret.getRetCode() == 0) {
                postResult(imgToken, null);
            } else if (!reported) {
                postResult(null, msg);
            }
        }
    }

    private void postResult(final String imgToken, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread when the post runs, because release may have cleared
                // it by then.
                if (callback == null) return;
                if (imgToken != null) callback.onSuccess(imgToken);
                else callback.onFailure(msg);
            }
        });
    }

    public void takePhoto() {
        if (context == null) {
            if (callback != null) callback.onFailure("数据解析错误，请联系相关技术人员");
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri = BitmapUtils.createTempImageUri(context);
            intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
            intent.putExtra(MediaStore.EXTRA_SHOW_ACTION_ICONS, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Precondition: context must be an Activity, otherwise this cast throws
            // ClassCastException.
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }
}
