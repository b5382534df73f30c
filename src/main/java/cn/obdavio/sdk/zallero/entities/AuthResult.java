/*
 * Holds the outcome of an authentication: mode, return code and message, a portrait string, an
 * auth string, a cert token, an encrypted ID data string and the operation type. It moves between
 * components as a Parcelable, with plain getters and setters over public fields.
 */
package cn.obdavio.sdk.zallero.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthResult implements Parcelable {
    public int mode;
    public int retCode;
    public String retMessage;
    public String portrait;
    public String authStr;
    public String certToken;
    public String encDataStr;  //  接口返回的加密身份证数据串
    public String operateType;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getAuthStr() {
        return authStr;
    }

    public void setAuthStr(String authStr) {
        this.authStr = authStr;
    }

    public String getCertToken() {
        return certToken;
    }

    public void setCertToken(String certToken) {
        this.certToken = certToken;
    }

    public String getEncDataStr() {
        return encDataStr;
    }

    public void setEncDataStr(String encDataStr) {
        this.encDataStr = encDataStr;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public AuthResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order is mode, retCode, authStr, certToken, portrait, retMessage, encDataStr,
        // operateType, which differs from the declaration order; the Parcel constructor follows
        // this written order, not the field order.
        dest.writeInt(this.mode);
        dest.writeInt(this.retCode);
        dest.writeString(this.authStr);
        dest.writeString(this.certToken);
        dest.writeString(this.portrait);
        dest.writeString(this.retMessage);
        dest.writeString(this.encDataStr);
        dest.writeString(this.operateType);
    }

    /**
     * Rebuilds a result from a Parcel in the same order writeToParcel used; reordering only one
     * side would, for example, put the portrait string into authStr.
     */
    public AuthResult(Parcel in) {
        this.mode = in.readInt();
        this.retCode = in.readInt();
        this.authStr = in.readString();
        this.certToken = in.readString();
        this.portrait = in.readString();
        this.retMessage = in.readString();
        this.encDataStr = in.readString();
        this.operateType = in.readString();
    }

    /**
     * Factory the Parcel framework uses to recreate results; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<AuthResult> CREATOR = new Parcelable.Creator<AuthResult>() {
        @Override
        public AuthResult createFromParcel(Parcel source) {
            return new AuthResult(source);
        }

        @Override
        public AuthResult[] newArray(int size) {
            return new AuthResult[size];
        }
    };
}
