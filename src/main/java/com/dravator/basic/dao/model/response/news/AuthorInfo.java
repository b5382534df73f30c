/*
 * Holds an author's description, head image, id, name and sign as strings and lets Android pass
 * them between components as a Parcelable: writeToParcel flattens the five fields and the Parcel
 * constructor, reached through CREATOR, rebuilds them in the same order.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "author info"; field names are the JSON keys.
 */
public class AuthorInfo implements Parcelable {
    private String description;
    private String headImg;
    private String id;
    private String name;
    private String sign;

    public String getDescription() {
        return description;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so swapping two lines would silently exchange their values.
     */
    protected AuthorInfo(Parcel in) {
        description = in.readString();
        headImg = in.readString();
        id = in.readString();
        name = in.readString();
        sign = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(headImg);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(sign);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthorInfo> CREATOR = new Creator<AuthorInfo>() {
        @Override
        public AuthorInfo createFromParcel(Parcel in) {
            return new AuthorInfo(in);
        }

        @Override
        public AuthorInfo[] newArray(int size) {
            return new AuthorInfo[size];
        }
    };
}
