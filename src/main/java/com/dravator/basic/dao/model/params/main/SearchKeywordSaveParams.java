package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "search keyword save params" request; the field names are the keys sent to the server.
 */
public class SearchKeywordSaveParams extends BaseParam {
    private String keyword;

    public SearchKeywordSaveParams(String keyword) {
        this.keyword = keyword;
    }
}
