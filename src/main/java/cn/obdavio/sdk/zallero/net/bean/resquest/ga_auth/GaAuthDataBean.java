/*
 * Carries the inputs of one authentication request as plain public fields with matching getters
 * and setters: a mode number, an IdInfoEntity, an auth code, a portrait string and hackParam. It
 * implements Parcelable so the whole bean can be passed through an Android Parcel. writeToParcel
 * and the Parcel constructor are a pair that must handle the fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package cn.obdavio.sdk.zallero.net.bean.resquest.ga_auth;

import android.os.Parcel;
import android.os.Parcelable;

import cn.obdavio.sdk.zallero.net.bean.resquest.IdInfoEntity;

public class GaAuthDataBean implements Parcelable {
    public int authMode;
    public IdInfoEntity idInfo;
    public String authCode;
    public String portrait;
    public String hackParam;

    public GaAuthDataBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getAuthCode() {
        return authCode;
    }

    public int getAuthMode() {
        return authMode;
    }

    public String getHackParam() {
        return hackParam;
    }

    public IdInfoEntity getIdInfo() {
        return idInfo;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public void setHackParam(String hackParam) {
        this.hackParam = hackParam;
    }

    public void setIdInfo(IdInfoEntity idInfo) {
        this.idInfo = idInfo;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, parcelable, then three strings, and the Parcel constructor reads
        // them back in exactly this sequence. Reordering or adding a field here without the same
        // change there shifts every later value read.
        dest.writeInt(this.authMode);
        dest.writeParcelable(this.idInfo, flags);
        dest.writeString(this.authCode);
        dest.writeString(this.portrait);
        dest.writeString(this.hackParam);
    }

    public GaAuthDataBean(Parcel in) {
        this.authMode = in.readInt();
        // The IdInfoEntity class loader lets the Parcel find and instantiate the nested type when
        // it unmarshals this bean.
        this.idInfo = in.readParcelable(IdInfoEntity.class.getClassLoader());
        this.authCode = in.readString();
        this.portrait = in.readString();
        this.hackParam = in.readString();
    }

    public static final Creator<GaAuthDataBean> CREATOR = new Creator<GaAuthDataBean>() {
        @Override
        public GaAuthDataBean createFromParcel(Parcel source) {
            return new GaAuthDataBean(source);
        }

        @Override
        public GaAuthDataBean[] newArray(int size) {
            return new GaAuthDataBean[size];
        }
    };
}
