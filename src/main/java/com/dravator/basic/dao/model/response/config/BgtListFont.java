/*
 * One-string style bean holding listStateFont, used by StyleBean's lighthouse field and parcelled
 * with writeString and readString.
 */
package com.dravator.basic.dao.model.response.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "bgt list font"; field names are the JSON keys.
 */
public class BgtListFont implements Parcelable {
    private String listStateFont;

    public String getListStateFont() {
        return listStateFont;
    }

    protected BgtListFont(Parcel in) {
        listStateFont = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(listStateFont);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * StyleBean reads lighthouse with readValue, which finds this class by name and calls this
     * CREATOR, so the field must stay public static final and named CREATOR.
     */
    public static final Creator<BgtListFont> CREATOR = new Creator<BgtListFont>() {
        @Override
        public BgtListFont createFromParcel(Parcel in) {
            return new BgtListFont(in);
        }

        @Override
        public BgtListFont[] newArray(int size) {
            return new BgtListFont[size];
        }
    };
}
