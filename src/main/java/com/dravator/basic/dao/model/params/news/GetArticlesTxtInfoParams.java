package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "get articles txt info params" call; its fields are the JSON keys sent to the server.
 */
public class GetArticlesTxtInfoParams extends BaseParam {
    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
