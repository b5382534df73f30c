package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "get articles txt info params" request; the field names are the keys sent to the server.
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
