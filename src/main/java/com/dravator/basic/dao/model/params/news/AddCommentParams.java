/*
 * Collects the text and reply target of a new comment on a content item. Each field has a getter
 * and a setter that do no validation. The exception is post, which is stored as an int and read
 * back as a boolean.
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "add comment params" request; the field names are the keys sent to the server.
 */
public class AddCommentParams extends BaseParam {
    private String contentId;
    private String firstCommentId;
    /**
     * Stored as an int flag, and isPost treats only the value 1 as true.
     */
    private int post;
    private String replyId;
    private String replyName;
    private String txt;
    private String words;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getFirstCommentId() {
        return firstCommentId;
    }

    public void setFirstCommentId(String firstCommentId) {
        this.firstCommentId = firstCommentId;
    }

    /**
     * Any value other than 1 yields false, including the default 0 and values such as 2 or -1.
     */
    public boolean isPost() {
        return post == 1;
    }

    public void setPost(int post) {
        this.post = post;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
