package com.dravator.basic.dao.model.response.strait;

/**
 * Server data "upload file response"; field names are the JSON keys.
 */
public class UploadFileResponse {
    private String list;

    public String getList() {
        return list;
    }
}
