/*
 * Drives the face-verification screen for a ZFaceGroupActivity. It builds the layout around the
 * supplied camera view and runs a countdown that raises a timeout dialog. It forwards progress and
 * algorithm callbacks to the progress bar and the per-action views, and turns activity states and
 * back presses into dialogs through AlertDialogHelper. The latest ZetaFaceMessage supplies the
 * message code used by the tip text, the broadcast and every dialog, while mCurrentAlgorithmName
 * records which action view to reset next. createFaceView must run before the other callbacks,
 * because it assigns the views and timer they use.
 */
package com.drabelio.openui.impl;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.SweepGradient;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabelio.zeta.openui.R;

import com.drabelio.openui.view.ZAlgorithmScheduleProgressBar;
import com.drabelio.openui.view.ZTitleBar;
import com.drabelio.zeta.R2;
import com.drabelio.zeta.api.ZetaFaceConfig;
import com.drabelio.zeta.openui.BodyMotionView;
import com.drabelio.zeta.openui.BaseFaceView;
import com.drabelio.zeta.openui.CountdownTimer;
import com.drabelio.zeta.openui.FaceMessageMapper;
import com.drabelio.zeta.android.TitleBarDrawables;
import com.drabelio.zeta.openui.TitleBarColorView;
import com.drabelio.zeta.openui.CompletionDialog;
import com.drabelio.zeta.zface.activity.ZFaceGroupActivity;
import com.drabelio.zeta.zface.ui.ZetaActivityState;
import com.drabelio.zeta.zface.ui.ZetaCameraView;
import com.drabelio.zeta.zface.ui.ZetaErrorCode;
import com.drabelio.zeta.zface.ui.ZetaFaceMessage;
import com.drabelio.zeta.zface.ui.ZetaFaceUIAdapter;
import com.drabelio.zeta.zface.ui.ZetaInstanceDelegate;

import progress.ResetBarRunnable;
import progress.BarProgressUpdateListener;

import dialog.AlertDialogHelper;
import dialog.AlertDialogFactory;
import dialog.DefaultAlertDialogFactory;
import dialog.InterruptCloseListener;
import dialog.InterruptRetryListener;
import dialog.UserCancelQuitListener;
import dialog.UserCancelStayListener;
import dialog.TimeoutRetryListener;
import dialog.TimeoutQuitListener;
import dialog.CameraPermissionQuitListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DefaultZetaFaceView extends ZetaFaceUIAdapter implements AlertDialogHelper.Callback {
    public static final String TAG = "ZetaFaceViewImpl";

    public TextView mZfaceTopTips;
    public View mRoot;
    public CountdownTimer mDetectTimerTask;
    public ZetaFaceConfig config;
    public ZAlgorithmScheduleProgressBar mAlgorithmScheduleProgressBar;
    public String mCurrentAlgorithmName;

    public ZetaFaceMessage mZetaFaceMessage;
    public String lastPrompt;

    public final String cameraPermission = Manifest.permission.CAMERA;

    /**
     * {Message,BaseFaceView}
     */
    public HashMap<String, BaseFaceView> mViewActionMap = new HashMap<String, BaseFaceView>();

    public ZFaceGroupActivity mZFaceGroupActivity;

    public ZetaInstanceDelegate instanceDelegate;
    public FrameLayout mCircleCameraFramelayout;
    public View mCameraSurfaceView;

    public AlertDialogHelper mAlertDialogHelper;

    /**
     * A single thread whose only job here is the delayed accessibility hop in
     * sendAccessibilityEvent; exit shuts it down, after which it accepts no new tasks.
     */
    public final ScheduledExecutorService mWorker = Executors.newSingleThreadScheduledExecutor();

    public ZTitleBar mTitleBar;

    public DefaultZetaFaceView(ZFaceGroupActivity groupActivity, ZetaInstanceDelegate delegate, ZetaFaceConfig config) {
        this.mZFaceGroupActivity = groupActivity;
        this.instanceDelegate = delegate;
        this.config = config;
        // The helper receives one fewer than the attempt limit, so an attemptLimits of 3 passes 2.
        int maxRetries = config.attemptLimits - 1;
        mAlertDialogHelper = new AlertDialogHelper(groupActivity, this, buildAlertDialogFactory(), maxRetries);
    }

    /**
     * Returns the factory handed to AlertDialogHelper in the constructor; a subclass can override
     * it to supply different dialogs.
     */
    public AlertDialogFactory buildAlertDialogFactory() {
        return new DefaultAlertDialogFactory();
    }

    @Override
    public void createFaceView(ZetaCameraView cameraView) {
        mCameraSurfaceView = cameraView;
        // The layout is inflated straight into the activity's content view, so the findViewById
        // lookups that follow search the whole window.
        View.inflate(mZFaceGroupActivity, R.layout.layout_zface, (ViewGroup) mZFaceGroupActivity.findViewById(android.R.id.content));
        mCircleCameraFramelayout = (FrameLayout) mZFaceGroupActivity.findViewById(R.id.zface_circle_camera_layout);
        // The same dimension is used for width and height, so the camera view is square, for
        // example 240 by 240 pixels when the dimen resolves to 240.
        int size = (int) mZFaceGroupActivity.getResources().getDimension(R.dimen.zface_camera_size);
        cameraView.setSize(size, size);
        // Index 0 puts the camera beneath every other child of the circle layout, so the overlays
        // inflated with it draw on top.
        mCircleCameraFramelayout.addView(cameraView, 0);
        // initView has to come before initActionViewMap because setupTitleBar assigns mTitleBar,
        // which the colour-liveness view is built with.
        initView(mZFaceGroupActivity);
        initActionViewMap(mZFaceGroupActivity);
        startTimerTask();
    }

    @Override
    public void retry(int scene) {
        // A retry restarts the engine and gets a fresh full countdown, and the view of whichever
        // action was in progress is reset.
        instanceDelegate.start();
        startTimerTask();
        resetLastActionView();
    }

    @Override
    public void exit(ZetaErrorCode code) {
        mWorker.shutdown();
        instanceDelegate.exit(code);
    }

    public View getRootView() {
        return mRoot;
    }

    @Override
    public void stopProcess() {
        pause();
    }

    @Override
    public void notifyScanFaceTotalProgress(float progress) {
        ZAlgorithmScheduleProgressBar progressBar = mAlgorithmScheduleProgressBar;
        // The engine reports a fraction, so a progress of 0.5 on a bar whose max is 100 targets
        // 50.
        int targetProgress = (int) (progress * progressBar.getMax());
        long duration = 500;
        // Only schedule a reset when no update is pending
        if (!progressBar.running) {
            progressBar.running = true;
            progressBar.handler.postDelayed(new ResetBarRunnable(progressBar), duration);
        }
        int currentProgress = progressBar.getProgress();
        // Any running animation is cancelled first, so only one animator drives the bar and the
        // new one starts from wherever the last one stopped.
        ValueAnimator previousAnimator = progressBar.animator;
        if (previousAnimator != null) {
            previousAnimator.cancel();
        }
        progressBar.animator = ValueAnimator.ofInt(currentProgress, targetProgress);
        progressBar.animator.setDuration(duration);
        progressBar.animator.setInterpolator(new AccelerateInterpolator());
        progressBar.animator.addUpdateListener(new BarProgressUpdateListener(progressBar, targetProgress));
        progressBar.animator.start();
    }

    @Override
    public void notifyOtherInfoChange(String message, Object data) {
        // The tip text is refreshed on every info change, before the data goes to the view
        // registered under the message key; keys with no view are ignored.
        setZfaceTips();
        if (mViewActionMap.get(message) != null) {
            mViewActionMap.get(message).update(data);
        }
    }

    @Override
    public void notifyAlgoStart(String message) {
        // The previous action's view is reset before the new name is stored, so the reset acts on
        // the algorithm that just ended.
        resetLastActionView();
        this.mCurrentAlgorithmName = message;
    }

    @Override
    public void notifyAlgoEnd(String message) {
        resetLastActionView();
    }

    @Override
    public void notifyFaceTipsChange(ZetaFaceMessage msg) {
        this.mZetaFaceMessage = msg;
        Objects.toString(mZetaFaceMessage);
    }

    @Override
    public void notifyStart() {
    }

    @Override
    public void notifyEnd() {

        // Posting through the camera view builds and shows the completion dialog on the UI thread;
        // the countdown below is stopped right away, without waiting for the post to run.
        mCameraSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = new CompletionDialog(mAlertDialogHelper.activity);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
            }
        });

        stopTimerTask();
    }

    @Override
    public void record(String eventType, String descriptionParams, String phoneRiskInfo) {
        instanceDelegate.record(eventType, descriptionParams, phoneRiskInfo);
    }

    /**
     * The permission state captured at pause time, compared on resume in checkInterruptResume.
     */
    public boolean mLastHasPermission = false;
    public boolean isPause = false;

    @Override
    public void onActivityState(ZetaActivityState state) {
        // The branches key on the enum's ordinal, so the cases depend on the declaration order of
        // ZetaActivityState.
        switch (state.ordinal()) {
            case 0:
                isPause = true;
                // The permission is recorded before pausing, so the resume check can tell whether
                // it held on both sides of the pause.
                mLastHasPermission = hasPermission();
                pause();
                break;
            case 4:
                stopTimerTask();
                break;

            case 1:
                checkInterruptResume();
                break;
            case 3:
                dealBackPress();
                break;
            default:
                break;
        }
    }

    private void checkInterruptResume() {
        boolean hasPermission = hasPermission();
        // The interrupt dialog needs an earlier pause and the camera permission both now and at
        // pause time, so a resume after a permission change shows no interrupt dialog.
        if (isPause && hasPermission && mLastHasPermission) {
            AlertDialogHelper helper = mAlertDialogHelper;
            int messageCode = getMessageCode();
            String title = R2.string.zface_interrupt_title();
            String msg = R2.string.zface_interrupt_msg();
            String retryText = R2.string.zface_interrupt_retry();
            String closeText = R2.string.zface_interrupt_close();
            helper.showDialog("interrupt", title, msg, retryText, new InterruptRetryListener(helper), closeText,
                    new InterruptCloseListener(helper), messageCode);
        }
    }

    /**
     * Reached both from the activity's back state and from the title bar's back button, so both
     * paths show the same stay-or-quit dialog.
     */
    private void dealBackPress() {
        AlertDialogHelper helper = mAlertDialogHelper;
        int messageCode = getMessageCode();
        String title = R2.string.zface_user_cancel_title();
        String msg = R2.string.zface_user_cancel_msg();
        String stayText = R2.string.zface_user_cancel_stay();
        String quitText = R2.string.zface_user_cancel_quit();
        helper.showDialog("clickXback", title, msg, stayText, new UserCancelStayListener(helper), quitText,
                new UserCancelQuitListener(helper), messageCode);
    }

    @Override
    public void onCameraPermissionFailed() {
        AlertDialogHelper helper = mAlertDialogHelper;
        String title = R2.string.zface_camera_without_permission_title();
        String msg = R2.string.zface_camera_without_permission_msg();
        String quitText = R2.string.zface_camera_without_permission_quit();
        // No face message code applies to this dialog, so -1 is passed instead of
        // getMessageCode().
        helper.showDialog("cameraPermission", title, msg, R2.string.zface_camera_without_permission_go_settings(),
                mGoToPermissionSetting, quitText, new CameraPermissionQuitListener(helper), -1);
    }

    /**
     * Opens the system app-details settings page for this package, where the camera permission can
     * be granted; the flags start it in a new task that is kept out of history and out of recents.
     */
    public DialogInterface.OnClickListener mGoToPermissionSetting = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + mZFaceGroupActivity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            mZFaceGroupActivity.startActivity(intent);
        }
    };

    private void pause() {
        stopTimerTask();
        // The delegate is checked for null here, unlike in retry and exit, so pausing is tolerated
        // before a delegate is set.
        if (instanceDelegate != null) {
            instanceDelegate.pause();
        }
    }

    private void resetLastActionView() {
        // The stored name is cleared only when a view is registered for it, so a name with no
        // mapped view stays in place until the next algorithm start replaces it.
        if (!TextUtils.isEmpty(mCurrentAlgorithmName)) {
            if (mViewActionMap.get(mCurrentAlgorithmName) != null) {
                mViewActionMap.get(mCurrentAlgorithmName).reset();
                mCurrentAlgorithmName = null;
            }
        }
    }

    private void initActionViewMap(ZFaceGroupActivity mZFaceGroupActivity) {
        // The four head actions each get their own BodyMotionView, and colour liveness reuses the
        // title bar; all five are attached to the activity in HashMap iteration order, which is
        // not fixed.
        mViewActionMap.put(BaseFaceView.headUpAction, new BodyMotionView(BaseFaceView.headUpAction));
        mViewActionMap.put(BaseFaceView.headDownAction, new BodyMotionView(BaseFaceView.headDownAction));
        mViewActionMap.put(BaseFaceView.headLeftAction, new BodyMotionView(BaseFaceView.headLeftAction));
        mViewActionMap.put(BaseFaceView.headRightAction, new BodyMotionView(BaseFaceView.headRightAction));
        mViewActionMap.put(BaseFaceView.colorLivenessAction, new TitleBarColorView(mTitleBar));
        for (Map.Entry<String, BaseFaceView> m : mViewActionMap.entrySet()) {
            m.getValue().attach(mZFaceGroupActivity);
        }
    }

    private void stopTimerTask() {
        if (mDetectTimerTask != null) {
            // The listener is detached before stopping so that no tick arrives afterwards, and the
            // field is nulled so that onTick's isFinished check sees no timer.
            mDetectTimerTask.setListener(null);
            mDetectTimerTask.stop();
            mDetectTimerTask = null;
        }
    }

    private void startTimerTask() {
        // Stopping first guarantees only one countdown exists, and the tips are shown at once
        // rather than after the first tick.
        stopTimerTask();
        setZfaceTips();
        // Seconds become milliseconds, so a timeOutSeconds of 30 gives 30000, ticking every 800
        // ms.
        final int timeoutMillisecond = config.timeOutSeconds * 1000;
        mDetectTimerTask = new CountdownTimer(timeoutMillisecond, 800);
        mDetectTimerTask.setListener(new CountdownTimer.TickListener() {
            @Override
            public void onTick(int millisecond) {
                // The field is read on every tick, so after stopTimerTask nulls it a late tick
                // shows no timeout dialog.
                final CountdownTimer timerTask = mDetectTimerTask;
                if (timerTask != null && timerTask.isFinished()) {
                    mCameraSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogHelper helper = mAlertDialogHelper;
                            int messageCode = getMessageCode();
                            String title = R2.string.zface_time_out_title();
                            String msg = R2.string.zface_time_out_msg();
                            String retryText = R2.string.zface_time_out_retry();
                            String quitText = R2.string.zface_time_out_quit();
                            helper.showDialog("timeout", title, msg, retryText, new TimeoutRetryListener(helper),
                                    quitText, new TimeoutQuitListener(helper), messageCode);
                        }
                    });
                }
                // A tick reporting the full timeout skips the refresh, because startTimerTask
                // already set the tips just before starting.
                if (timeoutMillisecond != millisecond) {
                    mCameraSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            setZfaceTips();
                        }
                    });
                }
            }
        });
        mDetectTimerTask.start();
    }

    private void initView(ZFaceGroupActivity mZFaceGroupActivity) {
        mRoot = mZFaceGroupActivity.findViewById(R.id.zface_root);

        // The tip view is looked up before resolveThemeAttributes, which styles it.
        mZfaceTopTips = (TextView) mZFaceGroupActivity.findViewById(R.id.zface_top_tips);
        resolveThemeAttributes(mZFaceGroupActivity);
        setupTitleBar(mZFaceGroupActivity);
        initAlgorithmProgressBar(mZFaceGroupActivity);
        initBrandText(mZFaceGroupActivity);
        // Focus is requested 600 ms later, via the worker thread and then on the main thread, and
        // dropped if the activity is finishing by then.
        sendAccessibilityEvent(mZfaceTopTips, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
    }

    private void initAlgorithmProgressBar(Activity mZFaceGroupActivity) {
        mAlgorithmScheduleProgressBar = (ZAlgorithmScheduleProgressBar) mZFaceGroupActivity.findViewById(R.id.zface_algorithm_progress_bar);
        mAlgorithmScheduleProgressBar.setVisibility(View.VISIBLE);
        int bgColor = R2.color.zface_progress_bg_color();
        int startColor = R2.color.zface_progress_start_color();
        int endColor = R2.color.zface_progress_end_color();
        // The shader is rebuilt only when the bar already has one; the background colour is
        // applied either way.
        if (mAlgorithmScheduleProgressBar.shader != null) {
            // The sweep is centred on the square gradient area, so a gradientSize of 200 centres
            // it at 100,100.
            float center = mAlgorithmScheduleProgressBar.gradientSize / 2.0F;
            mAlgorithmScheduleProgressBar.shader = new SweepGradient(center, center, startColor, endColor);
            Matrix matrix = new Matrix();
            // Rotating by 90 degrees moves the sweep's starting edge from the right side to the
            // bottom of the circle.
            matrix.setRotate(90.0F, center, center);
            mAlgorithmScheduleProgressBar.shader.setLocalMatrix(matrix);
        }
        mAlgorithmScheduleProgressBar.backColor = bgColor;
    }

    private void resolveThemeAttributes(Context context) {
        // With a null attribute set the values come from the activity's theme, and the R2 colour
        // and dimen act as defaults when the theme defines none.
        final TypedArray ta = context.obtainStyledAttributes(null, R.styleable.ZFaceTheme, 0, 0);
        int topTipsColor = ta.getColor(R.styleable.ZFaceTheme_topTipColor, R2.color.zface_top_tip_color());
        int topTipsSize = ta.getDimensionPixelSize(R.styleable.ZFaceTheme_topTipTextSize, context.getResources().getDimensionPixelSize(R.dimen.zface_top_tips_text_size));
        ta.recycle();
        mZfaceTopTips.setTextColor(topTipsColor);
        // getDimensionPixelSize already returns pixels, so the pixel unit stops the size from
        // being scaled a second time.
        mZfaceTopTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, topTipsSize);
    }

    private void initBrandText(ZFaceGroupActivity mZFaceGroupActivity) {
        TextView brand = (TextView) mZFaceGroupActivity.findViewById(R.id.zface_brand);

        // INVISIBLE hides the brand text but keeps its layout space, so the screen does not shift
        // when the brand is turned off.
        brand.setVisibility(config.needShowBrand ? View.VISIBLE : View.INVISIBLE);
    }

    private void setZfaceTips() {
        final int messageCode = getMessageCode();
        // The face-tips broadcast is limited to this app's package and carries the current code
        // under "msg", which is -1 before any face message arrives.
        Intent intent = new Intent("com.zeta.face.verify.face-tips");
        intent.putExtra("msg", getMessageCode());
        intent.setPackage(mZFaceGroupActivity.getPackageName());
        mZFaceGroupActivity.sendBroadcast(intent);
        String message = FaceMessageMapper.getMessageText(ZetaFaceMessage.getEnum(messageCode));
        // An empty mapped text hides the tip with INVISIBLE, keeping its space, and leaves
        // lastPrompt unchanged.
        if (TextUtils.isEmpty(message)) {
            mZfaceTopTips.setVisibility(View.INVISIBLE);
        } else {
            mZfaceTopTips.setVisibility(View.VISIBLE);
            mZfaceTopTips.setText(message);
            // The countdown calls this roughly every 800 ms, so focus and the content description
            // change only when the text differs from the last prompt, which stops repeated
            // announcements.
            if (!message.equals(lastPrompt)) {
                mZfaceTopTips.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                mZfaceTopTips.setContentDescription(message);
            }
            lastPrompt = message;
        }

    }

    public void sendAccessibilityEvent(final View view, final int eventType) {
        final Runnable sendAccessibilityEventRunnable = new Runnable() {
            @Override
            public void run() {
                if (mZFaceGroupActivity != null && !mZFaceGroupActivity.isFinishing()) {
                    view.sendAccessibilityEvent(eventType);
                }
            }
        };
        // The worker only waits the 600 ms; view.post moves the actual event onto the UI thread,
        // and the finishing check runs at that later moment.
        mWorker.schedule(new Runnable() {
            @Override
            public void run() {
                view.post(sendAccessibilityEventRunnable);
            }
        }, 600, TimeUnit.MILLISECONDS);
    }

    public View setupTitleBar(Activity activity) {
        mTitleBar = (ZTitleBar) activity.findViewById(R.id.zface_title_bar);
        boolean isWithLine = R2.bool.title_bar_with_line();
        // The colour is set first; with a line the drawable background then replaces it, otherwise
        // the same colour is applied again.
        mTitleBar.setBackgroundColor(R2.color.titlebar_color());
        if (isWithLine) {
            mTitleBar.setBackground(TitleBarDrawables.createLineBackground());
        } else {
            mTitleBar.setBackgroundColor(R2.color.titlebar_color());
        }
        mTitleBar.setBackDrawable(R2.drawable.title_bar_back());
        mTitleBar.setText(R2.string.zface_title());
        mTitleBar.setTextColor(R2.color.title_color());
        // The back button is described to accessibility services with the quit label from the
        // cancel dialog.
        mTitleBar.setBackContentDescription(R2.string.zface_user_cancel_quit());
        mTitleBar.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the title bar's back button goes through the same path as a system back
                // press.
                dealBackPress();
            }
        });
        return mTitleBar;
    }

    private int getMessageCode() {
        if (mZetaFaceMessage != null) {
            return mZetaFaceMessage.getMessageCode();
        }
        // -1 stands for no face message received yet, and it flows into the broadcast, the tip
        // lookup and every dialog.
        return -1;
    }

    private boolean hasPermission() {
        // A null activity counts as no permission, which keeps the interrupt dialog from showing.
        if (mZFaceGroupActivity == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(mZFaceGroupActivity, cameraPermission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
