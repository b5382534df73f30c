package com.dravator.basic.dao.model.response.news;

import java.util.List;

/**
 * Server data "pop news bean"; field names are the JSON keys.
 */
public class PopNewsBean {
    private List<PopDataBean> data;

    public List<PopDataBean> getData() {
        return data;
    }
}
