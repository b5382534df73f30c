package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.BaseResponse;
import java.util.List;

/**
 * Server data "comment list result"; field names are the JSON keys.
 */
public class CommentListResult extends BaseResponse {
    private List<CommentBean> list;
    private int pages;
    private int total;

    public List<CommentBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
