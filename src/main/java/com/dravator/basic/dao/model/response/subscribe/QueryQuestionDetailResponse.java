/*
 * Holds one question detail record on top of the BaseResponse fields. It carries user and media
 * account names and portraits, content with a file URL and a file list, price, paid and like flags
 * with a like count, and list. list nests records of this same type, so one response can carry a
 * tree of them. With no setters, every value comes from the server data.
 */
package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "query question detail response"; field names are the JSON keys.
 */
public class QueryQuestionDetailResponse extends BaseResponse {
    private int category;
    private String content;
    private String createTime;
    /**
     * duration and price are Strings here, not numbers, so a caller must parse them before doing
     * any arithmetic.
     */
    private String duration;
    private String fileUrl;
    /**
     * files is a list of strings kept beside the single fileUrl. Either may be null when its key
     * is absent.
     */
    private List<String> files;
    private String id;
    private int isPaid;
    private int isPraise;
    /**
     * Nested records reuse this class, so each one also carries its own BaseResponse fields.
     */
    private List<QueryQuestionDetailResponse> list;
    private String mediaId;
    private String mediaName;
    private String mediaPortrait;
    private String mediaRank;
    private int praiseCount;
    private String price;
    private String shareUrl;
    private int type;
    private String userId;
    private String userName;
    private String userPortrait;
    private String userSign;

    public int getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public List<String> getFiles() {
        return files;
    }

    public String getId() {
        return id;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public List<QueryQuestionDetailResponse> getList() {
        return list;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaPortrait() {
        return mediaPortrait;
    }

    public String getMediaRank() {
        return mediaRank;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getPrice() {
        return price;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public String getUserSign() {
        return userSign;
    }
}
