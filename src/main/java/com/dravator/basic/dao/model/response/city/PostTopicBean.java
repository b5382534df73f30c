/*
 * Model of a topic tag on a post, holding its id and name, parcelled as two strings in a fixed
 * order.
 */
package com.dravator.basic.dao.model.response.city;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "post topic bean"; field names are the JSON keys.
 */
public class PostTopicBean implements Parcelable {
    private String topicId;
    private String topicName;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    /**
     * Reads topicId then topicName, the order writeToParcel uses; since both are strings, swapping
     * the order on one side would exchange the two values without any error.
     */
    protected PostTopicBean(Parcel in) {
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

    public static final Creator<PostTopicBean> CREATOR = new Creator<PostTopicBean>() {
        @Override
        public PostTopicBean createFromParcel(Parcel in) {
            return new PostTopicBean(in);
        }

        @Override
        public PostTopicBean[] newArray(int size) {
            return new PostTopicBean[size];
        }
    };
}
