/*
 * Parcelable holder for a topic's id and name. writeToParcel writes the two strings, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "life circle topic bean"; field names are the JSON keys.
 */
public class LifeCircleTopicBean implements Parcelable {
    private String topicId;
    private String topicName;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    /**
     * The order here must stay in step with writeToParcel. Both values are strings, so a swap
     * would go unnoticed and exchange id and name.
     */
    protected LifeCircleTopicBean(Parcel in) {
        topicId = in.readString();
        topicName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicId);
        dest.writeString(topicName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LifeCircleTopicBean> CREATOR = new Creator<LifeCircleTopicBean>() {
        @Override
        public LifeCircleTopicBean createFromParcel(Parcel in) {
            return new LifeCircleTopicBean(in);
        }

        @Override
        public LifeCircleTopicBean[] newArray(int size) {
            return new LifeCircleTopicBean[size];
        }
    };
}
