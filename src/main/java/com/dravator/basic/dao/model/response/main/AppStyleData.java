/*
 * Read-only holder for display settings the server sends: thirteen int settings and two String
 * values. The JSON parser fills them by matching keys to field names, and each getter returns its
 * field unchanged. There is no constructor, setter or parcel code, so no method changes an
 * instance after parsing.
 */
package com.dravator.basic.dao.model.response.main;

/**
 * Server data "app style data"; field names are the JSON keys.
 */
public class AppStyleData {
    /**
     * An int the parser leaves unset stays at Java's default 0, and a String stays null, so a
     * reader cannot tell a missing key from a value of 0 that was sent.
     */
    private int bannerShowStyle;
    private String cmtContent;
    private int homePageSpecialCarouselSetting;
    private String homeTitleChannelBackground;
    private int homeTitleChannelStyle;
    private int horizontalVideoChannelStyle;
    private int leaderStyle;
    private int livePreviewStyle;
    private int openVideoRecommend;
    private int radioChannelStyle;
    private int regionLevel;
    private int showNewsListReadCount;
    private int showRegion;
    private int tfs1;
    private int topicDetailStyle;

    public int getBannerShowStyle() {
        return bannerShowStyle;
    }

    public String getCmtContent() {
        return cmtContent;
    }

    public int getHomePageSpecialCarouselSetting() {
        return homePageSpecialCarouselSetting;
    }

    public String getHomeTitleChannelBackground() {
        return homeTitleChannelBackground;
    }

    public int getHomeTitleChannelStyle() {
        return homeTitleChannelStyle;
    }

    public int getHorizontalVideoChannelStyle() {
        return horizontalVideoChannelStyle;
    }

    public int getLeaderStyle() {
        return leaderStyle;
    }

    public int getLivePreviewStyle() {
        return livePreviewStyle;
    }

    public int getOpenVideoRecommend() {
        return openVideoRecommend;
    }

    public int getRadioChannelStyle() {
        return radioChannelStyle;
    }

    public int getRegionLevel() {
        return regionLevel;
    }

    public int getShowNewsListReadCount() {
        return showNewsListReadCount;
    }

    public int getShowRegion() {
        return showRegion;
    }

    public int getTfs1() {
        return tfs1;
    }

    public int getTopicDetailStyle() {
        return topicDetailStyle;
    }
}
