package com.dravator.basic.dao.model.params.alrecord;

/**
 * Request body of the "get my paipai params" call; its fields are the JSON keys sent to the server.
 */
public class GetMyPaipaiParams {
    private String keyword;
    private String mediaId;
    private int pageNum;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
