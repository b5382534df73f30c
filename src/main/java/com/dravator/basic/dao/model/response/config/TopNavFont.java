/*
 * Holds three strings of top navigation styling from server data and makes them Parcelable.
 * writeToParcel writes them in the order defaultColor, searchBgColor, searchFontColor, and the
 * Parcel constructor reads them back in that same order, which is what keeps each value in its own
 * field.
 */
package com.dravator.basic.dao.model.response.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "top nav font"; field names are the JSON keys.
 */
public class TopNavFont implements Parcelable {
    private String defaultColor;
    private String searchBgColor;
    private String searchFontColor;

    public String getDefaultColor() {
        return defaultColor;
    }

    public String getSearchBgColor() {
        return searchBgColor;
    }

    public String getSearchFontColor() {
        return searchFontColor;
    }

    /**
     * Swapping any two reads here without changing writeToParcel would silently swap those values,
     * since all three are strings and nothing fails.
     */
    protected TopNavFont(Parcel in) {
        defaultColor = in.readString();
        searchBgColor = in.readString();
        searchFontColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(defaultColor);
        dest.writeString(searchBgColor);
        dest.writeString(searchFontColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopNavFont> CREATOR = new Creator<TopNavFont>() {
        @Override
        public TopNavFont createFromParcel(Parcel in) {
            return new TopNavFont(in);
        }

        @Override
        public TopNavFont[] newArray(int size) {
            return new TopNavFont[size];
        }
    };
}
