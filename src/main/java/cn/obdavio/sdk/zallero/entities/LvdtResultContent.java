/*
 * Liveness detection result: cert token, return code and message go through Parcel, while
 * carppedFaceBase64 is kept only on the local instance.
 */
package cn.obdavio.sdk.zallero.entities;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class LvdtResultContent implements Parcelable {

    public String certToken;
    public int retCode;
    public String retMessage;
    /**
     * 该字段不参与序列化
     */
    public String carppedFaceBase64;

    public String getCertToken() {
        return certToken;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setCertToken(String certToken) {
        this.certToken = certToken;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certToken);
        dest.writeInt(this.retCode);
        dest.writeString(this.retMessage);
    }

    /**
     * Refills an existing object in the same order writeToParcel uses and leaves carppedFaceBase64
     * as it was.
     */
    public void readFromParcel(Parcel source) {
        this.certToken = source.readString();
        this.retCode = source.readInt();
        this.retMessage = source.readString();
    }

    public LvdtResultContent() { }

    /**
     * Private, so Parcel reconstruction goes through CREATOR; carppedFaceBase64 stays null here.
     */
    private LvdtResultContent(Parcel in) {
        this.certToken = in.readString();
        this.retCode = in.readInt();
        this.retMessage = in.readString();
    }

    /**
     * Factory the Parcel framework uses to recreate results.
     */
    public static final Creator<LvdtResultContent> CREATOR = new Creator<LvdtResultContent>() {
        @Override
        public LvdtResultContent createFromParcel(Parcel source) {
            return new LvdtResultContent(source);
        }

        @Override
        public LvdtResultContent[] newArray(int size) {
            return new LvdtResultContent[size];
        }
    };
}
