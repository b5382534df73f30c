package com.dravator.basic.dao.model.response.main;

/**
 * Server data "leader config response"; field names are the JSON keys.
 */
public class LeaderConfigResponse {
    private boolean showEnable;
    private boolean showMore;
    private String showStyle;

    public boolean isShowEnable() {
        return showEnable;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public String getShowStyle() {
        return showStyle;
    }
}
