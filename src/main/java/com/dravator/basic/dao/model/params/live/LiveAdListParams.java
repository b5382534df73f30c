package com.dravator.basic.dao.model.params.live;

/**
 * Parameters of the "live ad list params" request; the field names are the keys sent to the server.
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
