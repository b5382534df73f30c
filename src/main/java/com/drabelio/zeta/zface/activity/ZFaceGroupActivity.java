/*
 * Runs a face scan screen that shows the camera preview and passes the scan engine's callbacks to
 * a UI adapter. On create it checks the config, builds the preview and the FaceTaskContext
 * controller, and loads an adapter class named in the app's manifest meta-data. That adapter
 * becomes the view, notify and algo protocol. Engine callbacks such as face info, colour changes,
 * events and scan end are passed on to the adapter on the UI thread, and lifecycle changes pause
 * or resume the controller. The state field moves from INIT to CREATEVIEW, RUNNING or PAUSED, and
 * finally EXIT, after which pause() has no effect.
 */
package com.drabelio.zeta.zface.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.drabelio.zeta.android.ActivityHandler;
import com.drabelio.zeta.android.ActivityState;
import com.drabelio.zeta.android.BioCameraActivity;
import com.drabelio.zeta.android.BioResponse;
import com.drabelio.zeta.android.BitmapUtils;
import com.drabelio.zeta.android.BrightnessUtils;
import com.drabelio.zeta.android.CameraControl;
import com.drabelio.zeta.android.ConfigManager;
import com.drabelio.zeta.android.FaceHelper;
import com.drabelio.zeta.android.FaceInfo;
import com.drabelio.zeta.android.FaceTaskContext;
import com.drabelio.zeta.android.FrameData;
import com.drabelio.zeta.android.Logger;
import com.drabelio.zeta.android.ResultCode;
import com.drabelio.zeta.android.ThreadUtils;
import com.drabelio.zeta.android.TrackingReporter;
import com.drabelio.zeta.android.ZFaceHost;
import com.drabelio.zeta.api.ZetaFaceConfig;
import com.drabelio.zeta.hardware.CameraSurfaceView;
import com.drabelio.zeta.toyger.face.LivenessAction;
import com.drabelio.zeta.toyger.face.ToygerFaceAttr;
import com.drabelio.zeta.zface.ui.ZetaActivityState;
import com.drabelio.zeta.zface.ui.ZetaCameraView;
import com.drabelio.zeta.zface.ui.ZetaColorState;
import com.drabelio.zeta.zface.ui.ZetaErrorCode;
import com.drabelio.zeta.zface.ui.ZetaFaceAlgoProtocol;
import com.drabelio.zeta.zface.ui.ZetaFaceMessage;
import com.drabelio.zeta.zface.ui.ZetaFaceNotifyProtocol;
import com.drabelio.zeta.zface.ui.ZetaFaceUIAdapter;
import com.drabelio.zeta.zface.ui.ZetaFaceViewProtocol;
import com.drabelio.zeta.zface.ui.ZetaInstanceDelegate;
import com.drabelio.zeta.zface.ui.ZetaMotionState;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * Acts as both the host the controller calls back into and the delegate the UI adapter calls to
 * end the scan through exit().
 */
public class ZFaceGroupActivity extends BioCameraActivity implements ZFaceHost, ZetaInstanceDelegate {
    public static final String TAG = "ZFaceGroupActivity";
    public CameraSurfaceView previewView;
    public TrackingReporter screenController;
    public ActivityHandler handler;
    public ZetaCameraView cameraView;
    public ImageView lastFrameView;

    /**
     * True until the first onResume, which reports device info and sets screen brightness only
     * once.
     */
    public boolean firstResume;
    public FaceHelper faceHelper;
    public FaceTaskContext controller;
    public ZetaFaceNotifyProtocol notifyProtocol;
    public ZetaFaceViewProtocol viewProtocol;
    public ZetaFaceAlgoProtocol algoProtocol;
    public Bitmap faceBitmap;
    /**
     * Permission state saved in onPause; resumeCamera only acts when this was false, so a grant
     * made while paused is picked up on return.
     */
    public boolean wasCameraGranted;
    /**
     * Set in every onPause; once true, each later onResume runs resumeCamera.
     */
    public boolean paused;
    /**
     * -1 until the first onFaceInfo; the latest value is folded into timeout, quality and action
     * error codes by buildErrorInfo.
     */
    public int lastFaceState;
    public int previewX;
    public int previewY;
    /**
     * Liveness action in progress. It is set by event -10 and cleared by event -11, by start(), or
     * when onFaceInfo reports no face.
     */
    public String currentAction;
    public ActivityState state;

    public ZFaceGroupActivity() {
        firstResume = true;
        handler = new ActivityHandler(this, Looper.getMainLooper());
        faceBitmap = null;
        wasCameraGranted = false;
        paused = false;
        lastFaceState = -1;
        state = ActivityState.INIT;
    }

    /**
     * Maps by ordinal, so the order of ZetaErrorCode constants decides the result. Ordinals 0 to 2
     * add lastFaceState to the code and append its name to the message, ordinals 3 and 4 map
     * directly, and any other ordinal returns null so exit() falls back to
     * errorCode.getErrorCode(). For example, with lastFaceState 2 a timeout gives TIMEOUT's code
     * plus 2, and with the initial -1 the code drops by 1.
     */
    private ResultCode buildErrorInfo(ZetaErrorCode errorCode) {
        // error processing: some result codes carry the last face state
        ResultCode resultCode = null;
        switch (errorCode.ordinal()) {
            case 0:
                resultCode = ResultCode.TIMEOUT;
                resultCode.code += lastFaceState;
                resultCode.message += describeFaceState(lastFaceState);
                break;

            case 1:
                resultCode = ResultCode.IMAGE_QUALITY_ERROR;
                resultCode.code += lastFaceState;
                resultCode.message += describeFaceState(lastFaceState);
                break;

            case 2:
                resultCode = ResultCode.ACTION_ERROR;
                resultCode.code += lastFaceState;
                resultCode.message += describeFaceState(lastFaceState);
                break;
            case 3:
                resultCode =  ResultCode.SERVER_BUSY;
                break;
            case 4:
                resultCode =  ResultCode.INIT_FAILED;
                break;
        }
        return resultCode;
    }

    /**
     * The enum constant's string form is concatenated, so an unmatched state shows whatever
     * getEnum returns for it.
     */
    private String describeFaceState(int faceState) {
        ZetaFaceMessage message = ZetaFaceMessage.getEnum(faceState);
        return "; the last face state is: " + message;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Does nothing when permission was already held at the last pause. Otherwise a fresh grant
     * shows the preview and restarts the controller, and a missing one tells the view protocol.
     */
    private void resumeCamera() {
        boolean hasCameraPermission = hasCameraPermission();
        if (!wasCameraGranted) {
            if (hasCameraPermission) {
                onCameraGranted();
                start();
            } else {
                onCameraDenied();
            }
        }
    }

    @Override
    public void onCameraDenied() {
        if(viewProtocol != null) {
            viewProtocol.onCameraPermissionFailed();
        }
    }

    /**
     * The preview starts INVISIBLE in onCreate, so this visibility check makes createFaceView run
     * only on the first grant and not again.
     */
    @Override
    public void onCameraGranted() {
        if(previewView.getVisibility() == View.VISIBLE) {
            return;
        }
        previewView.setVisibility(View.VISIBLE);
        if(viewProtocol != null) {
            viewProtocol.createFaceView(cameraView);
        }
    }

    private void bindListeners() {
        createController(this, previewView);
    }

    public View getPreviewView() {
        return previewView;
    }

    /**
     * The last-frame image is added after the preview, so in child drawing order it sits above the
     * live preview and can cover it while paused or after the scan ends.
     */
    public void initCameraView() {
        cameraView = new ZetaCameraView(this);
        cameraView.addView(previewView);
        cameraView.addView(lastFrameView);
        initFaceHelper();
    }

    private void initFaceHelper() {
        this.faceHelper = new FaceHelper();
        this.faceHelper.bind(this);
    }

    /**
     * Reads the adapter class name from manifest meta-data and builds it through its public
     * constructor taking this activity, this delegate and the face config. The instance must
     * implement all three protocol interfaces. Any failure, such as missing meta-data, no matching
     * constructor or a failed cast, is caught and printed, which leaves the protocols that were
     * not yet set as null; every caller checks them for null.
     */
    public void loadUiAdapter() {
        Context context = getContext();
        Class<?> clazz;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String name = applicationInfo.metaData.getString("com.drabelio.zeta.zface.ui");
            if (!TextUtils.isEmpty(name)) {
                clazz = Class.forName(name);
                Constructor<?> constructor = clazz
                        .getConstructor(ZFaceGroupActivity.class, ZetaInstanceDelegate.class, ZetaFaceConfig.class);
                ZetaFaceUIAdapter adapter = (ZetaFaceUIAdapter) constructor
                        .newInstance(this, this, ConfigManager.getInstance().getFaceConfig());
                System.out.println(adapter);
                // Set before the casts, so a failed cast still leaves the state at CREATEVIEW.
                state = ActivityState.CREATEVIEW;
                setViewProtocol((ZetaFaceViewProtocol) adapter);
                setNotifyProtocol((ZetaFaceNotifyProtocol) adapter);
                setAlgoProtocol((ZetaFaceAlgoProtocol) adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean checkConfig() {
        if (ConfigManager.getInstance().getConfig() == null) {
            Logger.error(new IllegalStateException("null == ZetaConfig"));
            return false;
        }
        return true;
    }

    /**
     * Stores the controller in the field used everywhere else; onCreate passes the preview surface
     * as its camera control.
     */
    public FaceTaskContext createController(ZFaceHost zFaceHost, CameraControl cameraControl) {
        controller = new FaceTaskContext(zFaceHost, cameraControl);
        return controller;
    }

    @Override
    public void onBackPressed() {
        if(viewProtocol != null) {
            viewProtocol.onActivityState(ZetaActivityState.Zeta_Activity_Back_Pressed);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a config the activity finishes at once, before any view or controller exists.
        if (!this.checkConfig()) {
            finish();
            return;
        }

        this.screenController = new TrackingReporter();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must be created before bindListeners, which hands it to the controller, and stays
        // invisible until camera permission is granted.
        this.previewView = new CameraSurfaceView(this);
        this.previewView.setVisibility(View.INVISIBLE);
        this.lastFrameView = new ImageView(this);

        this.bindListeners();
        this.loadUiAdapter();
        this.initCameraView();
        this.checkCameraPermission();

        // Runs last, after the adapter and the camera view exist and the permission check has been
        // made.
        this.controller.init();
    }

    @Override
    public void record(String method, String subMethod, String message) {
        controller.record(method, subMethod, message);
    }

    @Override
    public void onDestroy() {
        // Releases the controller before destroying it and before the adapter hears about the
        // destroy.
        closeActivity(true);
        if(viewProtocol != null) {
            viewProtocol.onActivityState(ZetaActivityState.Zeta_Activity_Destroyed);
        }
        if(controller != null){
            controller.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void closeActivity(boolean isForce) {
        super.closeActivity(isForce);
        if(controller != null) {
            controller.release();
        }
    }

    /**
     * Handles four event codes: -19 algorithm start, -14 end of position detection, -10 start of a
     * challenge action and -11 end of one. Every event, handled or not, is also tracked as
     * triggerEvent.
     */
    @Override
    public void onEvent(int eventCode, Map<String, Object> extInfo) {
        if (eventCode == -19) {
            // algorithm started
            if (algoProtocol != null) {
                algoProtocol.notifyStart();
            }
        } else if (eventCode == -14) {
            // position detection finished
            this.controller.trackAction("posDetectEnd", currentAction);
        } else if (eventCode == -10) {
            // challenge action started
            currentAction = (String) extInfo.get("result");
            if (algoProtocol != null && !currentAction.equals(LivenessAction.ACTION_VIEW_SCALE)) {
                algoProtocol.notifyAlgoStart(currentAction);
            }
            this.controller.trackAction("challengeStart", currentAction);
        } else if (eventCode == -11) {
            // challenge action finished
            if (algoProtocol != null && currentAction != null
                    && !currentAction.equals(LivenessAction.ACTION_VIEW_SCALE)) {
                algoProtocol.notifyAlgoEnd(currentAction);
            }
            this.controller.trackAction("challengeEnd", currentAction);
            // Cleared after tracking, so challengeEnd is still logged with the action name.
            currentAction = null;
        }
        this.controller.trackEvent("triggerEvent", eventCode);
    }

    @Override
    public void onPause() {
        if(viewProtocol != null) {
            viewProtocol.onActivityState(ZetaActivityState.Zeta_Activity_Pause);
        }
        Logger.info(TAG, "onPause");
        paused = true;
        // Saves the permission now so that resumeCamera can spot a change made while away, for
        // example in system settings.
        wasCameraGranted = hasCameraPermission();
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        screenController.reportEnter(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.state = ActivityState.RUNNING;
        if (firstResume) {
            firstResume = false;
            this.screenController.reportDeviceInfo(this);
            // An Integer "screenLight" entry in the face config's extInfo sets brightness;
            // anything else uses full brightness, 255.
            Object screenLightExt = ConfigManager.getInstance().getFaceConfig().extInfo.get("screenLight");
            if (screenLightExt instanceof Integer) {
                BrightnessUtils.setBrightness(this, (Integer) screenLightExt);
            } else {
                BrightnessUtils.setBrightness(this, 255);
            }

        }
        if(viewProtocol != null) {
            viewProtocol.onActivityState(ZetaActivityState.Zeta_Activity_Resume);
        }
        this.screenController.reportEnter(false);
        if (paused) {
            resumeCamera();
        }
    }

    @Override
    public void pause() {
        // After any exit path sets EXIT, pausing neither swaps the shown image nor changes the
        // state.
        if (state == ActivityState.EXIT) {
            return;
        }
        FrameData frameData = controller.getLastFrame();
        if (frameData != null && frameData.data != null) {
            // show the last camera frame while paused
            lastFrameView.setVisibility(View.VISIBLE);
            // The last raw frame is decoded and rotated by its recorded rotation so the frozen
            // image matches the preview's orientation.
            Bitmap bitmap = BitmapUtils.decodeFrame(frameData.data.array(), frameData.width, frameData.height,
                    frameData.format);
            Logger.info(TAG, "showLastFrame(), call getVerticalRotateBitmap(bitmap, " + frameData.rotation + ")");
            Bitmap rotateBitmap = BitmapUtils.getVerticalRotateBitmap(bitmap, ((float) frameData.rotation));
            lastFrameView.setImageBitmap(rotateBitmap);
        }
        if (controller != null) {
            controller.pause();
            // Passes the old and the new state before the field is updated.
            controller.onPaused(state, ActivityState.PAUSED);
            state = ActivityState.PAUSED;
        }
    }

    @Override
    public void start() {
        // Hides the frozen frame from pause() or the blurred face from onScanEnd and clears any
        // stale action before the controller resumes.
        lastFrameView.setVisibility(View.INVISIBLE);
        previewView.setVisibility(View.VISIBLE);
        currentAction = null;
        if (controller != null) {
            controller.resume();
            controller.onResumed(state, ActivityState.RUNNING);
            state = ActivityState.RUNNING;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(viewProtocol != null) {
            viewProtocol.onActivityState(ZetaActivityState.Zeta_Activity_Stop);
        }
    }

    /**
     * Recycles the previous face bitmap before keeping the new one, so only the latest is held;
     * onScanEnd blurs it.
     */
    @Override
    public void onFaceFrame(Bitmap bitmap, ToygerFaceAttr outImageSharpFaceAttr) {
        if(faceBitmap != null){
            faceBitmap.recycle();
            faceBitmap = null;
        }
        faceBitmap = bitmap;
    }

    @Override
    public void onFaceInfo(FaceInfo faceInfo) {
        if (faceInfo == null) {
            return;
        }
        // Stored on the calling thread so buildErrorInfo sees it even before the posted UI update
        // runs.
        this.lastFaceState = faceInfo.faceState;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (notifyProtocol != null) {
                    notifyProtocol.notifyFaceTipsChange(ZetaFaceMessage.getEnum(faceInfo.faceState));
                    notifyProtocol.notifyScanFaceTotalProgress(faceInfo.status.progress);
                    // Without an action only the tips and total progress are updated.
                    if (TextUtils.isEmpty(currentAction)) {
                        return;
                    }
                    // Head actions report their ball progress with the face-present flag, while
                    // view-scale updates go to faceHelper instead.
                    if (currentAction.contains(LivenessAction.ACTION_HEAD)) {
                        float progress = faceInfo.status.ballProgress;
                        notifyProtocol.notifyOtherInfoChange(currentAction, new ZetaMotionState(faceInfo.status.hasFace, progress));
                    } else if (currentAction.equals(LivenessAction.ACTION_VIEW_SCALE)) {
                        faceHelper.update(faceInfo);
                    }

                    // Losing the face drops the action, so later ticks skip the action-specific
                    // updates until event -10 sets one again.
                    if (!faceInfo.status.hasFace) {
                        currentAction = null;
                    }
                }
            }
        });

    }

    /**
     * Keeps the current width or height and scales the other to the given aspect ratio. For
     * example, with width 1080 and a 480x640 ratio, height becomes 1080 / 480 * 640 = 1440. The
     * preview must be visible, both sizes positive and the parent a FrameLayout.
     */
    @Override
    public void adjustPreviewAspect(double dpiWidth, double dpiHeight) {
        if(previewView.getVisibility() != View.VISIBLE) {
            return;
        }

        if(dpiWidth <= 0 || dpiHeight <= 0) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
        if (dpiWidth < dpiHeight) {
            params.height = (int)( params.width / (dpiWidth * 1.0) *  dpiHeight );
        } else {
            params.width = (int)(params.height / (dpiHeight * 1.0) * dpiWidth);
        }
        previewView.setLayoutParams(params);
        previewView.setBackgroundColor(0);
        // The same params object is shared, so the last-frame view always matches the preview's
        // size.
        lastFrameView.setLayoutParams(params);
    }

    /**
     * The message is looked up with ResultCode.fromCode, then a toast is shown and the activity
     * exits with that code on the main thread.
     */
    @Override
    public void onError(final int resultCode) {
        final Context context = getApplicationContext();
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String info = "error:" + ResultCode.fromCode(resultCode).message + " , code:" + resultCode;
                Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                onExitCode(resultCode);
            }
        });

    }

    @Override
    public void onExitCode(int code) {
        state = ActivityState.EXIT;
        // Only DELAYED_EXIT waits before replying; every other code is sent at once with its
        // subcode.
        if (code == ResultCode.DELAYED_EXIT.code) {
            exitAfterDelay();
        } else {
            sendResponseWithSubcode(code);
        }
    }

    private void exitAfterDelay() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Posted on the main-looper handler; after 800 ms a response carrying only the
                // DELAYED_EXIT code is sent.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BioResponse response = new BioResponse();
                        response.setCode(ResultCode.DELAYED_EXIT.code);
                        sendResponse(response);
                    }
                }, 800L);
            }
        });
    }

    @Override
    public void onScanEnd() {
        // Set to EXIT before the UI work so that a later pause() cannot overwrite the blurred
        // image.
        state = ActivityState.EXIT;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBlurredFrame(faceBitmap);
                if(algoProtocol != null) {
                    algoProtocol.notifyEnd();
                }
            }
        });
    }

    @Override
    public void exit(ZetaErrorCode errorCode) {
        state = ActivityState.EXIT;
        ResultCode resultCode = buildErrorInfo(errorCode);
        com.drabelio.zeta.android.BioResponse response = new com.drabelio.zeta.android.BioResponse();
        // Falls back to the error code's own value when buildErrorInfo returns null.
        response.setCode(resultCode != null ? resultCode.code : errorCode.getErrorCode());
        // Reports the result through the controller before the response is sent.
        controller.reportResult(response.getCode());
        sendResponse(response);
    }

    @Override
    public void onColorChange(final String currentColor) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (notifyProtocol != null) {
                    // Colour changes are reported under the photinus action, whatever
                    // currentAction holds.
                    notifyProtocol.notifyOtherInfoChange(LivenessAction.ACTION_PHOTINUS,new ZetaColorState(currentColor));
                }
            }
        });
    }

    private void showBlurredFrame(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try {
            // Uses a blur radius of 25. Any error, such as a recycled bitmap or a blur failure, is
            // only logged, and the view keeps its current image.
            Bitmap blurredBitmap = BitmapUtils.blur(this, bitmap, 25.0F);
            lastFrameView.setVisibility(View.VISIBLE);
            lastFrameView.setImageBitmap(blurredBitmap);
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    public void setNotifyProtocol(ZetaFaceNotifyProtocol notifyProtocol) {
        this.notifyProtocol = notifyProtocol;
    }

    public void setViewProtocol(ZetaFaceViewProtocol viewProtocol) {
        this.viewProtocol = viewProtocol;
    }

    public void setAlgoProtocol(ZetaFaceAlgoProtocol algoProtocol) {
        this.algoProtocol = algoProtocol;
    }
}
