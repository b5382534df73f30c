package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "pop news params" request; the field names are the keys sent to the server.
 */
public class PopNewsParams extends BaseParam {
    private String jsonUrl;

    public String getJsonUrl() {
        return jsonUrl;
    }
}
