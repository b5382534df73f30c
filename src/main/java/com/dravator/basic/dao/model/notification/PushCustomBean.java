/*
 * Holds the custom part of a push message: ids, content and push type, creation time, URLs, phone,
 * a list pattern and two boolean push kinds. The class has no constructor or setters, so its
 * values are filled from outside. Getters return the stored values unchanged. When a value is
 * absent, strings are null, contentType is 0 and both booleans are false.
 */
package com.dravator.basic.dao.model.notification;

/**
 * Data holder "push custom bean"; field names are the JSON keys where it comes from JSON.
 */
public class PushCustomBean {
    private String connectionId;
    private int contentType;
    private String createTime;
    private String id;
    /**
     * Kept as a String, not a boolean, so callers compare it as text and must allow for null.
     */
    private String isChild;
    /**
     * The m prefix is part of the field name, and the getter keeps it as getmListpattern.
     */
    private String mListpattern;
    private String phone;
    private String pubUrl;
    private String pushId;
    private String pushType;
    private String url;
    /**
     * When absent these booleans are false, so a push counts as neither a reporter connection nor
     * a video call.
     */
    private boolean isReporterConnection;
    private boolean isXWMRTCPush;

    /** A reporter-connection (live link-up) push. */
    public boolean isReporterConnection() {
        return isReporterConnection;
    }

    /** A video-call push. */
    public boolean isXWMRTCPush() {
        return isXWMRTCPush;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getIsChild() {
        return isChild;
    }

    public String getmListpattern() {
        return mListpattern;
    }

    public String getPhone() {
        return phone;
    }

    public String getPubUrl() {
        return pubUrl;
    }

    public String getPushId() {
        return pushId;
    }

    public String getPushType() {
        return pushType;
    }

    public String getUrl() {
        return url;
    }
}
