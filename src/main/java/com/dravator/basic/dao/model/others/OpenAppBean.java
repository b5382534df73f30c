/*
 * Holds the values that describe a target to open, read from JSON by field name and exposed
 * through getters. Only pid has a setter, so it is the single value that can change after the
 * object is filled. A key missing from the JSON leaves the int fields at 0, nrr at false and the
 * strings null, so callers cannot tell a missing number from a real zero.
 */
package com.dravator.basic.dao.model.others;

/**
 * Data holder "open app bean"; field names are the JSON keys where it comes from JSON.
 */
public class OpenAppBean {
    private int chatRoomType;
    private int chatType;
    private String contentType;
    private String detailId;
    private int detailType;
    private String id;
    /**
     * Kept as an int rather than a boolean, so getIsVideoConfer hands back the raw number.
     */
    private int isVideoConfer;
    private String mListPattern;
    private String mediaId;
    private String meetingId;
    private String miniId;
    private String miniPath;
    private String newContentType;
    private boolean nrr;
    private String pid;
    private String posterId;
    private String programId;
    private String roomId;
    private String signToken;
    private String targetUserId;
    private String topicId;
    private String url;
    private String vodId;

    public int getChatRoomType() {
        return chatRoomType;
    }

    public int getChatType() {
        return chatType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDetailId() {
        return detailId;
    }

    public int getDetailType() {
        return detailType;
    }

    public String getId() {
        return id;
    }

    /**
     * The getter keeps the field's lowercase m, so bean tools that derive names from getters see
     * the property mListPattern. Here it is text, while ShareInfo stores the same name as an int.
     */
    public String getmListPattern() {
        return mListPattern;
    }

    public int getIsVideoConfer() {
        return isVideoConfer;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getMiniId() {
        return miniId;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public String getNewContentType() {
        return newContentType;
    }

    public boolean isNrr() {
        return nrr;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPosterId() {
        return posterId;
    }

    public String getProgramId() {
        return programId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSignToken() {
        return signToken;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getUrl() {
        return url;
    }

    public String getVodId() {
        return vodId;
    }
}
