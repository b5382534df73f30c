package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "get child comment list params" request; the field names are the keys sent to the server.
 */
public class GetChildCommentListParams extends BaseParam {
    private long currentTimeMillis;
    private String id;
    private int isPost;
    private int pageNum;
    private int pageSize;
    private boolean post;
    private String replyId;

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPost(int isPost) {
        this.isPost = isPost;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isPost() {
        return post;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
