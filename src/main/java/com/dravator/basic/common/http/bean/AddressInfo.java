/*
 * Holds one located position as a plain value object: latitude and longitude as doubles with the
 * address text and its district, city, province and region code, read through getters and filled
 * through the setters.
 */
package com.dravator.basic.common.http.bean;

/**
 * A located position: coordinates with the address, its district, city, province and region
 * code. Saved and read back as JSON by LocationHelper.
 */
public class AddressInfo {
    /**
     * The coordinates stay at 0.0 until they are set, so an unfilled position reads as 0, 0.
     */
    private double latitude;
    private double longitude;
    private String city;
    /**
     * Like the other text fields, this is null until it is filled, so callers must allow for null.
     */
    private String addressCode;
    private String address;
    private String district;
    private String province;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    /**
     * Can return null when the code was never filled.
     */
    public String getAddressCode() {
        return addressCode;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince() {
        return province;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
