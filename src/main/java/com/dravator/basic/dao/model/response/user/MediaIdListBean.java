/*
 * Holds one media account the user can act for: its id, name, logo, creation way, VIP flag and
 * service list, where each service is a code with its rules. Only select has a setter, so it is
 * the one value callers may change after parsing.
 */
package com.dravator.basic.dao.model.response.user;

import java.util.List;

/**
 * Server data "media id list bean"; field names are the JSON keys.
 */
public class MediaIdListBean {
    private int createWay;
    private int isVipAuthentication;
    private String logo;
    private String mediaId;
    private String name;
    private int select;
    private List<MediaServiceBean> serviceList;

    public int getCreateWay() {
        return createWay;
    }

    public int getIsVipAuthentication() {
        return isVipAuthentication;
    }

    public String getLogo() {
        return logo;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getName() {
        return name;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public List<MediaServiceBean> getServiceList() {
        return serviceList;
    }
}
