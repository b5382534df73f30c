package com.dravator.basic.dao.model.response.live;

/**
 * Server data "live report picture bean"; field names are the JSON keys.
 */
public class LiveReportPictureBean {
    private String original;
    private String thumbnail;

    public String getOriginal() {
        return original;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
