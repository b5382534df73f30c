/*
 * Carries channel, site, style-card JSON path and version values for a style-card request.
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "news style card params" request; the field names are the keys sent to the server.
 */
public class NewsStyleCardParams extends BaseParam {
    /**
     * No setter in this class assigns channelCode or siteCode, so on a new object both getters
     * return null.
     */
    private String channelCode;
    private String channelId;
    private String siteCode;
    private String styleCardJsonPath;
    /**
     * A long that stays 0 until setVersion is called.
     */
    private long version;

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public String getStyleCardJsonPath() {
        return styleCardJsonPath;
    }

    public void setStyleCardJsonPath(String styleCardJsonPath) {
        this.styleCardJsonPath = styleCardJsonPath;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
