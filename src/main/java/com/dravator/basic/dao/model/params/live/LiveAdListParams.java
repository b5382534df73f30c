package com.dravator.basic.dao.model.params.live;

/**
 * Request body of the "live ad list params" call; its fields are the JSON keys sent to the server.
 */
public class LiveAdListParams {
    private String jsonUrl;

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }
}
