package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.dao.model.others.InstitutionBean;

import java.util.List;

/**
 * Server data: one page of institutions as "list".
 */
public class InstitutionListResult {
    private List<InstitutionBean> list;

    public List<InstitutionBean> getList() {
        return list;
    }
}
