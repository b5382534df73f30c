package com.dravator.basic.common.http.bean;

/**
 * A located position: coordinates with the city and the region code of its address. Saved and
 * read back as JSON by LocationHelper.
 */
public class AddressInfo {
    private double latitude;
    private double longitude;
    private String city;
    private String addressCode;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddressCode() {
        return addressCode;
    }
}
