/*
 * Carries a topic's id and name with a list of CityPostBean posts, and can cross a Parcel:
 * writeToParcel writes the list and then the two strings, and CREATOR rebuilds an instance by
 * reading them back in that order.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.basic.dao.model.response.city.CityPostBean;

import java.util.List;

/**
 * Server data "city topic detail response"; field names are the JSON keys.
 */
public class CityTopicDetailResponse implements Parcelable {
    private List<CityPostBean> list;
    private String topicId;
    private String topicName;

    public List<CityPostBean> getList() {
        return list;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * createTypedArrayList builds each element with CityPostBean.CREATOR, matching writeTypedList
     * on the write side; a null list is written as a -1 count and reads back as null.
     */
    protected CityTopicDetailResponse(Parcel in) {
        list = in.createTypedArrayList(CityPostBean.CREATOR);
        topicId = in.readString();
        topicName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeString(topicId);
        dest.writeString(topicName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name when unparcelling, so it must stay public, static and
     * called CREATOR.
     */
    public static final Creator<CityTopicDetailResponse> CREATOR = new Creator<CityTopicDetailResponse>() {
        @Override
        public CityTopicDetailResponse createFromParcel(Parcel in) {
            return new CityTopicDetailResponse(in);
        }

        @Override
        public CityTopicDetailResponse[] newArray(int size) {
            return new CityTopicDetailResponse[size];
        }
    };
}
