package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "auth info response"; field names are the JSON keys.
 */
public class AuthInfoResponse {
    private String auditReason;
    private String auditStatus;
    private String id;
    private String mediaIconUrl;
    private String mediaName;
    private int mediaType;
    private String modifyTime;

    public String getAuditReason() {
        return auditReason;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getId() {
        return id;
    }

    public String getMediaIconUrl() {
        return mediaIconUrl;
    }

    public String getMediaName() {
        return mediaName;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getModifyTime() {
        return modifyTime;
    }
}
