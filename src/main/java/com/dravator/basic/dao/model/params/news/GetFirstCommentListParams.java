/*
 * Holds the paging, sort style and target values for a request that lists first-level comments.
 * Each value is read and written through a plain accessor pair, with no checks.
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "get first comment list params" request; the field names are the keys sent to the server.
 */
public class GetFirstCommentListParams extends BaseParam {
    /**
     * The int fields default to 0 until their setters run, so an unset sort style, page number or
     * page size is carried as 0.
     */
    private int commentSortStyle;
    private String id;
    private int pageNum;
    private int pageSize;
    private int post;

    public int getCommentSortStyle() {
        return commentSortStyle;
    }

    public void setCommentSortStyle(int commentSortStyle) {
        this.commentSortStyle = commentSortStyle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns the int stored by setPost, or 0 if setPost was never called; callers get a number,
     * not a boolean.
     */
    public int isPost() {
        return post;
    }

    public void setPost(int post) {
        this.post = post;
    }
}
