/*
 * Mutable holder for an item's id and its counters and flags: activity flag, comment count,
 * collect, praise, praise count and share count. It is built with the default constructor and
 * filled through setters. Every int field is 0 and id is null until it is set.
 */
package com.dravator.basic.dao.model.events;

/**
 * EventBus event "pai praise state event", posted and received inside the app.
 */
public class PaiPraiseStateEvent {
    private int activityFlag;
    /**
     * No setter exists in this class, so getCommentCount returns the initial 0.
     */
    private int commentCount;
    private String id;
    private int isCollect;
    /**
     * Stored as an int state, not a boolean. An unset event reads 0.
     */
    private int isPraise;
    private int praiseCount;
    private int shareCount;

    public int getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(int activityFlag) {
        this.activityFlag = activityFlag;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
