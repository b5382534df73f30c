/*
 * Holds a comment's ids, text, author, time, place and praise data, with a list of child
 * CommentBean objects as its replies, so a comment and its replies form a tree. The whole tree can
 * cross a Parcel: writeToParcel writes the 25 fields in declaration order and the Parcel
 * constructor reads them back the same way. hasExpand and viewAllReplies are plain booleans with
 * setters, carried as one byte each.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Server data "comment bean"; field names are the JSON keys.
 */
public class CommentBean implements Parcelable {
    /**
     * childNum is set on its own and is not derived from list, so it can differ from list.size().
     */
    private int childNum;
    private int commentCount;
    private String content;
    private String contentId;
    private int contentType;
    private String createTime;
    private String firstCommentId;
    private boolean hasExpand;
    private String headImg;
    private String id;
    private int isPraise;
    /**
     * Child comments; setList and setChildList both assign this same field, so whichever is called
     * last wins.
     */
    private List<CommentBean> list;
    private int mListpattern;
    private String originalTitle;
    private int praiseNum;
    private String province;
    private String region;
    private String replyId;
    private String replyUsername;
    private int state;
    private int top;
    private String txt;
    private String userId;
    private String username;
    private boolean viewAllReplies;

    /**
     * The no-argument constructor lets a comment be built in the app and filled through the
     * setters.
     */
    public CommentBean() {
    }

    public void setChildList(List<CommentBean> childList) {
        this.list = childList;
    }

    public int getChildNum() {
        return childNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFirstCommentId() {
        return firstCommentId;
    }

    public void setFirstCommentId(String firstCommentId) {
        this.firstCommentId = firstCommentId;
    }

    public boolean isHasExpand() {
        return hasExpand;
    }

    public void setHasExpand(boolean hasExpand) {
        this.hasExpand = hasExpand;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    public int getmListpattern() {
        return mListpattern;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getProvince() {
        return province;
    }

    public String getRegion() {
        return region;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }

    public int getState() {
        return state;
    }

    public int getTop() {
        return top;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isViewAllReplies() {
        return viewAllReplies;
    }

    public void setViewAllReplies(boolean viewAllReplies) {
        this.viewAllReplies = viewAllReplies;
    }

    /**
     * Reads follow writeToParcel one for one: 14 strings, 8 ints, 2 booleans and the list, each in
     * the same position; a missed or extra read shifts every later field.
     */
    protected CommentBean(Parcel in) {
        childNum = in.readInt();
        commentCount = in.readInt();
        content = in.readString();
        contentId = in.readString();
        contentType = in.readInt();
        createTime = in.readString();
        firstCommentId = in.readString();
        // Booleans travel as a byte, 1 for true and 0 for false; any non-zero byte reads as true.
        hasExpand = in.readByte() != 0;
        headImg = in.readString();
        id = in.readString();
        isPraise = in.readInt();
        // readValue returns the list that writeValue tagged, building each reply through this
        // constructor in turn, so a reply's own list is read the same way down the tree; the cast
        // is unchecked, and a null list comes back as null.
        list = (List<CommentBean>) in.readValue(getClass().getClassLoader());
        mListpattern = in.readInt();
        originalTitle = in.readString();
        praiseNum = in.readInt();
        province = in.readString();
        region = in.readString();
        replyId = in.readString();
        replyUsername = in.readString();
        state = in.readInt();
        top = in.readInt();
        txt = in.readString();
        userId = in.readString();
        username = in.readString();
        viewAllReplies = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(childNum);
        dest.writeInt(commentCount);
        dest.writeString(content);
        dest.writeString(contentId);
        dest.writeInt(contentType);
        dest.writeString(createTime);
        dest.writeString(firstCommentId);
        dest.writeByte((byte) (hasExpand ? 1 : 0));
        dest.writeString(headImg);
        dest.writeString(id);
        dest.writeInt(isPraise);
        // writeValue writes the list with a type tag and each CommentBean in it as a Parcelable,
        // which calls this method again for every reply, so the depth of the tree sets how deep
        // the writing recurses.
        dest.writeValue(list);
        dest.writeInt(mListpattern);
        dest.writeString(originalTitle);
        dest.writeInt(praiseNum);
        dest.writeString(province);
        dest.writeString(region);
        dest.writeString(replyId);
        dest.writeString(replyUsername);
        dest.writeInt(state);
        dest.writeInt(top);
        dest.writeString(txt);
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeByte((byte) (viewAllReplies ? 1 : 0));
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readValue and other Parcel code find this field by the name CREATOR, so it must stay public
     * and static and keep that name.
     */
    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel in) {
            return new CommentBean(in);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };
}
