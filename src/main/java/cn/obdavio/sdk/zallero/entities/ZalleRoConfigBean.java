/*
 * Configuration for an SDK liveness session: display, sound, camera, logging and safety-check
 * flags, timeout and action count, liveness type, an extra string and the ordered list of face
 * actions to check. The public constructor sets every default, the setters return this so calls
 * can be chained, and the object is then passed on as a Parcelable. writeToParcel, readFromParcel
 * and the private Parcel constructor share one field order, with the face action array written as
 * a length followed by the array.
 */
package cn.obdavio.sdk.zallero.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import cn.obdavio.sdk.zallero.consts.LiveConst;

/**
 * description： ZalleRo Sdk Config 配置类
 *
 * @see LiveConst
 */
@SuppressWarnings("unused")
public final class ZalleRoConfigBean implements Parcelable {

    /**
     * Each action is a distinct single bit (2, 4, 8, 16), so no two values collide; the default
     * order puts mouth open (16) before eye blink (8).
     */
    public static final int LIVE_HEAD_LEFT_T = 0x2;
    public static final int LIVE_HEAD_RIGHT_T = 0x4;
    public static final int LIVE_MOUTH_OPEN_T = 0x10;
    public static final int LIVE_EYE_BLINK_T = 0x8;
    /**
     * IntDef lets lint flag ints outside these four values in annotated parameters; nothing checks
     * them at runtime.
     */
    @IntDef({LIVE_HEAD_LEFT_T, LIVE_HEAD_RIGHT_T, LIVE_MOUTH_OPEN_T, LIVE_EYE_BLINK_T})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FaceActionType {
    }

    /**
     * 是否开启极简模式
     */
    public boolean isLiteMode;

    /**
     * 是否开启播放提示音
     */
    public boolean isPlaySound;

    /**
     * 是否使用前置摄像头
     */
    public boolean isCameraFront;

    /**
     * 是否开启调试信息显示
     */
    public boolean isDebugMode;

    /**
     * 是否输出sdk本地日志到文件, 默认 false
     */
    public boolean isSdkLogFileMode;

    /**
     * 是否输出活体本地日志到文件, 默认 false
     */
    public boolean isLvdtLogFileMode;

    /**
     * 活体检测超时时间 （单位：秒）
     */
    public int lvdtTimeout;

    /**
     * 活体检测动作次数
     */
    public int lvdtCount;

    /**
     * true 则不进行安全模式验证，默认 false
     */
    public boolean isNotSafetyCheck;


    /**
     * 对应活体
     *
     * @see cn.obdavio.sdk.zallero.consts.LiveConst
     */
    public String liveType;

    /**
     * 额外参数 默认为 ""
     */
    public String h;

    /**
     * 是否显示准备页 默认为 true
     */
    public boolean isShowPreparingPage;

    /**
     * 是否显示超时弹窗 默认 true
     */
    public boolean isShowTimeOutDialog;

    /**
     * 需要检测的顺序动作, 可不填 默认 int[] faceActionTypes = {2, 4, 16, 8};
     */
    public int[] faceActionTypes;


    /* 默认构造参数 */
    public ZalleRoConfigBean() {
        // Defaults: an 8 second timeout and 2 actions, with lite mode, front camera, preparing
        // page and timeout dialog on, and sound, debug, both log files and the safety-check skip
        // off.
        this.lvdtTimeout = 8;
        this.lvdtCount = 2;
        this.isLiteMode = true;
        this.isPlaySound = false;
        this.isCameraFront = true;
        this.isDebugMode = false;
        this.isSdkLogFileMode = false;
        this.isLvdtLogFileMode = false;
        this.isNotSafetyCheck = false;
        // liveType defaults to plain liveness; LiveConst.CARRY_PORTRAIT_TYPE is the other allowed
        // value.
        this.liveType = LiveConst.LIVENESS_TYPE;
        // h starts as an empty string rather than null.
        this.h = "";
        this.isShowPreparingPage = true;
        this.isShowTimeOutDialog = true;
        // Default sequence is head left, head right, mouth open, eye blink, that is {2, 4, 16, 8};
        // setFaceActionTypes restores this same sequence when given null or an empty array.
        this.faceActionTypes = new int[]{LIVE_HEAD_LEFT_T, LIVE_HEAD_RIGHT_T, LIVE_MOUTH_OPEN_T, LIVE_EYE_BLINK_T};
    }

    public boolean isLiteMode() {
        return isLiteMode;
    }

    public boolean isPlaySound() {
        return isPlaySound;
    }

    public boolean isCameraFront() {
        return isCameraFront;
    }

    public boolean isDebugMode() {
        return isDebugMode;
    }

    public boolean isSdkLogFileMode() {
        return isSdkLogFileMode;
    }

    public boolean isLvdtLogFileMode() {
        return isLvdtLogFileMode;
    }

    public int getLvdtTimeout() {
        return lvdtTimeout;
    }

    public int getLvdtCount() {
        return lvdtCount;
    }

    public boolean isNotSafetyCheck() {
        return isNotSafetyCheck;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getH() {
        return h;
    }

    public boolean isShowPreparingPage() {
        return isShowPreparingPage;
    }

    public boolean isShowTimeOutDialog() {
        return isShowTimeOutDialog;
    }

    /**
     * Returns the internal array itself, so writing into it changes this config.
     */
    public int[] getFaceActionTypes() {
        return faceActionTypes;
    }

    /**
     * 设置是否开启极简模式 默认设置 true
     *
     * @param isLiteMode
     * @return
     */
    public ZalleRoConfigBean setLiteMode(boolean isLiteMode) {
        // Each setter assigns one field and returns this, e.g. new
        // ZalleRoConfigBean().setLvdtTimeout(10).setLvdtCount(3).
        this.isLiteMode = isLiteMode;
        return this;
    }

    /**
     * 是否选择打开提示音 默认 false
     *
     * @param playSound
     * @return
     */
    public ZalleRoConfigBean setPlaySound(boolean playSound) {
        isPlaySound = playSound;
        return this;
    }

    /**
     * 是否使用前置摄像头 默认 true
     *
     * @param cameraFront
     * @return
     */
    public ZalleRoConfigBean setCameraFront(boolean cameraFront) {
        isCameraFront = cameraFront;
        return this;
    }

    /**
     * 是否开启调试模式，默认 false
     *
     * @param debugMode
     * @return
     */
    public ZalleRoConfigBean setIsDebugMode(boolean debugMode) {
        isDebugMode = debugMode;
        return this;
    }

    /**
     * 是否开启本地日志模式, 默认 false
     * @param sdkLogFileMode
     * @return
     */
    public ZalleRoConfigBean setIsSdkLogFileMode(boolean sdkLogFileMode) {
        isSdkLogFileMode = sdkLogFileMode;
        return this;
    }

    /**
     * 是否开启活体本地日志模式, 默认 false
     *
     * @param lvdtLogFileMode
     * @return
     */
    public ZalleRoConfigBean setIsLvdtLogFileMode(boolean lvdtLogFileMode) {
        isLvdtLogFileMode = lvdtLogFileMode;
        return this;
    }

    /**
     * 设置活体超时时间 默认 8 秒
     *
     * @param lvdtTimeout
     * @return
     */
    public ZalleRoConfigBean setLvdtTimeout(int lvdtTimeout) {
        // Stored as given, in seconds; there is no range check, so 0 or a negative value is kept.
        this.lvdtTimeout = lvdtTimeout;
        return this;
    }

    /**
     * 设置活体检测动作次数 default 2
     *
     * @param lvdtCount
     * @return
     */
    public ZalleRoConfigBean setLvdtCount(int lvdtCount) {
        this.lvdtCount = lvdtCount;
        return this;
    }

    /**
     * 设置 true 来跳过 安全模式验证，默认 false
     *
     * @param notSafetyCheck
     * @return
     */
    public ZalleRoConfigBean setIsNotSafetyCheck(boolean notSafetyCheck) {
        isNotSafetyCheck = notSafetyCheck;
        return this;
    }

    /**
     * 设置活体类型
     *
     * @param liveType 活体类型，对应{@link cn.obdavio.sdk.zallero.consts.LiveConst}
     * @return
     */
    public ZalleRoConfigBean setLiveType(@LiveConst String liveType) {
        // The @LiveConst annotation has no runtime effect; any string, including null, is stored.
        this.liveType = liveType;
        return this;
    }

    /**
     * 设置额外参数
     *
     * @param h
     * @return
     */
    public ZalleRoConfigBean setH(String h) {
        this.h = h;
        return this;
    }

    /**
     * 是否显示准备页 默认 true
     *
     * @param isShowPreparingPage
     * @return
     */
    public ZalleRoConfigBean setShowPreparingPage(boolean isShowPreparingPage) {
        this.isShowPreparingPage = isShowPreparingPage;
        return this;
    }

    /**
     * 是否显示超时提示弹窗 默认 true
     *
     * @param isShowTimeOutDialog
     * @return
     */
    public ZalleRoConfigBean setShowTimeOutDialog(boolean isShowTimeOutDialog) {
        this.isShowTimeOutDialog = isShowTimeOutDialog;
        return this;
    }

    /**
     * 需要检测的顺序动作, 为空时使用默认 int[] faceActionTypes = {2, 4, 16, 8}
     *
     * @param faceActionTypes 传入对应的 FaceActionType可以只传入两个或三个等， 默认就是四个
     *                        左转头{@link ZalleRoConfigBean#LIVE_HEAD_LEFT_T },
     *                        右转头{@link ZalleRoConfigBean#LIVE_HEAD_RIGHT_T },
     *                        张嘴巴{@link ZalleRoConfigBean#LIVE_MOUTH_OPEN_T },
     *                        闭眼睛{@link ZalleRoConfigBean#LIVE_EYE_BLINK_T },
     * @return
     * @see FaceActionType
     */
    public ZalleRoConfigBean setFaceActionTypes(@FaceActionType int[] faceActionTypes) {
        // A non-empty array is stored by reference, not copied, so later changes by the caller
        // show up here; null or length 0 falls back to the default four actions, e.g.
        // setFaceActionTypes(new int[0]) yields {2, 4, 16, 8}. Element values are not checked.
        if ((null != faceActionTypes) && (0 != faceActionTypes.length)) {
            this.faceActionTypes = faceActionTypes;
        } else {
            this.faceActionTypes = new int[]{LIVE_HEAD_LEFT_T, LIVE_HEAD_RIGHT_T, LIVE_MOUTH_OPEN_T, LIVE_EYE_BLINK_T};
        }
        return this;
    }

    /* 以下为 parcelable 序列化与反序列化 */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order: two ints, seven boolean bytes, two strings, two more boolean bytes, then the
        // action array; readFromParcel and the private constructor must read in exactly this
        // order.
        dest.writeInt(this.lvdtTimeout);
        dest.writeInt(this.lvdtCount);
        dest.writeByte((byte) (this.isLiteMode ? 1 : 0));
        dest.writeByte((byte) (this.isPlaySound ? 1 : 0));
        dest.writeByte((byte) (this.isCameraFront ? 1 : 0));
        dest.writeByte((byte) (this.isDebugMode ? 1 : 0));
        dest.writeByte((byte) (this.isSdkLogFileMode ? 1 : 0));
        dest.writeByte((byte) (this.isLvdtLogFileMode ? 1 : 0));
        dest.writeByte((byte) (this.isNotSafetyCheck ? 1 : 0));
        dest.writeString(this.liveType);
        dest.writeString(this.h);
        dest.writeByte((byte) (this.isShowPreparingPage ? 1 : 0));
        dest.writeByte((byte) (this.isShowTimeOutDialog ? 1 : 0));
        // A null array is encoded as length 0 with no array data; a non-null one as its length
        // followed by writeIntArray, which writes the length again before the elements. For {2, 4,
        // 16, 8} that is 4, then 4, 2, 4, 16, 8.
        if (faceActionTypes == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(faceActionTypes.length);
            dest.writeIntArray(faceActionTypes);
        }
    }

    /**
     * Overwrites every field of this instance from a Parcel, in the same order as the private
     * constructor; only faceActionTypes may be left as it was.
     */
    public void readFromParcel(Parcel source) {
        this.lvdtTimeout = source.readInt();
        this.lvdtCount = source.readInt();
        this.isLiteMode = source.readByte() != 0;
        this.isPlaySound = source.readByte() != 0;
        this.isCameraFront = source.readByte() != 0;
        this.isDebugMode = source.readByte() != 0;
        this.isSdkLogFileMode = source.readByte() != 0;
        this.isLvdtLogFileMode = source.readByte() != 0;
        this.isNotSafetyCheck = source.readByte() != 0;
        this.liveType = source.readString();
        this.h = source.readString();
        this.isShowPreparingPage = source.readByte() != 0;
        this.isShowTimeOutDialog = source.readByte() != 0;
        int facLen = source.readInt();
        // Only a positive length allocates and fills a new array; for 0 the existing
        // faceActionTypes, default or set earlier, is kept unchanged.
        if (facLen > 0) {
            this.faceActionTypes = new int[facLen];
            // readIntArray consumes the second length prefix written by writeIntArray and then the
            // elements, into the array sized by facLen.
            source.readIntArray(faceActionTypes);
        }
    }

    /**
     * Unlike the public constructor this sets no defaults first, so every field comes from the
     * Parcel; with a length of 0, faceActionTypes stays null rather than the default four actions.
     */
    private ZalleRoConfigBean(Parcel in) {
        this.lvdtTimeout = in.readInt();
        this.lvdtCount = in.readInt();
        this.isLiteMode = in.readByte() != 0;
        this.isPlaySound = in.readByte() != 0;
        this.isCameraFront = in.readByte() != 0;
        this.isDebugMode = in.readByte() != 0;
        this.isSdkLogFileMode = in.readByte() != 0;
        this.isLvdtLogFileMode = in.readByte() != 0;
        this.isNotSafetyCheck = in.readByte() != 0;
        this.liveType = in.readString();
        this.h = in.readString();
        this.isShowPreparingPage = in.readByte() != 0;
        this.isShowTimeOutDialog = in.readByte() != 0;
        int facLen = in.readInt();
        if (facLen > 0) {
            this.faceActionTypes = new int[facLen];
            in.readIntArray(faceActionTypes);
        }
    }

    /**
     * Factory the Parcel framework uses; createFromParcel goes through the private constructor, so
     * a bean rebuilt from a null array has null faceActionTypes.
     */
    public static final Creator<ZalleRoConfigBean> CREATOR = new Creator<ZalleRoConfigBean>() {
        @Override
        public ZalleRoConfigBean createFromParcel(Parcel source) {
            return new ZalleRoConfigBean(source);
        }

        @Override
        public ZalleRoConfigBean[] newArray(int size) {
            return new ZalleRoConfigBean[size];
        }
    };
}
