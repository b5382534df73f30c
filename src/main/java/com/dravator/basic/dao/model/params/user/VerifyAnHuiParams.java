package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "verify an hui params" request; the field names are the keys sent to the server.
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
