/*
 * Describes a query for a channel's contents: which channel to read, an optional keyword, colour
 * and start and end dates, a search type, and the page to fetch. Only channelId, channelSource and
 * pageNum have getters, and the rest can only be written.
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "get channel all contents params" request; the field names are the keys sent to the server.
 */
public class GetChannelAllContentsParams extends BaseParam {
    private String channelCode;
    private String channelId;
    private String channelSource;
    private String color;
    /**
     * Both dates are plain strings, and nothing here checks their format or that the start comes
     * before the end.
     */
    private String endDate;
    private String keyword;
    /**
     * The paging ints default to 0 until set, and pageSize has no getter.
     */
    private int pageNum;
    private int pageSize;
    /**
     * This is a primitive int, so an unset search type reads as 0.
     */
    private int searchType;
    private String startDate;

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelSource() {
        return channelSource;
    }

    public void setChannelSource(String channelSource) {
        this.channelSource = channelSource;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
