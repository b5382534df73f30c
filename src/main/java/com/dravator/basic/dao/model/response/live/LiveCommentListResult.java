package com.dravator.basic.dao.model.response.live;

/**
 * Server data "live comment list result"; field names are the JSON keys.
 */
public class LiveCommentListResult {
    private java.util.List<LiveCommentBean> list;

    public java.util.List<LiveCommentBean> getList() {
        return list;
    }
}
