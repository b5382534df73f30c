package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "hf weather param" call; its fields are the JSON keys sent to the server.
 */
public class HFWeatherParam extends BaseParam {
    private String locationCode;

    public HFWeatherParam(String locationCode) {
        this.locationCode = locationCode;
    }
}
