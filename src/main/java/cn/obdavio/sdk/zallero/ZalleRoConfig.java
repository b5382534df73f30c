/*
 * Holds the SDK's settings as public static fields with defaults, changed through the single
 * Config object's chained setters and read back through static getters. Because every value is
 * static, a change made anywhere is seen by every later reader in the process, and the last call
 * wins. Only three setters check their input: action types fall back to a default array, the count
 * keeps its old value outside 2 to 4, and the timeout is raised to at least 3. The range checks
 * live only in those setters, so a direct write to a public field skips them.
 */
package cn.obdavio.sdk.zallero;

import android.annotation.SuppressLint;

public final class ZalleRoConfig {
    /**
     * 活体类型
     */
    public static String liveType = "liveness";

    /**
     * 活体动作类型
     */
    @SuppressLint("WrongConstant")
    public static int[] faceActionTypes = {2, 4, 16, 8};

    /**
     *是否使用调试模式
     */
    public static boolean sIsDebugMode;

    /**
     *是否关闭安全检查
     */
    public static boolean sIsNotSafetyCheck;

    /**
     * 是否使用轻量模式
     */
    public static boolean sLiteMode = true;

    /**
     * 刷脸是否使用前置摄像头
     */
    public static boolean sCameraFront = true;

    /**
     * 活体检测数量(2-4)
     */
    public static int sLvdtCount = 2;

    /**
     *活体检测超时时间(不得低于3)
     */
    public static int sLvdtTimeout = 8;

    /**
     * 是否启用语音提示
     */
    public static boolean sPlaySound;


    /**
     * 是否启用日志文件(活体)
     */
    public static boolean sIsLvdtLogFileMode;

    /**
     * 是否启用日志文件(其他)
     */
    public static boolean sIsSdkLogFileMode;

    /**
     * 是否显示准备界面
     */
    public static boolean isShowPreparingPage;

    /**
     * 是否显示活体动作箭头
     */
    public static boolean isShowActionArrow = true;

    /**
     * Defaults to true and is changed by setIsShowTimeOutDialog or a direct write.
     */
    public static boolean isShowTimeOutDialog = true;

    /**
     * Returns the one Config object; its constructor is private, so CONFIG is the only instance,
     * and every setter chain writes the same static fields.
     */
    public static Config getConfig(){
        return CONFIG;
    }
    public final static Config CONFIG = new Config();

    /**
     * Each setter writes straight into the outer class's static field and returns this, so calls
     * chain, as in getConfig().setLvdtCount(3).setPlaySound(true).
     */
    public static class Config {
        private Config() {
        }

        public Config setIsLvdtLogFileMode(boolean isLvdtLogFileMode) {
            ZalleRoConfig.sIsLvdtLogFileMode = isLvdtLogFileMode;
            return this;
        }

        public Config setIsSdkLogFileMode(boolean isSdkLogFileMode){
            ZalleRoConfig.sIsSdkLogFileMode = isSdkLogFileMode;
            return this;
        }

        public Config setIsShowActionArrow(boolean showActionArrow) {
            ZalleRoConfig.isShowActionArrow = showActionArrow;
            return this;
        }

        public Config setIsShowPreparingPage(boolean showPreparingPage) {
            ZalleRoConfig.isShowPreparingPage = showPreparingPage;
            return this;
        }

        public Config setFaceActionTypes(int[] faceActionTypes) {
            // Null or empty restores the default four types. Any other array is stored as given,
            // not copied, so if the caller later changes that array, the setting changes too.
            if(faceActionTypes == null || faceActionTypes.length == 0){
                ZalleRoConfig.faceActionTypes = new int[]{2, 4, 16, 8};
            }else{
                ZalleRoConfig.faceActionTypes = faceActionTypes;
            }
            return this;
        }

        public Config setCameraFront(boolean cameraFront) {
            ZalleRoConfig.sCameraFront = cameraFront;
            return this;
        }


        public Config setIsNotSafetyCheck(boolean isNotSafetyCheck) {
            ZalleRoConfig.sIsNotSafetyCheck = isNotSafetyCheck;
            return this;
        }



        public Config setIsDebugMode(boolean isDebugMode) {
            ZalleRoConfig.sIsDebugMode = isDebugMode;
            return this;
        }

        public Config setLiteMode(boolean liteMode) {
            ZalleRoConfig.sLiteMode = liteMode;
            return this;
        }

        public Config setLiveType(String liveType) {
            // Stored as given, null included, with no check.
            ZalleRoConfig.liveType = liveType;
            return this;
        }


        public Config setLvdtCount(int lvdtcount) {
            // Accepts only 2, 3 or 4; any other value is ignored and the old count stays, so
            // setLvdtCount(5) after the default leaves 2.
            if(lvdtcount > 1 && lvdtcount < 5) {
                ZalleRoConfig.sLvdtCount = lvdtcount;
            }
            return this;
        }

        public Config setLvdtTimeout(int lvdttimeout) {
            // Raises values below 3 to 3 and keeps larger ones: 1 becomes 3, and 10 stays 10.
            ZalleRoConfig.sLvdtTimeout = Math.max(lvdttimeout, 3);
            return this;
        }

        public Config setPlaySound(boolean canPlay) {
            ZalleRoConfig.sPlaySound = canPlay;
            return this;
        }

        public Config setIsShowTimeOutDialog(boolean showTimeOutDialog){
            ZalleRoConfig.isShowTimeOutDialog = showTimeOutDialog;
            return this;
        }
    }

    public static boolean isIsNotSafetyCheck() {
        return sIsNotSafetyCheck;
    }

    public static String getLiveType(){
        return liveType;
    }

    public static int getLvdtCount() {
        return sLvdtCount;
    }

    public static int getLvdtTimeout() {
        return sLvdtTimeout;
    }


    public static boolean isPlaySound() {
        return sPlaySound;
    }

    /**
     * Returns the stored array itself, so writing into it alters the setting for every later
     * reader.
     */
    public static int[] getFaceActionTypes() {
        return faceActionTypes;
    }

    public static boolean isDebugMode() {
        return sIsDebugMode;
    }


    public static boolean isLiteMode() {
        return sLiteMode;
    }

    public static boolean isCameraFront() {
        return sCameraFront;
    }


    public static boolean isLvdtLogFileMode() {
        return sIsLvdtLogFileMode;
    }

    public static boolean isSdkLogFileMode() {
        return sIsSdkLogFileMode;
    }

    public static boolean isShowActionArrow() {
        return isShowActionArrow;
    }

    public static boolean isShowPreparingPage() {
        return isShowPreparingPage;
    }

    public static boolean isShowTimeOutDialog() {
        return isShowTimeOutDialog;
    }
}
