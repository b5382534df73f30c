package com.dravator.basic.dao.model.params.main;

/**
 * Request body of the "pop news params" call; its fields are the JSON keys sent to the server.
 */
public class PopNewsParams {
    private String jsonUrl;

    public String getJsonUrl() {
        return jsonUrl;
    }
}
