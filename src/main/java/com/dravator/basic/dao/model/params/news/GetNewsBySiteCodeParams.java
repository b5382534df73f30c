/*
 * Carries site, channel, paging, timestamp and signature values for a news-by-site request.
 * Getters exist only for channel code, page number, page size and site code, so the other values
 * are set here and not read back.
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "get news by site code params" request; the field names are the keys sent to the server.
 */
public class GetNewsBySiteCodeParams extends BaseParam {
    private String apiSign;
    private String channelCode;
    /**
     * Takes whatever long the caller passes; nothing here fills it from the clock, so it stays 0
     * if never set.
     */
    private long currentTimeMillis;
    private int pageNum;
    private int pageSize;
    private String siteCode;
    private String siteId;

    /**
     * Stores the signature as given; this class neither computes nor checks it against the other
     * fields.
     */
    public void setApiSign(String apiSign) {
        this.apiSign = apiSign;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
