package com.dravator.basic.dao.model.params.subscribe;

/**
 * Request body of the "request push url params" call; its fields are the JSON keys sent to the server.
 */
public class RequestPushUrlParams {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
