/*
 * Parcelable shell with no fields: the Parcel constructor reads nothing and writeToParcel writes
 * nothing, so a parceled instance carries no data and comes back as a new, empty object.
 */
package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "channel json"; field names are the JSON keys.
 */
public class ChannelJson implements Parcelable {
    /**
     * This is the only constructor, so outside a subclass new instances come from CREATOR.
     */
    protected ChannelJson(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelJson> CREATOR = new Creator<ChannelJson>() {
        @Override
        public ChannelJson createFromParcel(Parcel in) {
            return new ChannelJson(in);
        }

        @Override
        public ChannelJson[] newArray(int size) {
            return new ChannelJson[size];
        }
    };
}
