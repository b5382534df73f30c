/*
 * Extends BaseResponse with a download address, a logo and a name, and parcels those three
 * strings. Only the fields declared here go through the parcel. writeToParcel does not call into
 * BaseResponse, so inherited state is not carried across a parcel round trip.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "other site result"; field names are the JSON keys.
 */
public class OtherSiteResult extends BaseResponse implements Parcelable {
    private String downloadUrl;
    private String logo;
    private String name;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    /**
     * The read order (download address, logo, name) must match writeToParcel. All three are
     * strings, so a mismatch would put values into the wrong fields without raising any error.
     */
    protected OtherSiteResult(Parcel in) {
        downloadUrl = in.readString();
        logo = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadUrl);
        dest.writeString(logo);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherSiteResult> CREATOR = new Creator<OtherSiteResult>() {
        @Override
        public OtherSiteResult createFromParcel(Parcel in) {
            return new OtherSiteResult(in);
        }

        @Override
        public OtherSiteResult[] newArray(int size) {
            return new OtherSiteResult[size];
        }
    };
}
