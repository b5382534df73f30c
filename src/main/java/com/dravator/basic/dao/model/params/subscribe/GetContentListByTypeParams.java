/*
 * Carries the values of one content-list request (content types, an owner flag, a media id, a page
 * number and a user id) on top of whatever BaseParam holds, each through a plain getter and setter
 * with no checks.
 */
package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "get content list by type params" request; the field names are the keys sent to the server.
 */
public class GetContentListByTypeParams extends BaseParam {
    private String contentTypes;
    /**
     * isOwner and pageNum are ints, so each stays 0 until its setter is called.
     */
    private int isOwner;
    private String mediaId;
    private int pageNum;
    private String userId;

    public String getContentTypes() {
        return contentTypes;
    }

    public void setContentTypes(String contentTypes) {
        this.contentTypes = contentTypes;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
