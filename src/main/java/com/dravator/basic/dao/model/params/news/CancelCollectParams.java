package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "cancel collect params" call; its fields are the JSON keys sent to the server.
 */
public class CancelCollectParams extends BaseParam {
    private String contentIds;
    private int contentType;

    public String getContentIds() {
        return contentIds;
    }

    public void setContentIds(String contentIds) {
        this.contentIds = contentIds;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
