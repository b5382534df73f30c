/*
 * Base screen for the SDK's flow pages. onCreate validates the launch extras and stops early with
 * a 10003 result if they are rejected. Otherwise it sets the subclass layout, calls initViews then
 * initServices, and queues a one-shot idle callback that requests location. Dialogs and the
 * loading indicator are posted through a handler tied to the activity by a weak reference, and
 * every dialog shown is recorded in the dialogs list. release() tears all of this down, and it can
 * run from both onPause and onDestroy.
 */
package cn.obdavio.sdk.zallero.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import anim.CustomDialog2;
import authflow.support.AuthUtils;
import org.greenrobot.eventbus.EventBus;
import loading.LoadingDialog;
import zallero.util.Logger;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built in onCreate on the main thread, so its posts run on the UI thread; it stays null when
     * parseArguments rejects the extras.
     */
    public ActivityHandler handler;

    public IdleCallback idleHandler;

    public WeakReference<Activity> activityRef;

    /**
     * Filled lazily by DialogRunnable so release() can cancel every dialog still on screen; set to
     * null after release.
     */
    public List<CustomDialog2> dialogs;

    public int errorCode = 10005;

    public String cancelMessage ; // 默认，用户主动退出 错误


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelMessage = "用户主动退出，流程中断";

        // A false result reports 10003 on both result channels and finishes before the handler or
        // views exist, so no later setup runs.
        if (!parseArguments(getIntent().getExtras())) {
            AuthUtils.sendAuthResult("", 10003);
            AuthUtils.sendNiaAuthResult("", 10003);


            BaseActivity.this.finish();
            return;
        }
        activityRef = new WeakReference<>(this);
        handler = new ActivityHandler(activityRef);

        // A layout id of 0 means the subclass sets no content view here.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initViews();

        initServices();

        // Runs after initViews and initServices, so the location request waits until the main
        // queue first goes idle.
        idleHandler = new IdleCallback(activityRef);
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 调用finish但还未销毁时，提前释放
        if (isFinishing()) {
            release();
        }
    }

    public void release() {
        Looper.myQueue().removeIdleHandler(idleHandler);

        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // A null token removes every pending post, so queued dialog or loading runnables
            // cannot fire on a dying activity.
            handler.removeCallbacksAndMessages(null);
        }
        AuthUtils.stopLocation();
        LoadingDialog.dismissLoading();
        if (dialogs != null && dialogs.size() > 0) {
            for (CustomDialog2 dialog : dialogs) {
                if (dialog != null) {
                    dialog.negativeListener = null;
                    if (!TextUtils.isEmpty(null)) {
                        dialog.positiveButton.setText(null);
                    }
                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                }
            }
            dialogs.clear();
        }
        // Nulling the list lets a later DialogRunnable start a fresh one.
        dialogs = null;
    }

    public abstract boolean parseArguments(Bundle extras);

    public void initViews() {
    }

    public void initServices() {
    }

    public abstract int getLayoutId();

    /**
     * Stops at the first permission that is not granted. It returns false if there is no app
     * context, and true for an empty list.
     */
    public boolean hasPermissions(String... permissions) {
        boolean hasPermission = true;
        for (String permission : permissions) {
            if (AuthUtils.getAppContext() != null) {
                hasPermission = ContextCompat.checkSelfPermission(AuthUtils.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                Logger.error("checkPermissions context null");
                hasPermission = false;
            }
            if (!hasPermission) {
                break;
            }
        }
        return hasPermission;
    }


    /**
     * 需要动态权限，但权限都已经被同意的回调
     */
    public void onPermissionsGranted() {

    }

    /**
     * 请求权限
     */
    public boolean requestPermissions2(String... permissions) {
        // When anything is missing it requests the whole set with request code 1, and the outcome
        // arrives in onRequestPermissionsResult.
        boolean hasPermission = hasPermissions(permissions);
        if (!hasPermission) {
            ActivityCompat.requestPermissions(BaseActivity.this, permissions, 1);
        }
        return hasPermission;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // The check runs again instead of reading grantResults, so the dialog appears if any
            // permission is still denied.
            if (!hasPermissions(permissions)) {
                String permissionsHint = "";
                if (permissions == null || permissions.length == 0) {
                    permissionsHint = "相关";
                } else {
                    // Builds a quoted, comma-separated list. For example, CAMERA then
                    // FINE_LOCATION gives "相机"，"位置". With COARSE and FINE together, "位置" is added
                    // once, and the trailing "，" left by the second entry is trimmed below.
                    for (String permission : permissions) {
                        if (!TextUtils.isEmpty(permissionsHint) && !permissionsHint.endsWith("，")) {
                            permissionsHint += "，";
                        }
                        switch (permission) {
                            case Manifest.permission.ACCESS_COARSE_LOCATION:
                            case Manifest.permission.ACCESS_FINE_LOCATION:
                                if (!permissionsHint.contains("位置")) {
                                    permissionsHint += "\"位置\"";
                                }
                                break;
                            case Manifest.permission.CAMERA:
                                permissionsHint += "\"相机\"";
                                break;
                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                permissionsHint += "\"存储\"";
                                break;
                        }
                    }
                    if (permissionsHint.endsWith("，")) {
                        permissionsHint = permissionsHint.substring(0, permissionsHint.length() - 1);
                    }
                }

                // The positive button opens this app's system details page, where the user can
                // grant the permissions. Cancel has no listener, and the dialog is cancelable.
                showDialog(String.format(Locale.CHINA, "需要授权相关权限，请授权%s权限，以进行下一步操作。", permissionsHint), "去设置", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }, null, true, true);
            } else {
                onPermissionsGranted();
            }
        }
    }

    public static class ActivityHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public ActivityHandler(WeakReference<Activity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                BaseActivity baseActivity = (BaseActivity) activity;
            }
        }

    }

    public void showLoading(String message) {
        handler.post(new LoadingRunnable(this, message));
    }

    public void showDialog(String message, String positiveBtnTxt, String negativeBtnTxt, View.OnClickListener positiveListener, View.OnClickListener negativeListener, final boolean bShowCancel, final boolean bCancelabe) {
        // The constructor takes cancelable before showNegative, so the last two arguments are
        // swapped on purpose to match it.
        handler.post(new DialogRunnable(this, message, positiveBtnTxt, negativeBtnTxt, positiveListener, negativeListener, bCancelabe, bShowCancel));
    }

    public static class IdleCallback implements MessageQueue.IdleHandler {

        public final WeakReference<Activity> activityRef;

        public IdleCallback(WeakReference<Activity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public boolean queueIdle() {
            // The activity is only weakly held, so a collected or non-BaseActivity reference
            // returns false and the idle handler is removed.
            if (activityRef.get() instanceof BaseActivity && activityRef.get() != null) {

                return ((BaseActivity) activityRef.get()).onIdle();
            }
            return false;
        }
    }

    public boolean onIdle() {
        AuthUtils.requestLocation(this);
        // Returning false removes the idle handler, so location is requested only once per
        // onCreate.
        return false;
    }
}
