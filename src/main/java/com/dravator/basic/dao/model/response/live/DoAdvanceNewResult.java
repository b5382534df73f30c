package com.dravator.basic.dao.model.response.live;

/**
 * Server data "do advance new result"; field names are the JSON keys.
 */
public class DoAdvanceNewResult {
    public int status;
}
