package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.dao.model.others.OrganBean;

import java.util.List;

/**
 * Server data: one page of the organs under a label as "list".
 */
public class OrganListResult {
    private List<OrganBean> list;

    public List<OrganBean> getList() {
        return list;
    }
}
