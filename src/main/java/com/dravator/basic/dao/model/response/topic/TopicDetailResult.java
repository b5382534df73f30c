package com.dravator.basic.dao.model.response.topic;

/**
 * Server data "topic detail result"; field names are the JSON keys.
 */
public class TopicDetailResult {
    private boolean carouselList;
    private String description;
    private boolean detailJsonPath;
    private String id;
    private String mTopicLogo;
    private String tally;
    private String title;
    private String url;

    public boolean getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(boolean carouselList) {
        this.carouselList = carouselList;
    }

    public String getDescription() {
        return description;
    }

    public boolean getDetailJsonPath() {
        return detailJsonPath;
    }

    public String getId() {
        return id;
    }

    public String getMTopicLogo() {
        return mTopicLogo;
    }

    public String getTally() {
        return tally;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
