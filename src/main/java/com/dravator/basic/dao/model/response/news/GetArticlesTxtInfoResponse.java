package com.dravator.basic.dao.model.response.news;

import java.util.List;

/**
 * Server data "get articles txt info response"; field names are the JSON keys.
 */
public class GetArticlesTxtInfoResponse {
    private List<ArticlesTxtInfoBean> list;
    private boolean success;

    public List<ArticlesTxtInfoBean> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }
}
