package com.dravator.basic.dao.model.response.shot;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "comment response"; field names are the JSON keys.
 */
public class CommentResponse extends BaseResponse {
    private List<CommentBean> list;
    private int pageNum;
    private int pages;

    public List<CommentBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }
}
