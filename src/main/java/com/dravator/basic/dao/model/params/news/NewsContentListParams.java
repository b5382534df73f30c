/*
 * Describes one page of a channel's content list, with a JSON path, a flag and a version number
 * alongside. Every field has a plain getter and setter, so the object can be filled in any order
 * and read back unchanged.
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "news content list params" request; the field names are the keys sent to the server.
 */
public class NewsContentListParams extends BaseParam {
    private String channelId;
    private long currentTimeMillis;
    private String jsonPath;
    private int pageNum;
    private int pageSize;
    /**
     * Defaults to false until setRequestJson(true) is called; it and jsonPath are separate fields,
     * and nothing here ties one to the other.
     */
    private boolean requestJson;
    /**
     * A long that stays 0 when setVersion is never called.
     */
    private long version;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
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

    public boolean isRequestJson() {
        return requestJson;
    }

    public void setRequestJson(boolean requestJson) {
        this.requestJson = requestJson;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
