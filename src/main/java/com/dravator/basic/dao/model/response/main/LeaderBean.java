/*
 * A leader entry can come from the JSON parser, be built with the public no-argument constructor
 * and its three setters, or be rebuilt from a Parcel. The Parcel constructor and writeToParcel
 * move the same eight String fields in the same order. That shared order is what lets CREATOR turn
 * a written parcel back into an equal bean.
 */
package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "leader bean"; field names are the JSON keys.
 */
public class LeaderBean implements Parcelable {
    private String administrativeLevel;
    private String channelCode;
    private String coverImg;
    private String id;
    private String introduction;
    private String leaderIcon;
    private String leaderListIcon;
    private String leaderName;

    /**
     * Declared because the Parcel constructor would otherwise remove Java's implicit no-argument
     * constructor; all fields start as null.
     */
    public LeaderBean() {
    }

    public String getAdministrativeLevel() {
        return administrativeLevel;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLeaderIcon() {
        return leaderIcon;
    }

    public void setLeaderIcon(String leaderIcon) {
        this.leaderIcon = leaderIcon;
    }

    public String getLeaderListIcon() {
        return leaderListIcon;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    /**
     * Reads the eight strings in the exact order writeToParcel writes them. Since all are Strings,
     * swapping two reads would put one field's text into another without any error.
     */
    protected LeaderBean(Parcel in) {
        administrativeLevel = in.readString();
        channelCode = in.readString();
        coverImg = in.readString();
        id = in.readString();
        introduction = in.readString();
        leaderIcon = in.readString();
        leaderListIcon = in.readString();
        leaderName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(administrativeLevel);
        dest.writeString(channelCode);
        dest.writeString(coverImg);
        dest.writeString(id);
        dest.writeString(introduction);
        dest.writeString(leaderIcon);
        dest.writeString(leaderListIcon);
        dest.writeString(leaderName);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; newArray only makes an array of nulls.
     */
    public static final Creator<LeaderBean> CREATOR = new Creator<LeaderBean>() {
        @Override
        public LeaderBean createFromParcel(Parcel in) {
            return new LeaderBean(in);
        }

        @Override
        public LeaderBean[] newArray(int size) {
            return new LeaderBean[size];
        }
    };
}
