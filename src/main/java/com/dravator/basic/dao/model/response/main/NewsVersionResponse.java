package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "news version response"; field names are the JSON keys.
 */
public class NewsVersionResponse extends BaseResponse {
    private String bannerVersion;
    private int c;
    private int l;
    private String newsListVersion;
    private int s;
    private String styleCardVersion;

    public String getBannerVersion() {
        return bannerVersion;
    }

    public int getC() {
        return c;
    }

    public int getL() {
        return l;
    }

    public String getNewsListVersion() {
        return newsListVersion;
    }

    public int getS() {
        return s;
    }

    public String getStyleCardVersion() {
        return styleCardVersion;
    }
}
