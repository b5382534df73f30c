package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.dao.model.response.news.CloudRctBean;
import java.util.List;

/**
 * Server data "cloud rct list response"; field names are the JSON keys.
 */
public class CloudRctListResponse {
    private List<CloudRctBean> list;

    public List<CloudRctBean> getList() {
        return list;
    }
}
