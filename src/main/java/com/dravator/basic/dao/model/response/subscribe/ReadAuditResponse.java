package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "read audit response"; field names are the JSON keys.
 */
public class ReadAuditResponse {
    private String domain;

    public String getDomain() {
        return domain;
    }
}
