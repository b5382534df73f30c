package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "media news by code param" request; the field names are the keys sent to the server.
 */
public class MediaNewsByCodeParam extends BaseParam {
    private String code;
    public int pageNum;

    public void setCode(String code) {
        this.code = code;
    }
}
