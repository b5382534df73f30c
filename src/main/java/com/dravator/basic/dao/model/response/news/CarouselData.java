package com.dravator.basic.dao.model.response.news;

/**
 * An item a carousel can show: its image, title, description, time, theme colour and video.
 */
public interface CarouselData {
    String getCarouselImg();

    String getCarouselTitle();

    String getCarouselDesc();

    String getCarouselPublishTime();

    String getCarouselThemeColor();

    String getCarouselVideo();

    boolean isVideoNews();

    boolean isNotShowCarouseTitle();
}
