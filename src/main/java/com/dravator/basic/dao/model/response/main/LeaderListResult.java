package com.dravator.basic.dao.model.response.main;

import java.util.List;

/**
 * Server data "leader list result"; field names are the JSON keys.
 */
public class LeaderListResult {
    private List<LeaderBean> list;

    public List<LeaderBean> getList() {
        return list;
    }
}
