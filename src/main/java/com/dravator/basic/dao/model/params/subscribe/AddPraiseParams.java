package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "add praise params" request; the field names are the keys sent to the server.
 */
public class AddPraiseParams extends BaseParam {
    private String contentId;
    private String userId;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
