package com.dravator.basic.dao.model.response.paper;

/**
 * Server data "paper last period result"; field names are the JSON keys.
 */
public class PaperLastPeriodResult {
    private String list;

    public String getList() {
        return list;
    }
}
