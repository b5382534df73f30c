/*
 * Request for a liveness detection run: a cert token with its signature and an optional comparison
 * portrait Uri, passed between components as a Parcelable. setCarryPortraitUri also grants read
 * access on the Uri, and the Parcel constructor reads the three fields in the order writeToParcel
 * writes them.
 */
package cn.obdavio.sdk.zallero.entities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public class LvdtRequestContent implements Parcelable {

    public String certToken;
    public String certTokenSignature;

    /**
     * 作为对照人像参数
     */
    public Uri carryPortraitUri;

    public Uri getCarryPortraitUri() {
        return carryPortraitUri;
    }

    /**
     * 设置提供二次认证头像
     * @param context
     * @param uri
     */
    public void setCarryPortraitUri(@NonNull Context context, Uri uri) {
        // Stores the Uri and grants this app's own package read permission on it through the
        // context, which must be non-null since getPackageName is called on it.
        carryPortraitUri = uri;
        context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public LvdtRequestContent() { }

    public String getCertToken() {
        return certToken;
    }

    public String getCertTokenSignature() {
        return certTokenSignature;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certToken);
        dest.writeString(this.certTokenSignature);
        // A null Uri is written by writeParcelable as a null marker and comes back as null.
        dest.writeParcelable(this.carryPortraitUri, flags);
    }

    public LvdtRequestContent(Parcel in) {
        this.certToken = in.readString();
        this.certTokenSignature = in.readString();
        // Uri's class loader resolves the concrete Uri type when reading.
        this.carryPortraitUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<LvdtRequestContent> CREATOR = new Creator<LvdtRequestContent>() {
        @Override
        public LvdtRequestContent createFromParcel(Parcel source) {
            return new LvdtRequestContent(source);
        }

        @Override
        public LvdtRequestContent[] newArray(int size) {
            return new LvdtRequestContent[size];
        }
    };
}
