package com.dravator.basic.dao.model.params.subscribe;

/**
 * Parameters of the "m query comments params" request; the field names are the keys sent to the server.
 */
public class MQueryCommentsParams {
    private int commentSortStyle;
    private String id;
    private int pageNum;
    private int pageSize;

    public void setCommentSortStyle(int commentSortStyle) {
        this.commentSortStyle = commentSortStyle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
