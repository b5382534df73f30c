package com.dravator.basic.dao.model.params.main;

/**
 * Parameters of the "news version params" request; the field names are the keys sent to the server.
 */
public class NewsVersionParams {
    private String jsonPath;

    public String getJsonPath() {
        return jsonPath;
    }
}
