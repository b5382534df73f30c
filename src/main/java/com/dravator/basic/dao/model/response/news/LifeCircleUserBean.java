/*
 * Parcelable holder for one user's head image, id and name, with getters only.
 * LifeCircleUserResponse and LifeCircleDataBean keep lists of it.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "life circle user bean"; field names are the JSON keys.
 */
public class LifeCircleUserBean implements Parcelable {
    private String headimg;
    private String userId;
    private String username;

    public String getHeadimg() {
        return headimg;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Reads headimg, userId and username in the order writeToParcel writes them. All three are
     * strings, so any mismatch in order passes unnoticed and mixes the values.
     */
    protected LifeCircleUserBean(Parcel in) {
        headimg = in.readString();
        userId = in.readString();
        username = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headimg);
        dest.writeString(userId);
        dest.writeString(username);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this when a list of these beans is read back with readValue, as
     * LifeCircleDataBean does.
     */
    public static final Creator<LifeCircleUserBean> CREATOR = new Creator<LifeCircleUserBean>() {
        @Override
        public LifeCircleUserBean createFromParcel(Parcel in) {
            return new LifeCircleUserBean(in);
        }

        @Override
        public LifeCircleUserBean[] newArray(int size) {
            return new LifeCircleUserBean[size];
        }
    };
}
