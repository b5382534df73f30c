package com.dravator.basic.dao.model.params.shot;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "add shot comment params" request; the field names are the keys sent to the server.
 */
public class AddShotCommentParams extends BaseParam {
    private String content;
    private String pid;
    private String shootId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setShootId(String shootId) {
        this.shootId = shootId;
    }
}
