package com.dravator.basic.dao.model.response.common;

/**
 * Server data "obj bool response"; field names are the JSON keys.
 */
public class ObjBoolResponse {
    private boolean obj;

    public boolean isObj() {
        return obj;
    }
}
