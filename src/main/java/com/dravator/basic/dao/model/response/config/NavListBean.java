/*
 * Holds one top navigation entry of a tab and makes it Parcelable. writeToParcel writes its seven
 * fields as plain strings and ints in a fixed order, and the Parcel constructor reads them back in
 * that same order.
 */
package com.dravator.basic.dao.model.response.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a tab's top navigation: its tool type, name and icons.
 */
public class NavListBean implements Parcelable {
    private String channelType;
    private String icon;
    private int isClick;
    private int layout;
    private String name;
    private String outLinkCode;
    private String toolType;

    public NavListBean() {
    }

    /**
     * Builds an entry with only toolType set; every other field stays null or 0 unless a setter
     * fills it, and only icon, name and toolType have setters.
     */
    public NavListBean(String toolType) {
        this.toolType = toolType;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIsClick() {
        return isClick;
    }

    public int getLayout() {
        return layout;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOutLinkCode() {
        return outLinkCode;
    }

    public String getToolType() {
        return toolType;
    }

    public void setToolType(String toolType) {
        this.toolType = toolType;
    }

    /**
     * The order here must match writeToParcel field for field, since strings and ints are read
     * back by position only.
     */
    protected NavListBean(Parcel in) {
        channelType = in.readString();
        icon = in.readString();
        isClick = in.readInt();
        layout = in.readInt();
        name = in.readString();
        outLinkCode = in.readString();
        toolType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelType);
        dest.writeString(icon);
        dest.writeInt(isClick);
        dest.writeInt(layout);
        dest.writeString(name);
        dest.writeString(outLinkCode);
        dest.writeString(toolType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an entry, and newArray when it needs a typed array
     * of them.
     */
    public static final Creator<NavListBean> CREATOR = new Creator<NavListBean>() {
        @Override
        public NavListBean createFromParcel(Parcel in) {
            return new NavListBean(in);
        }

        @Override
        public NavListBean[] newArray(int size) {
            return new NavListBean[size];
        }
    };

    /**
     * How the channels of a tab are shown: as titles, in levels, or pulled in.
     */
    public enum ChannelType {
        title, level, pull;
    }
}
