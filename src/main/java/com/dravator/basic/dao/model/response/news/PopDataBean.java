/*
 * Carries one popup entry: an optional advert, a content id and type, link and address fields, a
 * child flag and a display window given by startTime and endTime as longs. Every field has only a
 * getter, so nothing in this class changes an instance. Numeric fields read 0 and object fields
 * read null when they were never set.
 */
package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.dao.model.response.advert.AdvertBean;

/**
 * Server data "pop data bean"; field names are the JSON keys.
 */
public class PopDataBean {
    private AdvertBean advertBean;
    private String contentId;
    private int contentType;
    private String detailJsonPath;
    /**
     * Stored as a long rather than an int, so values wider than 32 bits fit; startTime uses the
     * same type.
     */
    private long endTime;
    private String floatUrl;
    private int isChild;
    private int linkType;
    private int listpattern;
    private String otherUrl;
    private String outUrl;
    private int sourceType;
    private long startTime;
    private String title;

    public AdvertBean getAdvertBean() {
        return advertBean;
    }

    public String getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getDetailJsonPath() {
        return detailJsonPath;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFloatUrl() {
        return floatUrl;
    }

    public int getIsChild() {
        return isChild;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getListpattern() {
        return listpattern;
    }

    public String getOtherUrl() {
        return otherUrl;
    }

    public String getOutUrl() {
        return outUrl;
    }

    public int getSourceType() {
        return sourceType;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }
}
