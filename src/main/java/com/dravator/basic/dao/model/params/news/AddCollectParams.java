package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "add collect params" request; the field names are the keys sent to the server.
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
