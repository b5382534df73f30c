/*
 * Request data for an authentication run, filled in by setters and passed between components as a
 * Parcelable. The caller picks one of three operation types, sets identity fields, tokens and a
 * mode, and may attach a comparison portrait Uri and switch on pairwise decode mode. writeToParcel
 * and the Parcel constructor must list the eleven fields in the same order and with the same
 * types, because a Parcel carries no field names. CREATOR rebuilds instances on the receiving
 * side.
 */
package cn.obdavio.sdk.zallero.entities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public class AuthRequestContent implements Parcelable {
    /**
     * 对应实名认证、人脸比对 OperationType自动拍照并读卡入参
     */
    public static final String OPERATION_INPUT_TAKE_PHOTO = "OPERATION_INPUT_TAKE_PHOTO";
    /**
     * 对应人脸识别 OperationType自动选择两两比对入参
     */
    public static final String OPERATION_DECODE_TAKE_PHOTO = "OPERATION_DECODE_TAKE_PHOTO";
    /**
     * 对应仅活体  OperationType活体入参
     */
    public static final String OPERATION_INPUT_LIVENESS = "OPERATION_INPUT_LIVENESS";

    /**
     * Restricts operationType to the three constants above, but only through lint at compile time;
     * at runtime any string, including null, is accepted.
     */
    @StringDef({OPERATION_INPUT_TAKE_PHOTO, OPERATION_DECODE_TAKE_PHOTO, OPERATION_INPUT_LIVENESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationType {}

    @OperationType
    public String operationType;
    public String fullName;
    public String idNum;
    public String idStartDate;
    public String idEndDate;
    public String certToken;
    public String certTokenSignature;
    public String businessToken;
    /**
     * Authentication mode is passed through unchanged with no range check, so a request that never
     * calls setMode carries 0.
     */
    public int mode;

    /**
     * 作为对照人像参数
     */
    public Uri carryPortraitUri;


    /**
     * No-argument constructor for building a request with setters; every field starts as null, 0
     * or false.
     */
    public AuthRequestContent() { }

    /**
     * 设置OperationType对应操作类型
     *
     * @param operationType
     */
    public void setOperationType(@OperationType String operationType) {
        this.operationType = operationType;
    }

    /**
     * 设置姓名
     *
     * @param fullName
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * 设置身份证号码
     *
     * @param idNum
     */
    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    /**
     * 设置有效起始日期
     *
     * @param idStartDate
     */
    public void setIdStartDate(String idStartDate) {
        this.idStartDate = idStartDate;
    }

    /**
     * 设置有效结束日期
     *
     * @param idEndDate
     */
    public void setIdEndDate(String idEndDate) {
        this.idEndDate = idEndDate;
    }


    /**
     * 设置certToken
     *
     * @param certToken
     */
    public void setCertToken(String certToken) {
        this.certToken = certToken;
    }

    /**
     * 设置certTokenSignature
     *
     * @param certTokenSignature
     */
    public void setCertTokenSignature(String certTokenSignature) {
        this.certTokenSignature = certTokenSignature;
    }

    /**
     * 设置businessToken
     *
     * @param businessToken
     */
    public void setBusinessToken(String businessToken) {
        this.businessToken = businessToken;
    }

    /**
     * 设置认证类型
     *
     * @param mode
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置提供二次认证头像
     *
     * @param context
     * @param uri
     */
    public void setCarryPortraitUri(@NonNull Context context, Uri uri) {
        // Besides storing the Uri, grants this app's own package read permission on it through the
        // context; context is dereferenced for getPackageName, so it must not be null.
        carryPortraitUri = uri;
        context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * 设置是否启用人脸识别两两比对模式
     *
     * @param decodeModeEnable
     */
    public void setDecodeModeEnable(boolean decodeModeEnable) {
        this.decodeModeEnable = decodeModeEnable;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getIdStartDate() {
        return idStartDate;
    }

    public String getIdEndDate() {
        return idEndDate;
    }

    public String getCertToken() {
        return certToken;
    }

    public String getCertTokenSignature() {
        return certTokenSignature;
    }

    public String getBusinessToken() {
        return businessToken;
    }

    public int getMode() {
        return mode;
    }

    public Uri getCarryPortraitUri() {
        return carryPortraitUri;
    }

    public boolean isDecodeModeEnable() {
        return decodeModeEnable;
    }

    /**
     * 是否启动人脸识别两两比较模式 默认为false
     */
    public boolean decodeModeEnable;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format and must match the Parcel constructor step for step,
        // so a new field has to be added at the same position in both.
        dest.writeString(this.certToken);
        dest.writeString(this.certTokenSignature);
        dest.writeString(this.fullName);
        dest.writeString(this.idEndDate);
        dest.writeString(this.idNum);
        dest.writeString(this.idStartDate);
        dest.writeInt(this.mode);
        dest.writeString(this.operationType);
        dest.writeString(this.businessToken);
        // The boolean travels as a single byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte((byte) (this.decodeModeEnable ? 1 : 0));
        // Uri is itself Parcelable; writeParcelable writes a null Uri as a null marker, which
        // reads back as null.
        dest.writeParcelable(this.carryPortraitUri, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch shifts every later
     * value, for example reading a string where mode's int was written.
     */
    public AuthRequestContent(Parcel in) {
        this.certToken = in.readString();
        this.certTokenSignature = in.readString();
        this.fullName = in.readString();
        this.idEndDate = in.readString();
        this.idNum = in.readString();
        this.idStartDate = in.readString();
        this.mode = in.readInt();
        this.operationType = in.readString();
        this.businessToken = in.readString();
        this.decodeModeEnable = in.readByte() != 0;
        // Passing Uri's class loader lets readParcelable resolve the concrete Uri subclass
        // recorded by writeParcelable.
        this.carryPortraitUri = in.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * Static factory that the Parcel framework looks up to recreate requests; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<AuthRequestContent> CREATOR = new Creator<AuthRequestContent>() {
        @Override
        public AuthRequestContent createFromParcel(Parcel source) {
            return new AuthRequestContent(source);
        }

        @Override
        public AuthRequestContent[] newArray(int size) {
            return new AuthRequestContent[size];
        }
    };
}
