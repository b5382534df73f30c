/*
 * Holds one comment of a comment tree and copies it across a Parcel field by field. The nested
 * list holds replies of the same type, so parcelling one comment carries its whole subtree.
 * Setters cover the values the client changes after loading: the expand flag, like state and
 * count, child count, reply list, content and replied-to name. The Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them.
 */
package com.dravator.basic.dao.model.response.subscribe;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Server data "m news comment response"; field names are the JSON keys.
 */
public class MNewsCommentResponse implements Parcelable {
    private String beCommentName;
    private int childNum;
    private String content;
    private String createTime;
    /**
     * hasExpand is the only boolean field. It crosses the Parcel as a byte, 1 for true and 0 for
     * false.
     */
    private boolean hasExpand;
    private String id;
    private int isPraise;
    private int level;
    /**
     * Child comments of this same type. They are parcelled with writeValue and readValue, which
     * also carry a null list.
     */
    private List<MNewsCommentResponse> list;
    private int praiseNum;
    private String region;
    private String userId;
    private String userName;
    private String userPortrait;

    public MNewsCommentResponse() {
    }

    public String getBeCommentName() {
        return beCommentName;
    }

    public void setBeCommentName(String beCommentName) {
        this.beCommentName = beCommentName;
    }

    public int getChildNum() {
        return childNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isHasExpand() {
        return hasExpand;
    }

    public void setHasExpand(boolean hasExpand) {
        this.hasExpand = hasExpand;
    }

    public String getId() {
        return id;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getLevel() {
        return level;
    }

    public List<MNewsCommentResponse> getList() {
        return list;
    }

    public void setList(List<MNewsCommentResponse> list) {
        this.list = list;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getRegion() {
        return region;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Swapping two int fields or two
     * String fields would give wrong values without any error, and any other mismatch shifts every
     * later read.
     */
    protected MNewsCommentResponse(Parcel in) {
        beCommentName = in.readString();
        childNum = in.readInt();
        content = in.readString();
        createTime = in.readString();
        // Any non-zero byte reads as true, which matches the 1 written for true.
        hasExpand = in.readByte() != 0;
        id = in.readString();
        isPraise = in.readInt();
        level = in.readInt();
        // readValue reads the type tag that writeValue wrote and rebuilds the list, loading
        // element classes through this class's loader. The cast to a list of comments is
        // unchecked.
        list = (List<MNewsCommentResponse>) in.readValue(getClass().getClassLoader());
        praiseNum = in.readInt();
        region = in.readString();
        userId = in.readString();
        userName = in.readString();
        userPortrait = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beCommentName);
        dest.writeInt(childNum);
        dest.writeString(content);
        dest.writeString(createTime);
        dest.writeByte((byte) (hasExpand ? 1 : 0));
        dest.writeString(id);
        dest.writeInt(isPraise);
        dest.writeInt(level);
        // writeValue puts a type tag before the list, so the reader can tell a null list from a
        // list of any length.
        dest.writeValue(list);
        dest.writeInt(praiseNum);
        dest.writeString(region);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userPortrait);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MNewsCommentResponse> CREATOR = new Creator<MNewsCommentResponse>() {
        @Override
        public MNewsCommentResponse createFromParcel(Parcel in) {
            return new MNewsCommentResponse(in);
        }

        @Override
        public MNewsCommentResponse[] newArray(int size) {
            return new MNewsCommentResponse[size];
        }
    };
}
