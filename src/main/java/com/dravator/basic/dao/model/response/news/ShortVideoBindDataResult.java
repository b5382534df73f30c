package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "short video bind data result"; field names are the JSON keys.
 */
public class ShortVideoBindDataResult extends BaseResponse {
    private String icon;
    private String id;
    private String link;
    private String linkName;

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getLinkName() {
        return linkName;
    }
}
