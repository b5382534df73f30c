package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.dao.model.response.user.ServiceBean;
import java.util.List;

/**
 * Server data "service bean result"; field names are the JSON keys.
 */
public class ServiceBeanResult {
    private List<ServiceBean> list;

    public List<ServiceBean> getList() {
        return list;
    }
}
