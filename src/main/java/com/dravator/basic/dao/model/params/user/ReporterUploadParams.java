/*
 * Collects six string values through setters only, with no getters. Nothing is checked or
 * defaulted, so any value left unset stays null.
 */
package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "reporter upload params" request; the field names are the keys sent to the server.
 */
public class ReporterUploadParams extends BaseParam {
    private String deviceToken;
    private String lesseeId;
    private String token;
    /**
     * Latitude and longitude are kept as strings, so no numeric range or number format is checked
     * here.
     */
    private String latitude;
    private String longitude;
    private String address;

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setLesseeId(String lesseeId) {
        this.lesseeId = lesseeId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
