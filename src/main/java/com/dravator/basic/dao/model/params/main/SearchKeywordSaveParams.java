package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "search keyword save params" call; its fields are the JSON keys sent to the server.
 */
public class SearchKeywordSaveParams extends BaseParam {
    private String keyword;

    public SearchKeywordSaveParams(String keyword) {
        this.keyword = keyword;
    }
}
