/*
 * Model of one city plate with its posts that can be passed between Android components as a
 * Parcelable. Only isJoin has a setter, so the join flag is the one field callers change in place.
 * writeToParcel and the Parcel constructor must list the seven fields in the same order, because a
 * Parcel stores values by position and not by name.
 */
package com.dravator.basic.dao.model.response.city;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Server data "city plate bean"; field names are the JSON keys.
 */
public class CityPlateBean implements Parcelable {
    private List<CityPostBean> contentList;
    private String id;
    private int isJoin;
    private int isMainPush;
    private String logo;
    private String name;
    private String userNum;

    public List<CityPostBean> getContentList() {
        return contentList;
    }

    public String getId() {
        return id;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getIsMainPush() {
        return isMainPush;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getUserNum() {
        return userNum;
    }

    protected CityPlateBean(Parcel in) {
        // readValue rebuilds the list that writeValue stored, using this class's loader to find
        // each element's class by the name written with it; a null list comes back as null.
        contentList = (List<CityPostBean>) in.readValue(getClass().getClassLoader());
        id = in.readString();
        isJoin = in.readInt();
        isMainPush = in.readInt();
        logo = in.readString();
        name = in.readString();
        userNum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(contentList);
        dest.writeString(id);
        dest.writeInt(isJoin);
        dest.writeInt(isMainPush);
        dest.writeString(logo);
        dest.writeString(name);
        dest.writeString(userNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CityPlateBean> CREATOR = new Creator<CityPlateBean>() {
        @Override
        public CityPlateBean createFromParcel(Parcel in) {
            return new CityPlateBean(in);
        }

        @Override
        public CityPlateBean[] newArray(int size) {
            return new CityPlateBean[size];
        }
    };
}
