package com.dravator.basic.dao.model.params.subscribe;

/**
 * Request body of the "get group list by code params" call; its fields are the JSON keys sent to the server.
 */
public class GetGroupListByCodeParams {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
