package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "verify an hui params" call; its fields are the JSON keys sent to the server.
 */
public class VerifyAnHuiParams extends BaseParam {
    private String requestInfo;
    private String type;

    public String getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(String requestInfo) {
        this.requestInfo = requestInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
