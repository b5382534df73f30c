/*
 * Holds an activity card's cover, activity type and page address, and parcels the three strings in
 * that order.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "style card activity bean"; field names are the JSON keys.
 */
public class StyleCardActivityBean implements Parcelable {
    private String activityCover;
    private String activityType;
    private String url;

    public String getActivityCover() {
        return activityCover;
    }

    public String getActivityType() {
        return activityType;
    }

    /** The activity's page. */
    public String getUrl() {
        return url;
    }

    /**
     * Reads cover, type and address in the order writeToParcel writes them. All three are strings,
     * so reordering only one side would swap values without any error.
     */
    protected StyleCardActivityBean(Parcel in) {
        activityCover = in.readString();
        activityType = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityCover);
        dest.writeString(activityType);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel hands the parcel to the protected constructor, the only constructor this
     * class has.
     */
    public static final Creator<StyleCardActivityBean> CREATOR = new Creator<StyleCardActivityBean>() {
        @Override
        public StyleCardActivityBean createFromParcel(Parcel in) {
            return new StyleCardActivityBean(in);
        }

        @Override
        public StyleCardActivityBean[] newArray(int size) {
            return new StyleCardActivityBean[size];
        }
    };
}
