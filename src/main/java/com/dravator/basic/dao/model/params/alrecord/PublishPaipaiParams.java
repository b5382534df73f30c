package com.dravator.basic.dao.model.params.alrecord;

/**
 * Parameters of the "publish paipai params" request; the field names are the keys sent to the server.
 */
public class PublishPaipaiParams {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
