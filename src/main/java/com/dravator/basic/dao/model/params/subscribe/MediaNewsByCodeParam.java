package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "media news by code param" call; its fields are the JSON keys sent to the server.
 */
public class MediaNewsByCodeParam extends BaseParam {
    private String code;
    public String pageNum;

    public void setCode(String code) {
        this.code = code;
    }
}
