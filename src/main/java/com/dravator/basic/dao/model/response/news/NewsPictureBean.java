package com.dravator.basic.dao.model.response.news;

/**
 * Server data: one picture of a photo-set article ("picList" of its detail), its address and
 * caption; field names are the JSON keys.
 */
public class NewsPictureBean implements java.io.Serializable {
    private String url;
    private String desc;

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
