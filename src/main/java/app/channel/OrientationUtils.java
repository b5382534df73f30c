/*
 * Follows the device sensor to switch an activity between portrait, landscape and reverse
 * landscape, recording the result as orientationState 0, 1 or 2. The constructor reads the current
 * display rotation, then starts an OrientationEventListener that sorts angles into three bands
 * from OrientationOption and calls applyRequestedOrientation. forced, isAutoSwitching and
 * rotationPending make a programmatic turn, such as the forced portrait of
 * restoreOrientationDelay, hold until the sensor reports a matching position. The activity is held
 * weakly and checked for null on each use.
 */
package app.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.utils.OrientationOption;

import java.lang.ref.WeakReference;

public class OrientationUtils {

    /**
     * Set at init and on sensor-driven changes; restoreOrientationDelay requests portrait without
     * updating it.
     */
    public int requestedDirection = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public static final String TAG = "k1";

    public WeakReference<Activity> activityRef;

    public OrientationEventListener orientationListener;

    public int orientationState = 0;//记录横竖屏，默认为0是竖屏，1为横屏，2位反向横屏

    public boolean forced = false;//强制，表示在完成相反的旋转前忽略传感器的旋转

    public boolean isAutoSwitching = false;//强制模式下已转回竖屏时为true

    public boolean rotationPending = false;//强制模式下已转到横屏时为true

    /**
     * Mirrors the last setAutoRotateEnabled call.
     */
    public boolean isAutoRotateEnabled = true;

    public boolean canRotate = true;//为true时，系统关闭自动旋转后不再跟随传感器旋转

    public boolean isLockedByUser = false;//为true时忽略传感器的方向变化

    public boolean isLocked = false;//为true时只在横屏之间切换，不自动转回竖屏

    public OrientationOption orientationOption;//oritation配置类


    public OrientationUtils(Activity activity) {
        this(activity, null);
    }

    /**
     * 朝向辅助
     *
     * @param activity    上下文
     * @param orientationOption 配置
     */
    public OrientationUtils(Activity activity, final OrientationOption orientationOption) {
        this.activityRef = new WeakReference<>(activity);
        if (orientationOption == null) {
            this.orientationOption = new OrientationOption();
        } else {
            this.orientationOption = orientationOption;
        }
        initOrientationState(activity);
        startListening();
    }


    public final void initOrientationState(Activity activity) {
        // Acts only while state is 0, so a landscape state set earlier through setState is kept.
        if (orientationState == 0) {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            // ROTATION_0 is portrait and ROTATION_270 reverse landscape; any other rotation is
            // treated as landscape.
            if (rotation == Surface.ROTATION_0) {
                orientationState = 0;
                requestedDirection = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else if (rotation == Surface.ROTATION_270) {
                orientationState = 2;
                requestedDirection = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else {
                orientationState = 1;
                requestedDirection = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
    }

    public int getState() {
        return orientationState;
    }

    /**
     * 由物理旋转启用或禁用orientationUtils
     */
    public void setAutoRotateEnabled(boolean enabled) {
        // Needs the listener from startListening; it stays null if the activity was already gone
        // when the constructor ran.
        isAutoRotateEnabled = enabled;
        if (isAutoRotateEnabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public int restoreOrientationDelay() {
        // From either landscape state, portrait is requested and forced is set, so landscape
        // readings are ignored until the device reads upright; returns 500 then and 0 when already
        // portrait.
        if (orientationState > 0) {
            forced = true;
            applyRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationState = 0;
            isAutoSwitching = false;
            return 500;
        }
        return 0;
    }

    public void setState(int state) {
        this.orientationState = state;
    }

    /**
     * 为true时只在横屏之间切换，不自动转回竖屏
     * @param isLocked
     */
    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void startListening() {
        Activity activity = activityRef.get();
        if (activity == null) return;
        final Context context = activity.getApplicationContext();
        // Each call makes and enables a new listener and replaces the field's reference.
        orientationListener = new OrientationEventListener(context) {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onOrientationChanged(int rotation) {
                //系统关闭了自动旋转时，只有不跟随系统或锁定在横屏时才处理
                if (Settings.System.getInt(context.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION,
                        0) != 1
                        && canRotate
                        && !(isLocked && getState() != 0)) {
                    return;
                }

                if (isLockedByUser) return;//锁定屏幕

                // Portrait band: from 0 to the portrait start angle, or from the portrait end
                // angle upward.
                if (rotation >= 0 && rotation <= orientationOption.getNormalPortraitAngleStart() ||
                        rotation >= orientationOption.getNormalPortraitAngleEnd()) {
                    if (forced) {
                        // Under force, a portrait reading ends the hold only when state is already
                        // portrait or a landscape reading was accepted before; it sets
                        // isAutoSwitching so a later landscape reading is accepted.
                        if (orientationState <= 0 || rotationPending) {
                            isAutoSwitching = true;
                            forced = false;
                            orientationState = 0;
                        } else {
                            return;
                        }
                    } else {
                        if (orientationState > 0) {
                            // With isLocked the state stays landscape and no portrait request is
                            // made, but forced is still cleared.
                            if (!isLocked) {
                                requestedDirection = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                                applyRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                                orientationState = 0;
                            }
                            forced = false;
                        } else {
                            return;
                        }
                    }

                } else if (rotation >= orientationOption.getNormalLandAngleStart() &&
                        rotation <= orientationOption.getNormalLandAngleEnd()) {

                    if (forced) {
                        int state = orientationState;
                        // Under force, a landscape reading is accepted only when state is already
                        // 1 or after an upright reading ended a hold; it records the state without
                        // requesting an orientation.
                        if (state == 1 || isAutoSwitching) {
                            rotationPending = true;
                            forced = false;
                            orientationState = 1;
                        } else {
                            return;
                        }
                    } else {
                        // A request is made only on a change, so repeated readings inside the band
                        // do nothing.
                        if (orientationState != 1) {
                            requestedDirection = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            applyRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            orientationState = 1;
                            forced = false;
                        } else {
                            return;
                        }
                    }

                } else if (rotation > orientationOption.getReverseLandAngleStart() &&
                        rotation < orientationOption.getReverseLandAngleEnd()) {

                    // Mirrors the landscape branch for reverse landscape, state 2.
                    if (forced) {
                        int state = orientationState;
                        if (state == 2 || isAutoSwitching) {
                            rotationPending = true;
                            forced = false;
                            orientationState = 2;
                        } else {
                            return;
                        }
                    } else {
                        if (orientationState != 2) {
                            requestedDirection = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                            applyRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            orientationState = 2;
                            forced = false;
                        } else {
                            return;
                        }
                    }
                }
            }
        };
        orientationListener.enable();
    }

    // 应用请求的方向
    public final void applyRequestedOrientation(int orientation) {
        Activity activity = activityRef.get();
        // Requests made after the activity is gone are dropped.
        if (activity == null) return;
        try {
            activity.setRequestedOrientation(orientation);
        }catch (IllegalStateException illegalStateException){
           if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1){
               Log.e(TAG, "setRequestedOrientation: "+illegalStateException);
           }else {
               illegalStateException.printStackTrace();
           }
        }
    }

}
