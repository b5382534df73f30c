package com.dravator.basic.dao.model.params.alrecord;

/**
 * Request body of the "publish paipai params" call; its fields are the JSON keys sent to the server.
 */
public class PublishPaipaiParams {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
