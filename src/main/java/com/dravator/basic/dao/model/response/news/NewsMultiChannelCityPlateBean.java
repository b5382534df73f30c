/*
 * Parcelable holder for a single id string, which is the only field written to the parcel.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "news multi channel city plate bean"; field names are the JSON keys.
 */
public class NewsMultiChannelCityPlateBean implements Parcelable {
    private String id;

    public String getId() {
        return id;
    }

    /**
     * This is the only constructor. A null id survives the round trip, because readString returns
     * null where writeString wrote null.
     */
    protected NewsMultiChannelCityPlateBean(Parcel in) {
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The list bean needs this field to rebuild the elements of its nested list of these beans.
     */
    public static final Creator<NewsMultiChannelCityPlateBean> CREATOR = new Creator<NewsMultiChannelCityPlateBean>() {
        @Override
        public NewsMultiChannelCityPlateBean createFromParcel(Parcel in) {
            return new NewsMultiChannelCityPlateBean(in);
        }

        @Override
        public NewsMultiChannelCityPlateBean[] newArray(int size) {
            return new NewsMultiChannelCityPlateBean[size];
        }
    };
}
