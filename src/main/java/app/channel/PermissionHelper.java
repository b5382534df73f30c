/*
 * Handles Android runtime permissions. Requests go through PermissionRequester, and when a request
 * is refused the code falls back to checkPermissions, which shows a settings popup explaining the
 * missing permission. The inform variants show an explanatory dialog while the system prompt is up
 * and dismiss it when the result arrives. A static field holds the most recent settings popup and
 * is shared by every call; both the popup callbacks and the final denial check read it. Results
 * reach the caller through PermissionCallback, whose onOpenSettings hook is optional.
 */
package app.channel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.luck.picture.lib.dialog.PermissionApplyInformDialog;

import permission.PermissionRequester;
import popup.PermissionSettingPopup;

public class PermissionHelper {

    /**
     * Each new settings popup overwrites this field. The popup listeners dismiss whatever popup is
     * stored at the moment they run.
     */
    public static PermissionSettingPopup permissionDialog;

    public static PermissionSettingPopup getPermissionDialog() {
        return permissionDialog;
    }

    /**
     * Returns true only when overlay drawing is allowed and the small video feature is enabled.
     * Without overlay permission, it opens the system overlay settings for this package. With
     * permission but the feature off, it shows a message and navigates to the settings screen.
     */
    public static boolean checkFloatPermission(Context context) {
        if (!Settings.canDrawOverlays(AppContextUtils.getAppContext())) {
            //启动Activity让用户授权
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + AppContextUtils.getAppContext().getPackageName()));
            context.startActivity(intent);
            return false;
        }
        if (AppFeatureConfig.isSmallVideoEnabled()) {
            return true;
        } else {
            ToastUtils2.showMessage(context.getString(R.string.start_float_video));
            ARouter.getInstance().build("/me/activity/SettingActivity").navigation();
        }
        return false;
    }

    /**
     * Each boolean emitted by the requester goes to onPermissionResult, which calls onGranted or
     * onDenied(false).
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        PermissionRequester rxPermissions = new PermissionRequester(activity);
        rxPermissions.request(permissions)
                .forEach(granted -> onPermissionResult(callback, granted));
    }

    public static void requestPermissionsFromFragment(Fragment fragment, PermissionCallback callback, String... permissions) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        requestPermissions(fragment.requireActivity(), callback, permissions);
    }

    public static void requestStoragePermission(FragmentActivity activity, String message, PermissionCallback callback, String... permissions) {
        PermissionRequester rxPermissions = new PermissionRequester(activity);
        // The inform dialog is shown before the request so it stays visible while the system
        // prompt is up. onStoragePermissionResult dismisses it when the result arrives.
        PermissionApplyInformDialog permissionApplyInformDialog = new PermissionApplyInformDialog(activity, "申请存储权限", "需要授予存储权限，以正常使用文件选择功能。");
        permissionApplyInformDialog.show();
        rxPermissions.request(permissions)
                .forEach(granted -> onStoragePermissionResult(permissionApplyInformDialog, callback, activity, message, permissions, granted));

    }

    public static void requestPermissionsWithInform(String title, String content, FragmentActivity activity, String message, PermissionCallback callback, String... permissions) {
        PermissionRequester rxPermissions = new PermissionRequester(activity);
        // This is the same flow as requestStoragePermission, except the dialog title and content
        // come from the caller.
        PermissionApplyInformDialog permissionApplyInformDialog = new PermissionApplyInformDialog(activity, title, content);
        permissionApplyInformDialog.show();
        rxPermissions.request(permissions)
                .forEach(granted -> onInformPermissionResult(permissionApplyInformDialog, callback, activity, message, permissions, granted));

    }

    /** Asks for permissions as requestPermissionsWithInform does; onGranted runs once they are granted. */
    public static void request(String title, String content, FragmentActivity activity, String message, Runnable onGranted, String... permissions) {
        requestPermissionsWithInform(title, content, activity, message, new PermissionCallback() {
            // Denials are swallowed here, including a cancel in the settings popup, so only
            // onGranted ever reaches the caller of request.
            @Override
            public void onDenied(boolean always) {
            }

            @Override
            public void onGranted() {
                onGranted.run();
            }
        }, permissions);
    }

    /**
     * Looks up the label resource id of this package and resolves it to a string. If the package
     * lookup fails, it returns null.
     */
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        String appName = null;
        // 获取包信息
        try {
            int labelRes = pm.getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //返回应用程序名称
        return appName;
    }

    /**
     * Walks the permissions in order and stops at the first one that needs a settings popup. That
     * is any ungranted storage permission, or any other ungranted permission for which
     * shouldShowRequestPermissionRationale returns false. After showing that popup it returns
     * without calling the callback; the popup buttons call it later.
     */
    public static void checkPermissions(Context context, String msg, String cancel, PermissionCallback callback, String... permissions) {
        if (TextUtils.isEmpty(cancel)) {
            // An empty or null cancel label falls back to the default cancel text.
            cancel = "取消";
        }
        // The label is copied into a final local so the anonymous listeners can capture it.
        final String cancelStr = cancel;
        for (String it : permissions) {
            if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                if (it.equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                        || it.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    String permissionName = "存储";
                    // msg is replaced only when it is empty. Once set, it keeps that value for the
                    // rest of the loop.
                    msg = TextUtils.isEmpty(msg) ? permissionName : msg;
                    // The content string is formatted with the app name, the permission name and
                    // msg, in that order.
                    String content = AppContextUtils.getAppContext().getString(R.string.core_permission_content, PermissionHelper.getAppName(context), permissionName, msg);
                    permissionDialog = new PermissionSettingPopup(context, permissionName + "权限申请", content, cancelStr, "去设置", new PermissionSettingPopup.OnActionListener() {
                        @Override
                        public void onCancel() {
                            getPermissionDialog().dismiss();
                            callback.onDenied(false);
                        }

                        @Override
                        public void onConfirm() {
                            getPermissionDialog().dismiss();
                            Uri packageURI = Uri.parse("package:" + context.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            context.startActivity(intent);
                            callback.onOpenSettings();
                        }
                    });
                    if (!permissionDialog.isShowing()) {
                        permissionDialog.showPopupWindow();
                    }
                    return;
                } else {
                    // The cast requires context to be an Activity. When a rationale can still be
                    // shown, this permission gets no popup and the loop moves on to the next one.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, it)) {
                        String permissionName;
                        if (it.equals(Manifest.permission.READ_PHONE_STATE)) {
                            permissionName = "手机状态";
                        } else if (it.equals(Manifest.permission.CALL_PHONE)) {
                            permissionName = "拨打电话";
                        } else if (it.equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                                || it.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            permissionName = "定位";
                        } else if (it.equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                                it.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            permissionName = "存储";
                        } else if (it.equals(Manifest.permission.CAMERA)) {
                            permissionName = "相机";
                        } else if (it.equals(Manifest.permission.RECORD_AUDIO)) {
                            permissionName = "麦克风";
                        } else {
                            // Permissions not listed here get an empty display name, so the popup
                            // title is only the suffix.
                            permissionName = "";
                        }
                        msg = TextUtils.isEmpty(msg) ? permissionName : msg;
                        String content = AppContextUtils.getAppContext().getString(R.string.core_permission_content, PermissionHelper.getAppName(context), permissionName, msg);
                        permissionDialog = new PermissionSettingPopup(context, permissionName + "权限申请", content, cancelStr, "去设置", new PermissionSettingPopup.OnActionListener() {
                            @Override
                            public void onCancel() {
                                getPermissionDialog().dismiss();
                                callback.onDenied(false);
                            }

                            @Override
                            public void onConfirm() {
                                // Unlike the storage popup, this one calls onOpenSettings before
                                // the settings screen is started.
                                getPermissionDialog().dismiss();
                                callback.onOpenSettings();
                                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                context.startActivity(intent);
                            }
                        });
                        if (!permissionDialog.isShowing()) {
                            permissionDialog.showPopupWindow();
                        }
                        return;
                    }
                }
            }

        }

        // onDenied(false) fires here only when no popup is stored or permissionDialog.isShowing() returns
        // false.
        if (permissionDialog == null || !permissionDialog.isShowing()) {
            // This is reached when no permission produced a popup in this call, including when all
            // of them are granted. A popup still showing from an earlier call suppresses this
            // callback.
            callback.onDenied(false);
        }
    }

    public static void checkPermissionsDefault(Context context, String msg, PermissionCallback callback, String... permissions) {
        // Passing null selects the default cancel label.
        checkPermissions(context, msg, null, callback, permissions);
    }

    /**
     * Maps one request result to the callback. A denial is always reported with always set to
     * false.
     */
    public static void onPermissionResult(PermissionCallback callback, Boolean granted) throws Exception {
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied(false);
        }
    }

    /**
     * Closes the inform dialog first. On denial, it re-runs checkPermissionsDefault so a settings
     * popup can explain the refusal.
     */
    public static void onStoragePermissionResult(PermissionApplyInformDialog permissionApplyInformDialog, PermissionCallback callback, FragmentActivity context, String msg, String[] permissions, Boolean granted) throws Exception {
        permissionApplyInformDialog.dismiss();
        if (granted) {
            callback.onGranted();
        } else {
            checkPermissionsDefault(context, msg, callback, permissions);
        }
    }

    /**
     * Handles results for requestPermissionsWithInform, using the same steps as
     * onStoragePermissionResult.
     */
    public static void onInformPermissionResult(PermissionApplyInformDialog permissionApplyInformDialog, PermissionCallback callback, FragmentActivity context, String msg, String[] permissions, Boolean granted) throws Exception {
        permissionApplyInformDialog.dismiss();
        if (granted) {
            callback.onGranted();
        } else {
            checkPermissionsDefault(context, msg, callback, permissions);
        }
    }

    /**
     * 权限请求响应方法接口
     */
    public interface PermissionCallback {
        /**
         * Called when the user picks the settings button in a checkPermissions popup. The default
         * does nothing.
         */
        default void onOpenSettings() {

        }

        /**
         * Every call in this class passes false.
         */
        void onDenied(boolean always);

        void onGranted();
    }
}
