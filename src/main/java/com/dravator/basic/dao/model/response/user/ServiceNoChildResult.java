package com.dravator.basic.dao.model.response.user;

import java.util.List;

/**
 * Server data "service no child result"; field names are the JSON keys.
 */
public class ServiceNoChildResult {
    private List<ServiceBean> list;

    public List<ServiceBean> getList() {
        return list;
    }
}
