/*
 * Holds an item's id, title, source name, publish time and two int values, all exposed read-only
 * through getters. It is Parcelable with a flat layout of four strings and two ints. The Parcel
 * constructor, reached through CREATOR, reads them back in the exact order writeToParcel wrote
 * them.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "uar data bean"; field names are the JSON keys.
 */
public class UarDataBean implements Parcelable {
    private int containVideo;
    private String id;
    private int payAmount;
    private String publishTime;
    private String sourceName;
    private String title;

    public int getContainVideo() {
        return containVideo;
    }

    public String getId() {
        return id;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The only declared constructor. The read sequence int, string, int, string, string, string
     * must match writeToParcel position for position.
     */
    protected UarDataBean(Parcel in) {
        containVideo = in.readInt();
        id = in.readString();
        payAmount = in.readInt();
        publishTime = in.readString();
        sourceName = in.readString();
        title = in.readString();
    }

    /**
     * Uses only primitive and string writes, so any field can be null or zero without affecting
     * the layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(containVideo);
        dest.writeString(id);
        dest.writeInt(payAmount);
        dest.writeString(publishTime);
        dest.writeString(sourceName);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UarDataBean> CREATOR = new Creator<UarDataBean>() {
        @Override
        public UarDataBean createFromParcel(Parcel in) {
            return new UarDataBean(in);
        }

        @Override
        public UarDataBean[] newArray(int size) {
            return new UarDataBean[size];
        }
    };
}
