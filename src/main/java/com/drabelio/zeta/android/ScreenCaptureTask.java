/*
 * Optionally grabs the camera preview after a face result. When params ask for it and the preview
 * is a CameraSurfaceView, PixelCopy copies the surface into an RGB_565 bitmap of screen size,
 * which is compressed and put into collectImgMap under screenCaptureImage. The calling thread
 * waits on a latch for at most 800 ms, so a slow copy lets the task return without the image.
 * Begin, success or failure, and end events report timings.
 */
package com.drabelio.zeta.android;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.PixelCopy;

import com.drabelio.zeta.hardware.CameraSurfaceView;
import com.drabelio.zeta.toyger.face.ToygerFaceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ScreenCaptureTask extends FaceResultHandler {

  public static final String NEED_SCREEN_CAPTURE_KEY = "needScreenCapture";

  public ScreenCaptureTask(FaceTaskContext taskContext) {
    super(taskContext);
  }

  @SuppressLint("NewApi")
  @Override
  public void onFaceResult(List<ToygerFaceInfo> list, final Map<String, Object> params) {
    final CountDownLatch countDownLatch = new CountDownLatch(1);
    // The value is unboxed, so params must hold needScreenCapture as a Boolean.
    boolean isNeedCapture = (boolean) params.get(NEED_SCREEN_CAPTURE_KEY);
    final boolean needCapture = isNeedCapture && taskContext.previewView instanceof CameraSurfaceView;
    Map<String, String> info = new HashMap<>();
    info.put("isNeedScreenCapture", String.valueOf(isNeedCapture));
    info.put("isSupprort", String.valueOf(needCapture));
    final long start = System.currentTimeMillis();
    taskContext.reportEvent("beginCollectScreenImgTask", info);
    if (needCapture) {
      final Bitmap bitmap = Bitmap.createBitmap(taskContext.screenInfo.getWidth(), taskContext.screenInfo.getHeight(),
          Bitmap.Config.RGB_565);
      final CameraSurfaceView cameraSurfaceView = (CameraSurfaceView) taskContext.previewView;
      PixelCopy.request(cameraSurfaceView, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
        @Override
        public void onPixelCopyFinished(int copyResult) {
          long now = System.currentTimeMillis();
          Map<String, String> info = new HashMap<>();
          info.put("timeCost", now - start + "ms");
          if (copyResult == PixelCopy.SUCCESS) {
            // The rate is a share (0.8); the quality a percentage, as ToygerDataCollectTask computes it.
            int quality = (int) (ConfigManager.getInstance().getConfig().imageCompressRate * 100.0F);
            byte[] bytes = BitmapUtils.compressToBytes(bitmap, quality);
            ((ConcurrentHashMap) params.get("collectImgMap")).put("screenCaptureImage", bytes);
            taskContext.reportEvent("screenCaptureImageSuccess", info);
          } else {
            taskContext.reportEvent("screenCaptureImageFailure", info);
          }
          // Counting down in both branches frees the waiting thread whether or not the copy
          // succeeded.
          countDownLatch.countDown();
        }
      }, cameraSurfaceView.getHandler());
    } else {
      // With nothing to capture the latch opens at once and the wait returns immediately.
      countDownLatch.countDown();
    }

    long waitStart = System.currentTimeMillis();
    try {
      // The result of await is ignored; after 800 ms the task goes on even if the copy is still
      // pending.
      countDownLatch.await(800L, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Logger.logException(e);
    }
    // Reports the time spent waiting, apart from the copy time reported in the callback.
    reportElapsed(waitStart);
  }

  private void reportElapsed(long waitStart) {
    long now = System.currentTimeMillis();
    Map<String, String> info = new HashMap<>();
    info.put("timeCost", now - waitStart + "ms");
    taskContext.reportEvent("endCollectScreenImgTask", info);
  }
}
