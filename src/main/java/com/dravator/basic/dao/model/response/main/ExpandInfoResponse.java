/*
 * Read-only holder of six values that the JSON parser fills by key and the getters return
 * unchanged; no method changes them after parsing.
 */
package com.dravator.basic.dao.model.response.main;

/**
 * Server data "expand info response"; field names are the JSON keys.
 */
public class ExpandInfoResponse {
    private String appSlogan;
    private int darkMode;
    /**
     * startTime and endTime are longs, so numbers beyond the int range fit; when unset they stay
     * 0.
     */
    private long endTime;
    private boolean hideSmsLogin;
    private int isExpire;
    private long startTime;

    public String getAppSlogan() {
        return appSlogan;
    }

    public int getDarkMode() {
        return darkMode;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isHideSmsLogin() {
        return hideSmsLogin;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public long getStartTime() {
        return startTime;
    }
}
