/*
 * Three-string style bean with a default color and two sub-channel colors, held by StyleBean's
 * channelNav field and parcelled in a fixed order.
 */
package com.dravator.basic.dao.model.response.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "channel nav font"; field names are the JSON keys.
 */
public class ChannelNavFont implements Parcelable {
    private String defaultColor;
    private String subChannelDefaultBgColor;
    private String subChannelDefaultColor;

    public String getDefaultColor() {
        return defaultColor;
    }

    public String getSubChannelDefaultBgColor() {
        return subChannelDefaultBgColor;
    }

    public String getSubChannelDefaultColor() {
        return subChannelDefaultColor;
    }

    /**
     * Reads defaultColor, subChannelDefaultBgColor and subChannelDefaultColor in the order
     * writeToParcel writes them; because all three are strings, a reorder on one side would swap
     * the colors without any error.
     */
    protected ChannelNavFont(Parcel in) {
        defaultColor = in.readString();
        subChannelDefaultBgColor = in.readString();
        subChannelDefaultColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(defaultColor);
        dest.writeString(subChannelDefaultBgColor);
        dest.writeString(subChannelDefaultColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Resolved by class name when StyleBean calls readValue for channelNav.
     */
    public static final Creator<ChannelNavFont> CREATOR = new Creator<ChannelNavFont>() {
        @Override
        public ChannelNavFont createFromParcel(Parcel in) {
            return new ChannelNavFont(in);
        }

        @Override
        public ChannelNavFont[] newArray(int size) {
            return new ChannelNavFont[size];
        }
    };
}
