/*
 * Holds a single string from server data and makes it Parcelable, writing and reading that one
 * string so a parcel round trip gives back the same value.
 */
package com.dravator.basic.dao.model.response.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "serve font"; field names are the JSON keys.
 */
public class ServeFont implements Parcelable {
    private String listLeftLine;

    public String getListLeftLine() {
        return listLeftLine;
    }

    /**
     * Reads the one string written by writeToParcel; a null written there comes back as null.
     */
    protected ServeFont(Parcel in) {
        listLeftLine = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(listLeftLine);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServeFont> CREATOR = new Creator<ServeFont>() {
        @Override
        public ServeFont createFromParcel(Parcel in) {
            return new ServeFont(in);
        }

        @Override
        public ServeFont[] newArray(int size) {
            return new ServeFont[size];
        }
    };
}
