package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "cancel collect params" request; the field names are the keys sent to the server.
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
