/*
 * Holds a video item's id, title, path, cover image and start and end times, all as strings
 * exposed read-only. It is Parcelable with six strings written and read in one fixed order.
 * CREATOR hands incoming parcels to the protected constructor.
 */
package com.dravator.basic.dao.model.response.rtf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "program vod news vo"; field names are the JSON keys.
 */
public class ProgramVodNewsVo implements Parcelable {
    /**
     * The times here are Strings, not longs, so they go through writeString/readString; a null
     * value survives the round trip as null.
     */
    private String endTime;
    private String id;
    private String mCoverImg_s;
    private String path;
    private String startTime;
    private String title;

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getmCoverImg_s() {
        return mCoverImg_s;
    }

    public String getPath() {
        return path;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The only declared constructor. Its six readString calls must stay in the same order as the
     * six writeString calls below.
     */
    protected ProgramVodNewsVo(Parcel in) {
        endTime = in.readString();
        id = in.readString();
        mCoverImg_s = in.readString();
        path = in.readString();
        startTime = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endTime);
        dest.writeString(id);
        dest.writeString(mCoverImg_s);
        dest.writeString(path);
        dest.writeString(startTime);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns a typed array
     * of the requested size.
     */
    public static final Creator<ProgramVodNewsVo> CREATOR = new Creator<ProgramVodNewsVo>() {
        @Override
        public ProgramVodNewsVo createFromParcel(Parcel in) {
            return new ProgramVodNewsVo(in);
        }

        @Override
        public ProgramVodNewsVo[] newArray(int size) {
            return new ProgramVodNewsVo[size];
        }
    };
}
