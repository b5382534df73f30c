package com.dravator.basic.dao.model.params.alrecord;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "get my paipai params" request; the field names are the keys sent to the server.
 */
public class GetMyPaipaiParams extends BaseParam {
    private String keyword;
    private String mediaId;
    private int pageNum;
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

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
