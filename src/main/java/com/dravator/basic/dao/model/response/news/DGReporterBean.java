/*
 * Read-only holder for one reporter entry (author type, face image path, id, member id and name),
 * with getters only and no setters or Parcelable support.
 */
package com.dravator.basic.dao.model.response.news;

/**
 * Server data "dg reporter bean"; field names are the JSON keys.
 */
public class DGReporterBean {
    private String authorType;
    private String faceImgPath;
    private String id;
    private String memberId;
    private String name;

    public String getAuthorType() {
        return authorType;
    }

    public String getFaceImgPath() {
        return faceImgPath;
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }
}
