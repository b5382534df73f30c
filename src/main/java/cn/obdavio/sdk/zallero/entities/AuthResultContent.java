/*
 * Carries a cert token, return code and message back as a result, serialised through Parcel in the
 * order certToken, retCode, retMessage.
 */
package cn.obdavio.sdk.zallero.entities;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class AuthResultContent implements Parcelable {

    public String certToken;
    public int retCode;
    public String retMessage;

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
     * Refills an existing instance from a Parcel in the same order as writeToParcel, mirroring the
     * private constructor; changing the wire order means changing all three methods together.
     */
    public void readFromParcel(Parcel source) {
        this.certToken = source.readString();
        this.retCode = source.readInt();
        this.retMessage = source.readString();
    }

    public AuthResultContent() {
    }

    /**
     * Private, so instances are built from a Parcel only through CREATOR; other callers use the
     * public no-argument constructor and the setters.
     */
    private AuthResultContent(Parcel in) {
        this.certToken = in.readString();
        this.retCode = in.readInt();
        this.retMessage = in.readString();
    }

    /**
     * CREATOR is the entry point the Parcel framework calls to rebuild the object from its three
     * written values.
     */
    public static final Creator<AuthResultContent> CREATOR = new Creator<AuthResultContent>() {
        @Override
        public AuthResultContent createFromParcel(Parcel source) {
            return new AuthResultContent(source);
        }

        @Override
        public AuthResultContent[] newArray(int size) {
            return new AuthResultContent[size];
        }
    };
}
