package com.autonavi.amap.mapcore;

import android.location.Location;

/** Stand-in for the AMap map SDK's Inner_3dMap_location: a location with its city code. */
public class Inner_3dMap_location extends Location {

    private String cityCode = "";

    public Inner_3dMap_location(String provider) {
        super(provider);
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
