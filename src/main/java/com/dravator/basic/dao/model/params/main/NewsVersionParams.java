package com.dravator.basic.dao.model.params.main;

/**
 * Request body of the "news version params" call; its fields are the JSON keys sent to the server.
 */
public class NewsVersionParams {
    private String jsonPath;

    public String getJsonPath() {
        return jsonPath;
    }
}
