package com.dravator.basic.dao.model.response.paper;

/**
 * Server data "paper period result"; field names are the JSON keys.
 */
public class PaperPeriodResult {
    private String editionList;

    public String getEditionList() {
        return editionList;
    }
}
