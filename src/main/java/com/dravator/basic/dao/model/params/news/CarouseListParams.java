/*
 * Identifies the site and channel of a carousel list, together with a JSON path, a signature
 * string and a numeric version. apiSign and siteId can only be set, while the other fields also
 * have getters.
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "carouse list params" request; the field names are the keys sent to the server.
 */
public class CarouseListParams extends BaseParam {
    private String apiSign;
    private String carouselJsonPath;
    private String channelCode;
    private String channelId;
    private String siteCode;
    private String siteId;
    /**
     * This is a long, so it defaults to 0 when never set and can hold values beyond the int range.
     */
    private long version;

    /**
     * Write-only in this class, like siteId, because nothing here reads it back.
     */
    public void setApiSign(String apiSign) {
        this.apiSign = apiSign;
    }

    public String getCarouselJsonPath() {
        return carouselJsonPath;
    }

    public void setCarouselJsonPath(String carouselJsonPath) {
        this.carouselJsonPath = carouselJsonPath;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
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

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
