/*
 * Model of one post in a city plate, with author, counts, flags, attached files and topics, that
 * can travel in a Parcel. The praise fields change in two ways: setPraiseCount and setIsPraise
 * write raw values, while addPraise updates both together from the current count. The constructor
 * reads the twenty fields in the same sequence writeToParcel writes them, so a field added to one
 * must be added at the same spot in the other.
 */
package com.dravator.basic.dao.model.response.city;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Server data "city post bean"; field names are the JSON keys.
 */
public class CityPostBean implements Parcelable {
    private String address;
    private int commentCount;
    private String content;
    private String createtime;
    private List<PostFileBean> files;
    private String id;
    private int isAttention;
    private int isOpenComment;
    private int isPraise;
    private String plateId;
    private String plateName;
    private int praiseCount;
    private String publishTime;
    private int shareCount;
    private String title;
    private String topicContentNum;
    private List<PostTopicBean> topicInfo;
    private String userId;
    private String userImg;
    private String userName;

    public String getAddress() {
        return address;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Overwrites the comment count directly; nothing here keeps it in step with any other field.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public List<PostFileBean> getFiles() {
        return files;
    }

    public String getId() {
        return id;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsOpenComment() {
        return isOpenComment;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getPlateId() {
        return plateId;
    }

    public String getPlateName() {
        return plateName;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicContentNum() {
        return topicContentNum;
    }

    public List<PostTopicBean> getTopicInfo() {
        return topicInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * A mismatch in type or order here shifts every later value, so each field must be read
     * exactly where writeToParcel wrote it.
     */
    protected CityPostBean(Parcel in) {
        address = in.readString();
        commentCount = in.readInt();
        content = in.readString();
        createtime = in.readString();
        // files and topicInfo go through writeValue and readValue, which store each list together
        // with its elements; the cast is unchecked, so a wrong element type only fails when an
        // element is used.
        files = (List<PostFileBean>) in.readValue(getClass().getClassLoader());
        id = in.readString();
        isAttention = in.readInt();
        isOpenComment = in.readInt();
        isPraise = in.readInt();
        plateId = in.readString();
        plateName = in.readString();
        praiseCount = in.readInt();
        publishTime = in.readString();
        shareCount = in.readInt();
        title = in.readString();
        topicContentNum = in.readString();
        topicInfo = (List<PostTopicBean>) in.readValue(getClass().getClassLoader());
        userId = in.readString();
        userImg = in.readString();
        userName = in.readString();
    }

    /**
     * flags is not used; every field is written each time, and writeString and writeValue both
     * accept null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeInt(commentCount);
        dest.writeString(content);
        dest.writeString(createtime);
        dest.writeValue(files);
        dest.writeString(id);
        dest.writeInt(isAttention);
        dest.writeInt(isOpenComment);
        dest.writeInt(isPraise);
        dest.writeString(plateId);
        dest.writeString(plateName);
        dest.writeInt(praiseCount);
        dest.writeString(publishTime);
        dest.writeInt(shareCount);
        dest.writeString(title);
        dest.writeString(topicContentNum);
        dest.writeValue(topicInfo);
        dest.writeString(userId);
        dest.writeString(userImg);
        dest.writeString(userName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the exact name CREATOR when rebuilding a CityPostBean from a
     * Parcel, so its name and its public static modifiers must stay as they are.
     */
    public static final Creator<CityPostBean> CREATOR = new Creator<CityPostBean>() {
        @Override
        public CityPostBean createFromParcel(Parcel in) {
            return new CityPostBean(in);
        }

        @Override
        public CityPostBean[] newArray(int size) {
            return new CityPostBean[size];
        }
    };

    /**
     * Sets the praised state and moves praiseCount up or down by one (never below 0).
     *
     * @return the new praise count
     */
    public int addPraise(boolean add) {
        isPraise = add ? 1 : 0;
        // The old isPraise is not checked, so each call moves the count: from 5, true gives 6 and
        // a second true gives 7; from 0, false gives max(0, -1) = 0.
        praiseCount = add ? praiseCount + 1 : Math.max(0, praiseCount - 1);
        return praiseCount;
    }
}
