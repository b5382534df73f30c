/*
 * Groups an article detail, a comment, a comment total, a list position, the article's id with its
 * comment and shield values, and a media object and a comment response. setArticleDetailResult
 * copies the id and the two int values out of the article so they can be read without it. The
 * Parcel constructor and writeToParcel carry all ten fields in one fixed order.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

/**
 * Server data "comment action bean"; field names are the JSON keys.
 */
public class CommentActionBean implements Parcelable {
    private ArticleDetailResult articleDetailResult;
    private CommentBean commentBean;
    private int commentTotal;
    private String id;
    private int isComment;
    private int isShield;
    private int ischeck;
    private MNewsCommentResponse mNewsCommentResponse;
    private MediaBean mediaBean;
    private int position;

    /**
     * The empty constructor lets callers build the object and fill it through the setters; the
     * Parcel constructor is protected and is reached through CREATOR.
     */
    public CommentActionBean() {
    }

    public ArticleDetailResult getArticleDetailResult() {
        return articleDetailResult;
    }

    /** Also takes the article's id, comment switch and shield flag, which the comment pages read. */
    public void setArticleDetailResult(ArticleDetailResult articleDetailResult) {
        this.articleDetailResult = articleDetailResult;
        // With a null argument the article field is cleared, but id, isComment and isShield keep
        // their earlier values, so those can come from setId and the other setters instead.
        if (articleDetailResult != null) {
            id = articleDetailResult.getId();
            isComment = articleDetailResult.getIsComment();
            isShield = articleDetailResult.getIsShield();
        }
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsShield() {
        return isShield;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    public MNewsCommentResponse getMNewsCommentResponse() {
        return mNewsCommentResponse;
    }

    public void setMNewsCommentResponse(MNewsCommentResponse mNewsCommentResponse) {
        this.mNewsCommentResponse = mNewsCommentResponse;
    }

    public void setMediaBean(MediaBean mediaBean) {
        this.mediaBean = mediaBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    protected CommentActionBean(Parcel in) {
        // readValue reads the type tag that writeValue stored, so each object field comes back as
        // its own class or as null; these four readValue calls and the six int and string reads
        // must stay in writeToParcel's order.
        articleDetailResult = (ArticleDetailResult) in.readValue(getClass().getClassLoader());
        commentBean = (CommentBean) in.readValue(getClass().getClassLoader());
        commentTotal = in.readInt();
        id = in.readString();
        isComment = in.readInt();
        isShield = in.readInt();
        ischeck = in.readInt();
        mNewsCommentResponse = (MNewsCommentResponse) in.readValue(getClass().getClassLoader());
        mediaBean = (MediaBean) in.readValue(getClass().getClassLoader());
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts an object only if its class is a type Parcel supports, such as
        // Parcelable; CommentBean is Parcelable, so a comment placed here is written with its own
        // writeToParcel.
        dest.writeValue(articleDetailResult);
        dest.writeValue(commentBean);
        dest.writeInt(commentTotal);
        dest.writeString(id);
        dest.writeInt(isComment);
        dest.writeInt(isShield);
        dest.writeInt(ischeck);
        dest.writeValue(mNewsCommentResponse);
        dest.writeValue(mediaBean);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentActionBean> CREATOR = new Creator<CommentActionBean>() {
        @Override
        public CommentActionBean createFromParcel(Parcel in) {
            return new CommentActionBean(in);
        }

        @Override
        public CommentActionBean[] newArray(int size) {
            return new CommentActionBean[size];
        }
    };
}
