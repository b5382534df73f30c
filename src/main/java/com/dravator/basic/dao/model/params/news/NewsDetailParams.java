/*
 * Identifies one content item for a detail request by two ids, a content type and a skip type,
 * plus a JSON path and a flag. All of these except contentId can be read back.
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "news detail params" request; the field names are the keys sent to the server.
 */
public class NewsDetailParams extends BaseParam {
    /**
     * Written only through setContentId; there is no getter, so it can't be read back from this
     * object.
     */
    private String contentId;
    /**
     * The int fields default to 0, and requestJson defaults to false, when their setters are never
     * called.
     */
    private int contentType;
    private String id;
    private String jsonPath;
    private boolean requestJson;
    private int skipType;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public boolean isRequestJson() {
        return requestJson;
    }

    public void setRequestJson(boolean requestJson) {
        this.requestJson = requestJson;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }
}
