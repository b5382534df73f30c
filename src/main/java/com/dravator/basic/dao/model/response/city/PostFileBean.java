/*
 * Model of one file attached to a post: two path strings, a cover image string and a duration,
 * carried as a Parcelable. The four fields are written and read in the same order, with duration
 * handled as a long on both sides.
 */
package com.dravator.basic.dao.model.response.city;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "post file bean"; field names are the JSON keys.
 */
public class PostFileBean implements Parcelable {
    private String path;
    private String path_s;
    private String coverImg;
    private long duration;

    public String getPath() {
        return path;
    }

    public String getPath_s() {
        return path_s;
    }

    public String getCoverImg() {
        return coverImg;
    }

    /** The video's length in milliseconds. */
    public long getDuration() {
        return duration;
    }

    protected PostFileBean(Parcel in) {
        path = in.readString();
        path_s = in.readString();
        coverImg = in.readString();
        // Must stay readLong to match writeLong, so a duration beyond the int range, such as
        // 3000000000 ms, survives the round trip.
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(path_s);
        dest.writeString(coverImg);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PostFileBean> CREATOR = new Creator<PostFileBean>() {
        @Override
        public PostFileBean createFromParcel(Parcel in) {
            return new PostFileBean(in);
        }

        @Override
        public PostFileBean[] newArray(int size) {
            return new PostFileBean[size];
        }
    };
}
