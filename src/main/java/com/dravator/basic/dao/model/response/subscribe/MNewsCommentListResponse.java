package com.dravator.basic.dao.model.response.subscribe;

import java.util.List;

/**
 * Server data "m news comment list response"; field names are the JSON keys.
 */
public class MNewsCommentListResponse {
    private List<MNewsCommentResponse> list;
    private int pages;
    private int total;

    public List<MNewsCommentResponse> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
