/*
 * Drives document scanning inside a view stage. init builds a chain of scan action handlers from
 * the action flags, starts the scan service with the saved corner points, and starts a refresh
 * timer and a timeout. Camera frames arrive in onFrame, which either captures one frame on request
 * or feeds the frame to the scan service while the overlay is hidden. The service answers through
 * docCallback: state updates drive the overlay, the prompt and refocusing, and each completion
 * stores the frame under the current action name and moves to the next handler, completing the
 * stage when the chain ends. Errors and timeouts store a code and a message, then abort the stage.
 */
package com.drabelio.zeta.android;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import com.drabelio.zeta.R2;
import com.drabelio.zeta.toyger.algorithm.TGFrame;
import com.drabelio.zeta.toyger.doc.ToygerDocAttr;
import com.drabelio.zeta.toyger.doc.ToygerDocCallback;
import com.drabelio.zeta.toyger.doc.ToygerDocState;
import com.drabelio.zeta.toyger.doc.ToygerScanDocService;
import com.drabelio.zeta.zdoc.ui.hint.MaskAndMessageViewWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocScanTask extends ZDocViewStage implements ToygerCallback, CameraManager.CameraCallback {

  public static final String TAG = "ScanTask";

  public ToygerScanDocService scanService;

  public CameraManager flowController;

  public final long timeoutMillis = 3000;

  public ScanActionHandler             actionChain;
  /**
   * Frames finished by each handler, keyed by action name; the whole map is stored as imageMap in
   * the shared params after every completion.
   */
  public HashMap<String, TGFrame> frameMap = new HashMap<>();
  public RepeatingTimer          timer;
  public ToygerDocState docState;
  public ToygerDocAttr  docAttr;
  public BaseMaskView             mMaskView;
  public MaskAndMessageViewWrapper mMessageViewWrapper;
  /**
   * Time at which the current no-card or blur streak began, or -1 while no streak is running.
   */
  public long                      mBlurStartTime = -1;
  public TimeoutTask timeoutTask;
  /**
   * pendingStateUpdate lets the first state update go to the UI at once; mCaptureRequested makes
   * the next frame be captured instead of scanned.
   */
  public boolean       pendingStateUpdate = true, mCaptureRequested = false;
  public int           pageIndex          = 1;
  public CameraHardware cameraInterface;

  public ToygerDocCallback docCallback = new ToygerDocCallback() {

    @Override
    public boolean onStateUpdated(ToygerDocState docState, ToygerDocAttr docAttr, Map<String, Object> state) {
      DocScanTask.this.docState = docState;
      DocScanTask.this.docAttr = docAttr;
      triggerCheckTimeout();
      // Only the first update is pushed directly; later ones reach the UI through the refresh
      // timer's ticks.
      if (pendingStateUpdate) {
        forwardStateUpdate(docState, docAttr);
        pendingStateUpdate = false;
      }
      refreshCancelCodes();
      return true;
    }

    @Override
    public boolean onComplete(int type, TGFrame frame) {
      // Pushes the last state to the UI before the chain advances.
      forwardStateUpdate(docState, docAttr);
      if (actionChain != null) {
        frameMap.put(actionChain.getActionName(), frame);
        storeParamValue("imageMap", frameMap);
        mReporter.reportEndScanTask(actionChain.getActionName());
        // The finished handler is released before the chain steps to nextHandler; a null
        // nextHandler means the chain is used up.
        actionChain.release();
        actionChain = actionChain.nextHandler;
      }
      // Covers both a chain that has just run out and one that was already null.
      if (actionChain == null) {
        cameraInterface.setPreviewEnabled(false);
        mReporter.reportEndScan();
        completeStage();
      } else {
        // onReset runs on the main thread, while the service is reconfigured for the next action
        // on the calling thread.
        ThreadUtils.runOnMainThread(new Runnable() {
          @Override
          public void run() {
            actionChain.onReset();
          }
        });
        float[] config = (float[]) mSharedParams.get("docConfigPoints");
        mReporter.reportStartScanTask(config, actionChain.getActionName());
        scanService.config(actionChain.getActionName());
      }
      return true;
    }

    @Override
    public boolean onEvent(int eventType, Map<String, Object> info) {
      // On event 1 the camera view and the hardware start routing callbacks and frames to this
      // task, so scanning starts only after that event. On -4 the subErrorCode is mapped to an
      // error code and passed to the camera manager.
      if (eventType == 1) {
        mCameraView.setCameraCallback(DocScanTask.this);
        cameraInterface.setFrameCallback(DocScanTask.this);
        mReporter.reportAlgoInitSuccess();
        float[] config = (float[]) mSharedParams.get("docConfigPoints");
        mReporter.reportStartScanTask(config, actionChain.getActionName());
      } else if (eventType == -4) {
        Integer errorCode = (Integer) info.get("subErrorCode");
        flowController.handleError(ZDocViewErrorCode.fromCode(errorCode));
      }

      // The page limit and the event code are added as strings before the reporter gets the event.
      if (info != null) {
        info.put("pageNumber", String.valueOf(mDocPageLimit));
        info.put("eventCode", String.valueOf(eventType));
      }

      mReporter.handleAlgoMessage(eventType, info);
      return true;
    }
  };

  @Override
  public void releaseScan() {
    // Fields are copied to locals before the null checks; the service field is cleared so that
    // onFrame stops scanning.
    CameraHardware camera = cameraInterface;
    if (camera != null) {
      camera.closeCamera();
    }
    ToygerScanDocService service = scanService;
    if (service != null) {
      service.release();
      scanService = null;
    }
    stopRefreshTimer();
    dismissDialog();
  }

  // Refocuses on the document frame once "no card" or "blur" has lasted for 3 seconds
  private void triggerCheckTimeout() {
    ToygerDocState state = docState;
    if (state == null) {
      return;
    }
    int messageCode = state.messageCode;
    if (messageCode == ToygerDocState.TG_MESSAGE_NO_CARD || messageCode == ToygerDocState.TG_MESSAGE_BLUR) {
      // The first matching state only starts the clock.
      if (mBlurStartTime == -1L) {
        mBlurStartTime = System.currentTimeMillis();
        return;
      }
      if (System.currentTimeMillis() - mBlurStartTime < 3000L) {
        return;
      }
      autoFocus(mMaskView.getDocFrame());
    }
    // Any other message code resets the streak, and so does a refocus, so the next refocus needs
    // another full 3 seconds. For example, blur first seen at 0 ms and still seen at 3200 ms
    // triggers autoFocus on the document frame and restarts the timing.
    mBlurStartTime = -1L;
  }

  private void handleExitRequest() {
    boolean showDialog = true;
    try {
      // If reading the flag throws, the dialog is still shown.
      showDialog = R2.bool.show_exit_dialog();
    } catch (Exception ignore) {
    }
    if (showDialog) {
      flowController.showExitDialog(docState);
    } else {
      onError(ZDocViewErrorCode.USER_EXIT);
    }
  }

  // Bit 1 selects a single handler, bit 2 the primary handler, chained with a secondary one when bit 4 is set
  private ScanActionHandler createActionChain() {
    int flags = mActionFlags;
    if ((flags & 1) == 1) {
      return new SimpleScanHandler(mSharedParams);
    }
    if ((flags & 2) == 2) {
      ScanActionHandler handler = new PrimaryScanHandler(mSharedParams);
      if ((mActionFlags & 4) == 4) {
        handler.nextHandler = new SecondaryScanHandler(mSharedParams);
      }
      return handler;
    }
    // Flags with neither bit 1 nor bit 2 set give no chain, and init treats that as immediate
    // completion.
    return null;
  }

  private void requestCapture() {
    mCaptureRequested = true;
  }

  private void startRefreshTimer() {
    // Any running timer is stopped first, so only one timer ticks at a time.
    if (timer != null) {
      stopRefreshTimer();
    }
    timer = new RepeatingTimer();
    timer.setCallback(new RepeatingTimer.WorkRunnable() {
      @Override
      public void onTick() {
        forwardStateUpdate(docState, docAttr);
      }
    });
    timer.start();
  }

  private void stopRefreshTimer() {
    RepeatingTimer timer = this.timer;
    if (timer != null) {
      timer.setCallback(null);
      this.timer.stop();
      // The field is cleared so that startRefreshTimer builds a fresh timer.
      this.timer = null;
    }
  }

  // Encodes the current message code into the timeout and interrupt cancel codes
  private void refreshCancelCodes() {
    ZDocViewErrorCode timeout = ZDocViewErrorCode.TIMEOUT;
    // These writes change the shared TIMEOUT and SYSTEM_INTERRUPT objects, so any later use of
    // them sees the new codes; for example, message code 5 gives 63005 and 62005. docState must
    // already be set when this runs.
    timeout.code = docState.messageCode + 63000;
    timeout.message = "cancelled from timeout" + CameraManager.describeMessageCode(docState.messageCode);
    ZDocViewErrorCode interrupt = ZDocViewErrorCode.SYSTEM_INTERRUPT;
    interrupt.code = docState.messageCode + 62000;
    interrupt.message = "cancelled from system interrupt" + CameraManager.describeMessageCode(docState.messageCode);
  }

  @Override
  public void onCameraOpened() {
  }

  @Override
  public void onCaptureRequested() {
    requestCapture();
    dismissDialog();
  }

  @Override
  public void onCameraClosed() {
  }

  @Override
  public void onUserAction(int action) {
    super.onUserAction(action);
    // Action 4 releases the camera, the service, the timer and the dialog, then the current
    // handler; action 5 goes through the exit flow.
    if (action == 4) {
      releaseScan();
      ScanActionHandler handler = actionChain;
      if (handler != null) {
        handler.release();
      }
    } else if (action == 5) {
      handleExitRequest();
    }
  }

  @Override
  public void onDialogCancel(int action) {
  }

  @Override
  public void onNextPage(int action) {
    // The page number is pre-incremented, so the first next page reports 2. Hiding the overlay
    // lets onFrame resume scanning, and the same timeout task is scheduled again.
    mReporter.setPageNumber(++pageIndex);
    mOverlayView.setVisibility(View.INVISIBLE);
    mCaptureRequested = false;
    scheduleTimeout(timeoutTask);
  }

  @Override
  public void onSurfaceChanged(double width, double height) {
  }

  public void autoFocus(Rect rect) {
    if (cameraInterface == null) {
      return;
    }
    // The focus centre is the midpoint of the rect, mapped with the view size and the display
    // orientation; for example, left 100, right 300, top 200 and bottom 400 give (200, 300).
    List<Camera.Area> areas = FocusAreaHelper.calculateFocusAreas((rect.left + rect.right) / 2.0F,
        (rect.top + rect.bottom) / 2.0F, mCameraView.getWidth(), mCameraView.getHeight(),
        cameraInterface.getDisplayOrientation());
    cameraInterface.focus(areas, new Camera.AutoFocusCallback() {
      @Override
      public void onAutoFocus(boolean success, Camera camera) {
      }
    });
  }

  @Override
  public void onError(ZDocViewErrorCode errorCode) {
    // Code and message are stored before the stage aborts, so TIMEOUT carries whatever
    // refreshCancelCodes last wrote.
    storeParamValue("code", String.valueOf(errorCode.code));
    storeParamValue("message", errorCode.message);
    abortStage();
  }

  @Override
  public void init(StageContext context, HashMap<String, Object> params) {
    super.init(context, params);
    cameraInterface = mCameraView.getCameraInterface();
    // The camera hardware is published in the shared params under its class name, so it can be
    // looked up there.
    mSharedParams.put(CameraHardware.class.getName(), cameraInterface);
    mReporter.setPageNumber(pageIndex);
    flowController = new CameraManager(mActivity, this);
    scanService = new ToygerScanDocService();
    this.mMaskView = (BaseMaskView) getParamValue(BaseMaskView.class.getName());
    mMessageViewWrapper = (MaskAndMessageViewWrapper) mSharedParams.get(MaskAndMessageViewWrapper.class.getName());
    // The assignment happens inside the condition. Init stops after completeStage when the chain
    // is null.
    if ((actionChain = createActionChain()) == null) {
      mReporter.reportError("the scan action chain is null");
      completeStage();
      return;
    }
    // The saved corner points configure the scan service, which then calls back through
    // docCallback.
    float[] config = (float[]) params.get("docConfigPoints");
    scanService.init(mActivity, docCallback, config);
    BaseMaskView maskView = this.mMaskView;
    if (maskView instanceof DefaultMaskView) {
      ((DefaultMaskView) maskView).initFrame();
    }
    startRefreshTimer();
    // The task is kept so that onNextPage can schedule the same timeout again.
    scheduleTimeout(timeoutTask = new TimeoutTask());
  }

  @Override
  public void onFrame(CameraFrame cameraFrame) {
    TGFrame frame = toTGFrame(cameraFrame);
    // A capture request uses up exactly one frame, and that frame is not scanned.
    if (mCaptureRequested) {
      captureFrame(frame);
      mCaptureRequested = false;
    } else if (scanService != null && mOverlayView.getVisibility() != View.VISIBLE) {
      mReporter.reportScanFrame();
      scanService.scan(frame);
    }
  }

  private void forwardStateUpdate(final ToygerDocState state, final ToygerDocAttr attr) {
    ThreadUtils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        // The checks run on the main thread when the update executes, so a finishing activity or a
        // cleared chain skips the update.
        if (mActivity != null && !mActivity.isFinishing() && state != null && actionChain != null) {
          actionChain.updateOverlay(state, mDocName, mDocPageLimit);
          actionChain.showMessage(mMessageViewWrapper, state, mDocName, mDocPageLimit);
          float[] points = state.points;
          if (points != null) {
            // The latest corner points are saved so that they go out with the next scan task
            // report.
            storeParamValue("docConfigPoints", points);
          }
        }
      }
    });
  }

  /**
   * Timeout action that reports TIMEOUT, whose code and message come from the last
   * refreshCancelCodes call.
   */
  public class TimeoutTask implements Runnable {
    public TimeoutTask() {
    }

    @Override
    public void run() {
      DocScanTask.this.onError(ZDocViewErrorCode.TIMEOUT);
    }
  }
}
