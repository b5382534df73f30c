/*
 * Carries a string-to-string map of label attributes and passes it between Android components as a
 * Parcelable. The whole map travels as one parcel value, so the Parcel constructor and
 * writeToParcel must each handle it as a single entry.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Map;

/**
 * Server data "news label bean"; field names are the JSON keys.
 */
public class NewsLabelBean implements Parcelable {
    private Map<String, String> EXTENDED_ATTRIBUTES;

    public Map<String, String> getEXTENDED_ATTRIBUTES() {
        return EXTENDED_ATTRIBUTES;
    }

    protected NewsLabelBean(Parcel in) {
        // readValue returns whatever writeValue stored, so a null map comes back as null rather
        // than as an empty map.
        EXTENDED_ATTRIBUTES = (Map<String, String>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(EXTENDED_ATTRIBUTES);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsLabelBean> CREATOR = new Creator<NewsLabelBean>() {
        @Override
        public NewsLabelBean createFromParcel(Parcel in) {
            return new NewsLabelBean(in);
        }

        @Override
        public NewsLabelBean[] newArray(int size) {
            return new NewsLabelBean[size];
        }
    };
}
