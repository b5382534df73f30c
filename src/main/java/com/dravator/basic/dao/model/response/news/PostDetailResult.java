package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.dao.model.response.city.CityPostBean;

/**
 * Server data "post detail result"; field names are the JSON keys.
 */
public class PostDetailResult {
    private CityPostBean obj;

    public CityPostBean getObj() {
        return obj;
    }
}
