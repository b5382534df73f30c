package com.dravator.basic.dao.model.response.community;

/**
 * Server data "community channel bean"; field names are the JSON keys.
 */
public class CommunityChannelBean {
    private String code;
    private int isEnable;
    private String name;
    private String pageStyle;
    private String path;

    public String getCode() {
        return code;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public String getName() {
        return name;
    }

    public String getPageStyle() {
        return pageStyle;
    }

    public String getPath() {
        return path;
    }
}
