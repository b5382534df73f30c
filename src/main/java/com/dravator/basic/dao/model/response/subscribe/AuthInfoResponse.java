/*
 * Holds one auth info record as read from the server. It crosses a Parcel as a single JSON string:
 * writeToParcel turns the whole object into JSON with Gson, and CREATOR parses that string back
 * into a new instance. A field added here therefore travels with no change to the parcel code, as
 * long as Gson can map it.
 */
package com.dravator.basic.dao.model.response.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Server data "auth info response"; field names are the JSON keys. Parcelable (as its JSON) since
 * a record travels to its detail page as an intent extra.
 */
public class AuthInfoResponse implements Parcelable {
    private String auditReason;
    private String auditStatus;
    private String id;
    private String mediaIconUrl;
    private String mediaName;
    private int mediaType;
    private String modifyTime;

    public String getAuditReason() {
        return auditReason;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getId() {
        return id;
    }

    public String getMediaIconUrl() {
        return mediaIconUrl;
    }

    public String getMediaName() {
        return mediaName;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson instance is built on each call. One string holds every field, so there is no
        // field order to keep in step with the reader.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<AuthInfoResponse> CREATOR = new Creator<AuthInfoResponse>() {
        @Override
        public AuthInfoResponse createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), AuthInfoResponse.class);
        }

        @Override
        public AuthInfoResponse[] newArray(int size) {
            return new AuthInfoResponse[size];
        }
    };
}
