package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "push message list result": one page of push messages and how many pages there
 * are; field names are the JSON keys.
 */
public class PushMessageListResult extends BaseResponse {
    private List<PushMsgChildEntity> list;
    private int pageNum;
    private int pages;

    public List<PushMsgChildEntity> getList() {
        return list;
    }

    /** Whether this page is the last one. */
    public boolean isLastPage() {
        return pageNum >= pages;
    }
}
