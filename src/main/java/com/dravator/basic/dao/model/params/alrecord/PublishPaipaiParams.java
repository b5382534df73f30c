package com.dravator.basic.dao.model.params.alrecord;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "publish paipai params" request; the field names are the keys sent to the server.
 */
public class PublishPaipaiParams extends BaseParam {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
