/*
 * Parcelable wrapper around a list of picture strings, written to the parcel as one value.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Server data "news recomm bean"; field names are the JSON keys.
 */
public class NewsRecommBean implements Parcelable {
    private List<String> picList;

    public List<String> getPicList() {
        return picList;
    }

    protected NewsRecommBean(Parcel in) {
        // A null list comes back null; a non-null list is rebuilt by readValue as an ArrayList
        // holding the written strings.
        picList = (List<String>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(picList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel passes the parcel to the protected constructor, which is the only
     * constructor this class has.
     */
    public static final Creator<NewsRecommBean> CREATOR = new Creator<NewsRecommBean>() {
        @Override
        public NewsRecommBean createFromParcel(Parcel in) {
            return new NewsRecommBean(in);
        }

        @Override
        public NewsRecommBean[] newArray(int size) {
            return new NewsRecommBean[size];
        }
    };
}
