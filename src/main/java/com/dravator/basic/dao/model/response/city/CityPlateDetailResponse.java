package com.dravator.basic.dao.model.response.city;

/**
 * Server data "city plate detail response"; field names are the JSON keys.
 */
public class CityPlateDetailResponse {
    private CityPlateBean obj;

    public CityPlateBean getObj() {
        return obj;
    }
}
