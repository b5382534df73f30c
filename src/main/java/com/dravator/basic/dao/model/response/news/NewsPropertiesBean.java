/*
 * Keeps the interaction state of one item: collect, praise, comment, read, share and visit counts,
 * plus the collected and praised flags. The constructor gives id and beanId the same value and
 * neither has a setter, so both keep it. Counts start at 0 and flags at false until they are set.
 * Comment and visit counts have no setters, so only the other counts and the two flags can be
 * updated in place.
 */
package com.dravator.basic.dao.model.response.news;

/**
 * Server data "news properties bean"; field names are the JSON keys.
 */
public class NewsPropertiesBean {
    private String beanId;
    private int collectCount;
    private boolean collected;
    private int commentCount;
    private String id;
    private boolean praise;
    private int praiseCount;
    private int readCount;
    private int shareCount;
    private int visitCount;

    /**
     * Both ids take the given value, so a null argument leaves both null.
     */
    public NewsPropertiesBean(String id) {
        this.id = id;
        this.beanId = id;
    }

    public String getBeanId() {
        return beanId;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getId() {
        return id;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getVisitCount() {
        return visitCount;
    }
}
