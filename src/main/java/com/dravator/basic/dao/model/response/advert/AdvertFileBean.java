/*
 * Holds one advert picture, its URL and ratio, both as strings. It crosses a Parcel as an element
 * of an advert's picture list. The two strings are written and read in the same order, ratio
 * first; changing the order on only one side would put the URL into ratio and the ratio into url.
 */
package com.dravator.basic.dao.model.response.advert;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "advert file bean"; field names are the JSON keys.
 */
public class AdvertFileBean implements Parcelable {
    private String ratio;
    private String url;

    public String getRatio() {
        return ratio;
    }

    public String getUrl() {
        return url;
    }

    protected AdvertFileBean(Parcel in) {
        ratio = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ratio);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdvertFileBean> CREATOR = new Creator<AdvertFileBean>() {
        @Override
        public AdvertFileBean createFromParcel(Parcel in) {
            return new AdvertFileBean(in);
        }

        @Override
        public AdvertFileBean[] newArray(int size) {
            return new AdvertFileBean[size];
        }
    };
}
