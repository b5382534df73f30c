package com.dravator.basic.dao.model.response.paper;

import java.util.List;

/**
 * Server data "paper last period result"; field names are the JSON keys.
 */
public class PaperLastPeriodResult {
    private List<LastPeriodBean> list;

    public List<LastPeriodBean> getList() {
        return list;
    }
}
