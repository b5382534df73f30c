package com.dravator.basic.dao.model.params.main;

/**
 * Parameters of the "pop news params" request; the field names are the keys sent to the server.
 */
public class PopNewsParams {
    private String jsonUrl;

    public String getJsonUrl() {
        return jsonUrl;
    }
}
