package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "media group item bean"; field names are the JSON keys.
 */
public class MediaGroupItemBean {
    private String code;
    private String id;
    private String logo;
    private String name;
    private boolean select;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The groups under this one (a group list asked with its children nested). */
    private java.util.List<MediaInfoGroupsBean> childList;

    public java.util.List<MediaInfoGroupsBean> getChildList() {
        return childList;
    }
}
