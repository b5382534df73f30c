/*
 * Leader detail holder of eight Strings and two ints, filled by the JSON parser and able to be
 * written to a Parcel and rebuilt through CREATOR. It has no setters, so the only way to get
 * different values is to parse again or rebuild from a parcel.
 */
package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "leader detail bean"; field names are the JSON keys.
 */
public class LeaderDetailBean implements Parcelable {
    private String administrativeLevel;
    private String channelCode;
    private String channelId;
    private String code;
    private String detailHtml;
    /**
     * isShowDetail and source are ints and travel through the parcel with writeInt and readInt;
     * the other eight fields are Strings and may be null.
     */
    private int isShowDetail;
    private String jobIntroduction;
    private String leaderIcon;
    private String leaderName;
    private int source;

    public String getAdministrativeLevel() {
        return administrativeLevel;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCode() {
        return code;
    }

    public String getDetailHtml() {
        return detailHtml;
    }

    public int getIsShowDetail() {
        return isShowDetail;
    }

    public String getJobIntroduction() {
        return jobIntroduction;
    }

    public String getLeaderIcon() {
        return leaderIcon;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public int getSource() {
        return source;
    }

    /**
     * Must read the ten values in write order and with the same types. Reading isShowDetail as a
     * String, or reading source before leaderName, would shift the later values and misread the
     * parcel.
     */
    protected LeaderDetailBean(Parcel in) {
        administrativeLevel = in.readString();
        channelCode = in.readString();
        channelId = in.readString();
        code = in.readString();
        detailHtml = in.readString();
        isShowDetail = in.readInt();
        jobIntroduction = in.readString();
        leaderIcon = in.readString();
        leaderName = in.readString();
        source = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(administrativeLevel);
        dest.writeString(channelCode);
        dest.writeString(channelId);
        dest.writeString(code);
        dest.writeString(detailHtml);
        dest.writeInt(isShowDetail);
        dest.writeString(jobIntroduction);
        dest.writeString(leaderIcon);
        dest.writeString(leaderName);
        dest.writeInt(source);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<LeaderDetailBean> CREATOR = new Creator<LeaderDetailBean>() {
        @Override
        public LeaderDetailBean createFromParcel(Parcel in) {
            return new LeaderDetailBean(in);
        }

        @Override
        public LeaderDetailBean[] newArray(int size) {
            return new LeaderDetailBean[size];
        }
    };
}
