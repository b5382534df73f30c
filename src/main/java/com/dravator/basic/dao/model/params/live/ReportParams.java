package com.dravator.basic.dao.model.params.live;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "report params" request; the field names are the keys sent to the server.
 */
public class ReportParams extends BaseParam {
    private String jsonPath;

    public String getJsonPath() {
        return jsonPath;
    }
}
