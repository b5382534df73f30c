package com.dravator.basic.dao.model.params.live;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "report params" call; its fields are the JSON keys sent to the server.
 */
public class ReportParams extends BaseParam {
    private String jsonPath;

    public String getJsonPath() {
        return jsonPath;
    }
}
