package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "add collect params" call; its fields are the JSON keys sent to the server.
 */
public class AddCollectParams extends BaseParam {
    private String contentId;
    private int contentType;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
