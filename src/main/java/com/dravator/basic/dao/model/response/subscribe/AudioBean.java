/*
 * Describes what an audio page should open (channel code and id, media, topic) and where it was
 * opened from. It passes between Android components as a Parcel. The Parcel constructor and
 * writeToParcel handle the five fields in the same order. channelId and fromType can also be set
 * after construction.
 */
package com.dravator.basic.dao.model.response.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "audio bean"; field names are the JSON keys.
 */
public class AudioBean implements Parcelable {
    private String channelCode;
    private String channelId;
    private int fromType;
    private String mediaId;
    private String topicId;

    /**
     * Stays explicit because declaring the other constructors removes Java's implicit no-argument
     * one. Code that builds an empty bean and fills it with setters relies on it.
     */
    public AudioBean() {
    }

    /** {@code fromType}: where the audio page was opened from (see {@link #getFromType()}). */
    public AudioBean(int fromType) {
        this.fromType = fromType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getTopicId() {
        return topicId;
    }

    /**
     * Reads string, string, int, string, string, matching writeToParcel's order exactly. Swapping
     * two string fields on only one side would compile but silently exchange their values, for
     * example mediaId and topicId.
     */
    protected AudioBean(Parcel in) {
        channelCode = in.readString();
        channelId = in.readString();
        fromType = in.readInt();
        mediaId = in.readString();
        topicId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelCode);
        dest.writeString(channelId);
        dest.writeInt(fromType);
        dest.writeString(mediaId);
        dest.writeString(topicId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild AudioBean from a Parcel. newArray
     * allocates a typed array of the given size.
     */
    public static final Creator<AudioBean> CREATOR = new Creator<AudioBean>() {
        @Override
        public AudioBean createFromParcel(Parcel in) {
            return new AudioBean(in);
        }

        @Override
        public AudioBean[] newArray(int size) {
            return new AudioBean[size];
        }
    };
}
