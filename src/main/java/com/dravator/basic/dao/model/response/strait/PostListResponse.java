package com.dravator.basic.dao.model.response.strait;

import java.util.List;

/**
 * Server data "post list response"; field names are the JSON keys.
 */
public class PostListResponse {
    private List<PostData> list;
    private boolean noMoreData;

    public List<PostData> getList() {
        return list;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }
}
