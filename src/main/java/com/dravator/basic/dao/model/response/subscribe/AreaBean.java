package com.dravator.basic.dao.model.response.subscribe;

import java.util.List;

/**
 * Server data "area bean"; field names are the JSON keys.
 */
public class AreaBean {
    private List<AreaBean> childAreaList;
    private String name;

    public List<AreaBean> getChildAreaList() {
        return childAreaList;
    }

    public String getName() {
        return name;
    }
}
