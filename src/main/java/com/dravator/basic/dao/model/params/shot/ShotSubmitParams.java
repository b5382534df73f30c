package com.dravator.basic.dao.model.params.shot;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "shot submit params" request; the field names are the keys sent to the server.
 */
public class ShotSubmitParams extends BaseParam {
    private String userId;
    private String title;
    private String content;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
