/*
 * Holds the header of a topic detail page from the server: title, description, logo, tally, URL,
 * detail JSON path and a carousel of news items. Only the carousel list has a setter, so it is the
 * one part a caller can replace after parsing.
 */
package com.dravator.basic.dao.model.response.topic;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import java.util.List;

/**
 * Server data "topic detail result"; field names are the JSON keys.
 */
public class TopicDetailResult {
    private List<NewsItemBean> carouselList;
    private String description;
    private String detailJsonPath;
    private String id;
    /**
     * The key keeps its leading m; the getter for it is getMTopicLogo.
     */
    private String mTopicLogo;
    private String tally;
    private String title;
    private String url;

    public List<NewsItemBean> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<NewsItemBean> carouselList) {
        this.carouselList = carouselList;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailJsonPath() {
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
