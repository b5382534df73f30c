package com.dravator.basic.dao.model.response.rtf;

import java.util.List;

/**
 * Server data "epg result"; field names are the JSON keys.
 */
public class EPGResult {
    private String dateTime;
    private List<EPGBean> list;
    public int status;

    public String getDateTime() {
        return dateTime;
    }

    public List<EPGBean> getList() {
        return list;
    }
}
