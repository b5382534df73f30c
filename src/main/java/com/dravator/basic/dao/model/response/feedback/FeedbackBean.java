/*
 * Holds one feedback entry with its attachments and reply. It is passed between components by
 * turning the whole object into one JSON string with Gson: writeToParcel writes that string and
 * CREATOR parses it back, so every field, the attachment list included, survives without per-field
 * parcel code.
 */
package com.dravator.basic.dao.model.response.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * Server data "feedback bean"; field names are the JSON keys. It travels to the detail page as a
 * parcelable extra (written as its JSON).
 */
public class FeedbackBean implements Parcelable {
    private List<FeedbackAttachBean> attachList;
    private String content;
    private String createtime;
    private String replyContent;
    /**
     * An Integer rather than an int, so an absent replyStatus stays null instead of becoming 0,
     * and that null survives the JSON round trip.
     */
    private Integer replyStatus;

    public List<FeedbackAttachBean> getAttachList() {
        return attachList;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public Integer getReplyStatus() {
        return replyStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<FeedbackBean> CREATOR = new Creator<FeedbackBean>() {
        @Override
        public FeedbackBean createFromParcel(Parcel in) {
            // A new Gson is made on each call; fromJson returns null when the string read is null
            // or empty.
            return new Gson().fromJson(in.readString(), FeedbackBean.class);
        }

        @Override
        public FeedbackBean[] newArray(int size) {
            return new FeedbackBean[size];
        }
    };
}
