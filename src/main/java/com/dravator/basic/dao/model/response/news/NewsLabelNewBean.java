/*
 * Maps label keys to LabelExtendedBean entries, each holding a code-info string and a name, and
 * parcels the whole map as one value. writeValue writes each map value as a Parcelable, so
 * LabelExtendedBean must stay Parcelable and keep its CREATOR, or the map cannot be read back.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Map;

/**
 * Server data "news label new bean"; field names are the JSON keys.
 */
public class NewsLabelNewBean implements Parcelable {
    private Map<String, NewsLabelNewBean.LabelExtendedBean> EXTENDED_ATTRIBUTES;

    public Map<String, NewsLabelNewBean.LabelExtendedBean> getEXTENDED_ATTRIBUTES() {
        return EXTENDED_ATTRIBUTES;
    }

    protected NewsLabelNewBean(Parcel in) {
        // This class's loader is passed so that readValue can load LabelExtendedBean and find its
        // CREATOR while it rebuilds the map values.
        EXTENDED_ATTRIBUTES = (Map<String, NewsLabelNewBean.LabelExtendedBean>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(EXTENDED_ATTRIBUTES);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsLabelNewBean> CREATOR = new Creator<NewsLabelNewBean>() {
        @Override
        public NewsLabelNewBean createFromParcel(Parcel in) {
            return new NewsLabelNewBean(in);
        }

        @Override
        public NewsLabelNewBean[] newArray(int size) {
            return new NewsLabelNewBean[size];
        }
    };

    /**
     * One map value: two strings that go into the parcel in the order they are declared.
     */
    public static class LabelExtendedBean implements Parcelable {
        private String labelExtendedCodeInfo;
        private String labelExtendedName;

        public String getLabelExtendedCodeInfo() {
            return labelExtendedCodeInfo;
        }

        public String getLabelExtendedName() {
            return labelExtendedName;
        }

        /**
         * Reads code info first and then the name, the same order writeToParcel uses; both are
         * strings, so swapping only one side would silently exchange the two fields.
         */
        protected LabelExtendedBean(Parcel in) {
            labelExtendedCodeInfo = in.readString();
            labelExtendedName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(labelExtendedCodeInfo);
            dest.writeString(labelExtendedName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer map's readValue finds this field to rebuild each LabelExtendedBean value.
         */
        public static final Creator<LabelExtendedBean> CREATOR = new Creator<LabelExtendedBean>() {
            @Override
            public LabelExtendedBean createFromParcel(Parcel in) {
                return new LabelExtendedBean(in);
            }

            @Override
            public LabelExtendedBean[] newArray(int size) {
                return new LabelExtendedBean[size];
            }
        };
    }
}
