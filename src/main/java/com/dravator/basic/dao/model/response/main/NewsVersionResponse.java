/*
 * Read-only holder that adds six values to what BaseResponse holds, among them the banner, news
 * list and style card versions as longs. The JSON parser fills them, and this class never changes
 * them.
 */
package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "news version response"; field names are the JSON keys.
 */
public class NewsVersionResponse extends BaseResponse {
    private long bannerVersion;
    private int c;
    private int l;
    private long newsListVersion;
    private int s;
    private long styleCardVersion;

    public long getBannerVersion() {
        return bannerVersion;
    }

    public int getC() {
        return c;
    }

    public int getL() {
        return l;
    }

    public long getNewsListVersion() {
        return newsListVersion;
    }

    public int getS() {
        return s;
    }

    public long getStyleCardVersion() {
        return styleCardVersion;
    }
}
