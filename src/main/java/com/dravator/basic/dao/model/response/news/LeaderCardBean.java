/*
 * Carries a leader's icon, id and name as a Parcelable, so it can be put into an Intent or Bundle.
 * writeToParcel writes the three strings in order, and the Parcel constructor, through CREATOR,
 * reads them back the same way.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "leader card bean"; field names are the JSON keys.
 */
public class LeaderCardBean implements Parcelable {
    private String leaderIcon;
    private String leaderId;
    private String leaderName;

    public String getLeaderIcon() {
        return leaderIcon;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    /**
     * Must read icon, id and name in the order writeToParcel wrote them. All three are strings, so
     * swapping two lines would silently exchange the values.
     */
    protected LeaderCardBean(Parcel in) {
        leaderIcon = in.readString();
        leaderId = in.readString();
        leaderName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(leaderIcon);
        dest.writeString(leaderId);
        dest.writeString(leaderName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LeaderCardBean> CREATOR = new Creator<LeaderCardBean>() {
        @Override
        public LeaderCardBean createFromParcel(Parcel in) {
            return new LeaderCardBean(in);
        }

        @Override
        public LeaderCardBean[] newArray(int size) {
            return new LeaderCardBean[size];
        }
    };
}
