/*
 * Plain holder for one timed entry: id, title, channel id, play and playback URLs, creation time,
 * start and end times, and a shield flag. It is not Parcelable. Some fields have only setters
 * (channelId, isBroadcastImg) and some only getters, so the class is filled from outside and read
 * back only through the members it exposes.
 */
package com.dravator.basic.dao.model.response.rtf;

/**
 * Server data "epg bean"; field names are the JSON keys.
 */
public class EPGBean {
    private String channelId;
    private String createtime;
    /**
     * endTime and startTime are longs with both getters and setters, so a caller can overwrite the
     * values after the bean is built.
     */
    private long endTime;
    private String id;
    private int isBroadcastImg;
    private String playBackUrl;
    private String playUrl;
    private boolean shield;
    private long startTime;
    private String title;

    /**
     * channelId can be assigned but is not readable through this class.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCreatetime() {
        return createtime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBroadcastImg(int isBroadcastImg) {
        this.isBroadcastImg = isBroadcastImg;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isShield() {
        return shield;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
