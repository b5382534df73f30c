package com.dravator.basic.dao.model.response.politics;

import com.dravator.basic.dao.model.response.news.MinshengBean;
import java.util.List;

/**
 * Server data "minsheng list response"; field names are the JSON keys.
 */
public class MinshengListResponse {
    private List<MinshengBean> list;

    public List<MinshengBean> getList() {
        return list;
    }
}
