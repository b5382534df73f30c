package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "hf weather param" request; the field names are the keys sent to the server.
 */
public class HFWeatherParam extends BaseParam {
    private String locationCode;

    public HFWeatherParam(String locationCode) {
        this.locationCode = locationCode;
    }
}
