/*
 * Base activity for the library's screens: it forces a Simplified Chinese locale, runs a
 * camera-permission flow and can wrap the content view under a custom action bar.
 * requestPermissions either calls passPermissions at once or asks the system. The result handler
 * then calls passPermissions, or shows a dialog that retries the request, opens the app's settings
 * page or calls forbidPermissions. Subclasses override those two hooks and hasActionBar. They must
 * call setContentView after super.onCreate, because the wrapping container is built there.
 */
package cn.lansatec.libproject.base;

import android.Manifest;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import cn.lansatec.libproject.VersionUtil;
import cn.lansatec.libproject.callback.NoDoubleClickListener;
import cn.lansatec.libproject.dialog.LiveTimeOutDialog;
import cn.lansatec.libproject.dialog.OnDialogClickListener;
import cn.lansatec.util.UiUtil;
import cn.obdavio.sdk.zallero.R;

import java.util.ArrayList;
import java.util.Locale;
import androidx.core.content.ContextCompat;

public class CwBaseActivity
        extends FragmentActivity {
    /**
     * Shared by the permission request and the settings-screen launch, so onActivityResult can
     * tell a return from settings by this value (0x88, which is 136).
     */
    public static final int REQUEST_CODE = 0x88;
    /**
     * Public and not final, so a subclass may replace the list; by default only the camera is
     * required.
     */
    public String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    public final Context getContext() {
        return this;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every activity gets Simplified Chinese resources whatever the device language.
        super.attachBaseContext(updateLanguage(newBase, Locale.SIMPLIFIED_CHINESE));
    }

    private Context updateLanguage(Context context, Locale locale) {
        // This also changes the JVM-wide default locale, which affects locale-dependent formatting
        // anywhere in the process.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // The incoming context is left as it was; the returned copy carries the new locale and is
        // what the activity is attached to.
        context = context.createConfigurationContext(configuration);
        return context;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE: {
                ArrayList<String> forwardPermssions = new ArrayList<>(permissions.length + 1);
                ArrayList<String> rejectPermissions = new ArrayList<>(permissions.length + 1);
                // Denied permissions are split in two. Those that may still show a rationale can
                // be requested again; the rest, for example after the user chose not to be asked
                // again, can only be granted in system settings.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            forwardPermssions.add(permissions[i]);
                        } else {
                            rejectPermissions.add(permissions[i]);
                        }
                    }
                }

                // An empty result means the request was interrupted, and neither hook is called.
                if (grantResults.length == 0) {
                    return;
                }
                // Nothing was denied, so the subclass proceeds.
                if (forwardPermssions.isEmpty() && rejectPermissions.isEmpty()) {
                    passPermissions();
                    return;
                }

                // The dialog is built once and reused on later denials; the BOXAL version uses a
                // different layout.
                if (permissioDialog == null) {
                    int id = R.layout.cw_dialog_premission;
                    if (VersionUtil.isBOXALVersion()) {
                        id = R.layout.cw_dialog_premission_boxal;
                    }
                    permissioDialog = new LiveTimeOutDialog(getContext(), id);
                }
                // Not cancelable, so the user must pick a button: cancel calls forbidPermissions,
                // and the other button leads to a retry.
                permissioDialog.setCancelable(false);

                // If any denial can still be asked again, the confirm button requests again in
                // place; otherwise it opens this app's details page in settings.
                if (!forwardPermssions.isEmpty()) {
                    permissioDialog.setOnDialogClickListener(new OnDialogClickListener() {
                        @Override
                        public void onDialogClick(Dialog dialog, int which) {
                            if (which == R.id.cw_cancel) {
                                forbidPermissions();
                            } else if (which == R.id.cw_pass) {
                                requestPermissions();
                            }
                            permissioDialog.dismiss();
                        }
                    });
                } else {
                    permissioDialog.setOnDialogClickListener(new OnDialogClickListener() {
                        @Override
                        public void onDialogClick(Dialog dialog, int which) {
                            if (which == R.id.cw_cancel) {
                                forbidPermissions();
                            } else if (which == R.id.cw_pass) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                // Returning from settings reaches onActivityResult with
                                // REQUEST_CODE, which checks the permissions again and requests
                                // them if needed.
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                            permissioDialog.dismiss();
                        }
                    });
                }

                String context;
                // The camera message is shown when the camera is denied or recording is already
                // granted. Only with the camera granted and recording denied does the recording
                // message appear.
                if (!checkPermission(Manifest.permission.CAMERA) || checkPermission(Manifest.permission.RECORD_AUDIO)) {
                    context = "需要开启您的相机权限，请确认";
                } else {
                    context = "需要开启您的录音权限，请确认";
                }
                permissioDialog.setContent(context);
                permissioDialog.show(1);
            }
            break;
            default:
                break;
        }
    }

    public LiveTimeOutDialog permissioDialog;

    /**
     * Hook for a refusal in the dialog; empty by default.
     */
    public void forbidPermissions() {

    }

    /**
     * Hook called once every entry in PERMISSIONS is granted; empty by default.
     */
    public void passPermissions() {

    }

    public final boolean checkPermission(String permissions) {
        return ContextCompat.checkSelfPermission(this, permissions) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean checkPermissions() {
        // An empty PERMISSIONS array counts as all granted.
        for (String permission : PERMISSIONS) {
            if (!checkPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    public final void requestPermissions() {
        if (checkPermissions()) {
            passPermissions();
            return;
        }
        // The outcome arrives later in onRequestPermissionsResult with REQUEST_CODE.
        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to subclasses.
        if (requestCode == REQUEST_CODE) {
            requestPermissions();
        }
    }

    /**
     * Hides the framework action bar when present, makes the window fullscreen and keeps the
     * screen on; the custom bar below is not touched.
     */
    public final void hideUiMenu() {
        //去除ActionBar
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.hide();
        }
        //去除状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Set only in onCreate when hasActionBar returns true; otherwise these stay null and their
     * getters return null.
     */
    public View mActionBar;
    public ImageView mActionBarLeftButton;
    public ImageView mActionBarRightButton;
    public TextView mActionBarTitle;
    public LinearLayout mContainer;

    public ImageView getActionBarLeftView() {
        return mActionBarLeftButton;
    }

    public ImageView getActionBarRightImageView() {
        return mActionBarRightButton;
    }

    public final TextView getActionBarTitleView() {
        return mActionBarTitle;
    }

    public final View getActionBarView() {
        return mActionBar;
    }

    /**
     * Subclasses return false to skip the custom bar. onCreate and setContentView both read this,
     * so it must give the same answer each time.
     */
    public boolean hasActionBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasActionBar()) {
            mContainer = new LinearLayout(this);
            mContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mContainer.setOrientation(LinearLayout.VERTICAL);

            // Inflated without a parent, then added to mContainer at full width with a height from
            // UiUtil.dip2px(45f).
            mActionBar = getLayoutInflater().inflate(R.layout.cw_actionbar_layout, null);
            mActionBarTitle = mActionBar.findViewById(R.id.cw_action_bar_title);
            mActionBarLeftButton = mActionBar.findViewById(R.id.cw_action_bar_left_image);
            mActionBarRightButton = mActionBar.findViewById(R.id.cw_action_bar_right_image);

            // The title also gets the listener, but the listener acts only on the left and right
            // image ids, so title clicks do nothing.
            mActionBarTitle.setOnClickListener(listener);
            mActionBarLeftButton.setOnClickListener(listener);
            mActionBarRightButton.setOnClickListener(listener);

            mContainer.addView(getActionBarView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(45f)));
        }
    }

    public final View.OnClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.cw_action_bar_left_image) {
                onLeftClick(v);
            } else if (v.getId() == R.id.cw_action_bar_right_image) {
                onRightClick(v);
            }
        }
    };

    /**
     * By default the left button closes the activity.
     */
    public void onLeftClick(View view) {
        finish();
    }

    public void onRightClick(View view) {
    }

    @Override
    public void setContentView(int layoutResID) {
        if (hasActionBar()) {
            // The layout fills the space under the bar inside mContainer, which exists only after
            // onCreate has run, so calling this earlier throws a NullPointerException.
            View view = getLayoutInflater().inflate(layoutResID, null);
            mContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            super.setContentView(mContainer);
        } else {
            super.setContentView(layoutResID);
        }
    }

    /**
     * Loads a fragment by class name through its no-argument constructor; a missing class, or one
     * that cannot be accessed or instantiated, yields null instead of throwing.
     */
    public final <T extends CwBaseFragment> T createFragment(String className) {
        try {
            return (T) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        } catch (InstantiationException e) {
            return null;
        }
    }

    public void setTranslucentStatus(int statusColor) {
        Window window = getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // setStatusBarColor take effect; the layout extends under the status bar, with dark icons
        // from SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }


}
