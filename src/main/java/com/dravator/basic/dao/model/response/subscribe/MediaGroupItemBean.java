package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "media group item bean"; field names are the JSON keys.
 */
public class MediaGroupItemBean {
    private String logo;
    private String name;
    private boolean select;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
