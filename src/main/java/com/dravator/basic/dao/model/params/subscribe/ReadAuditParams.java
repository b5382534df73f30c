package com.dravator.basic.dao.model.params.subscribe;

/**
 * Request body of the "read audit params" call; its fields are the JSON keys sent to the server.
 */
public class ReadAuditParams {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
