package com.dravator.basic.dao.model.response.news;

import java.util.List;

/**
 * Server data "news gui yang sticky content result"; field names are the JSON keys.
 */
public class NewsGuiYangStickyContentResult {
    private List<StickNewsGuiYangBean> list;

    public List<StickNewsGuiYangBean> getList() {
        return list;
    }
}
