/*
 * Shows the camera preview and drives one camera shared by all instances. Surface lifecycle
 * callbacks open the camera, start the preview and close it, reporting success or failure to the
 * registered callback. A short tap autofocuses at the touch point and shows an indicator above the
 * view. The camera must be obtained through getCamera, getCameraInterface or setPreviewEnabled
 * before the surface is created, since the lifecycle methods act only on a non-null camera.
 */
package com.drabelio.zeta.hardware;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.drabelio.zeta.android.AndroidCamera;
import com.drabelio.zeta.android.CameraAreaUtils;
import com.drabelio.zeta.android.CameraControl;
import com.drabelio.zeta.android.CameraHardware;
import com.drabelio.zeta.android.FocusIndicator;
import com.drabelio.zeta.android.Logger;
import com.drabelio.zeta.android.ToygerCallback;

import java.util.List;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback,
        CameraControl {

  public static final String TAG = "CameraSurfaceView";
  /**
   * Static, so every view shares one camera; releaseCamera only drops this reference, and the next
   * getCamera fetches it again.
   */
  public static CameraHardware camera;

  public SurfaceHolder holder;
  public Context appContext;
  public ToygerCallback cameraCallback;
  public FocusIndicator focusIndicator;
  public final long tapTimeoutMs = 200; // 轻击事件时间阈值,单位ms
  /**
   * Maximum movement in pixels, on each axis, for a touch to count as a tap.
   */
  public final long tapSlop = 10;
  public long touchDownTime;
  public float touchDownX;
  public float touchDownY;
  public long touchDuration; // 每次点击事件的持续时间

  public CameraSurfaceView(Context context) {
    this(context, null);
  }

  public CameraSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);

    appContext = context.getApplicationContext();
    holder = getHolder();
    holder.setFormat(PixelFormat.TRANSPARENT);
    holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    holder.addCallback(this);
    focusIndicator = new FocusIndicator(appContext);
  }

  public static FocusIndicator getFocusIndicator(CameraSurfaceView surfaceView) {
    return surfaceView.focusIndicator;
  }

  public static CameraHardware getCamera(Context context) {
    if (camera == null) {
      camera = AndroidCamera.getInstance(context);
    }
    return camera;
  }

  public static void releaseCamera() {
    camera = null;
  }

  /**
   * Index right after this view in its container.
   */
  private int indexAfterSelf(ViewGroup vg) {
    final int numChildren = vg.getChildCount();
    int i = 0;
    for (; i < numChildren; i++) {
      View view = vg.getChildAt(i);
      if (view == this) {
        return i + 1;
      }
    }

    // If this view is not a child of vg, the index equals the child count, so the indicator is
    // appended at the end.
    return numChildren;
  }

  @Override
  public CameraHardware getCameraInterface() {
    return getCamera(getContext());
  }

  public SurfaceHolder getSurfaceHolder() {
    return holder;
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    Logger.log(TAG, "surfaceCreated...");
    if (camera != null) {
      camera.setCallback(cameraCallback);
    }
    try {
      if (camera != null) {
        camera.openCamera();
      }
    } catch (Exception e) {
      // An open failure reports onError(-1) and skips onCameraOpened.
      if (cameraCallback != null) {
        cameraCallback.onError(-1);
      }
      return;
    }
    if (cameraCallback != null) {
      cameraCallback.onCameraOpened();
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    Logger.log(TAG, "surfaceChanged...");
    if (camera != null) {
      try {
        // On preview start failure the callback gets onError(-1), and onSurfaceChanged is never
        // sent.
        camera.startPreview(this.holder, width, height);
      } catch (Exception e) {
        if (cameraCallback != null) {
          cameraCallback.onError(-1);
        }
        return;
      }

      if (cameraCallback != null) {
        // Reports preview dimensions according to rotation: a 1280x720 preview gives 720x1280 at
        // 90 or 270 degrees and 1280x720 at 0 or 180; any other value keeps the surface size.
        int rotation = camera.getDisplayOrientation();
        if (rotation == 90 || rotation == 270) {
          width = camera.getPreviewHeight();
          height = camera.getPreviewWidth();
        } else if (rotation == 0 || rotation == 180) {
          width = camera.getPreviewWidth();
          height = camera.getPreviewHeight();
        }

        cameraCallback.onSurfaceChanged(width, height);
      }
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    Logger.log(TAG, "surfaceDestroyed...");
    if (camera != null) {
      camera.closeCamera();
      camera.setCallback(null);
    }

    if (cameraCallback != null) {
      cameraCallback.onSurfaceDestroyed();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Non-clickable views fall back to default handling, so taps don't trigger focus.
    if (!isClickable()) {
      return super.onTouchEvent(event);
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchDownTime = System.currentTimeMillis();
        touchDownX = event.getX();
        touchDownY = event.getY();
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        touchDuration = System.currentTimeMillis() - touchDownTime;
        focusAt(touchDownX, event.getX(), touchDownY, event.getY());
        break;

      default:
        break;
    }

    // Returning true consumes ACTION_DOWN, which is needed for the later ACTION_UP to reach this
    // view.
    return true;
  }

  private void focusAt(float touchDownX, float eventX, float touchDownY, float eventY) {
    if (camera == null) {
      return;
    }

    // A tap needs under 10 px of movement on each axis and under 200 ms: down at (100,100) and up
    // at (105,108) after 150 ms focuses, while up at (115,100) does not.
    if (Math.abs(eventX - touchDownX) < tapSlop && Math.abs(eventY - touchDownY) < tapSlop
            && touchDuration < tapTimeoutMs) {
      // Detaching from any previous parent lets the indicator be re-added without addView
      // throwing.
      ViewParent vp = focusIndicator.getParent();
      if (vp != null) {
        ((ViewGroup) vp).removeView(focusIndicator);
      }
      ViewGroup parent = (ViewGroup) getParent();
      int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
      // Inserted right after this view so it draws above the preview.
      parent.addView(focusIndicator, indexAfterSelf(parent), new ViewGroup.LayoutParams(wrap, wrap));

      focusIndicator.setLocation(eventX, eventY);
      focusIndicator.show();
      // The focus area is built from the release point, the view size and the display orientation.
      final List<Camera.Area> focusArea = CameraAreaUtils.buildFocusAreas(eventX, eventY,
              getWidth(), getHeight(), camera.getDisplayOrientation());
      camera.autoFocus(focusArea, new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean result, Camera camera) {
          // Runs when autofocus completes, whatever the result, telling the indicator focusing has
          // finished.
          CameraSurfaceView.getFocusIndicator(CameraSurfaceView.this).onFocusFinished();
        }
      });
    }
  }

  @Override
  public void setCameraCallback(ToygerCallback callback) {
    cameraCallback = callback;
  }

  @Override
  public void setPreviewEnabled(boolean enabled) {
    // Creates the shared camera if it is missing so the flag reaches it.
    getCamera(appContext);
    if (camera != null) {
      camera.setPreviewEnabled(enabled);
    }
  }
}
