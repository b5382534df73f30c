/*
 * Holds a group reduced to an id and a name. It crosses a Parcel as those two strings, written and
 * read in the same order.
 */
package com.dravator.basic.dao.model.response.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "media info groups bean"; field names are the JSON keys.
 */
public class MediaInfoGroupsBean implements Parcelable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads id and then name, the order writeToParcel writes them. Swapping either side would
     * exchange the two values without any error.
     */
    protected MediaInfoGroupsBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaInfoGroupsBean> CREATOR = new Creator<MediaInfoGroupsBean>() {
        @Override
        public MediaInfoGroupsBean createFromParcel(Parcel in) {
            return new MediaInfoGroupsBean(in);
        }

        @Override
        public MediaInfoGroupsBean[] newArray(int size) {
            return new MediaInfoGroupsBean[size];
        }
    };
}
