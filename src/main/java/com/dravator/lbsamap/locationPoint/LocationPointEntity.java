/*
 * Holds one picked or searched place as name, province, city, district, snippet and coordinates.
 * It can travel in a Bundle through Parcelable. The formatted address is built on first read from
 * the four parts and then cached in the same field that is written to the parcel.
 */
package com.dravator.lbsamap.locationPoint;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LocationPointEntity implements Parcelable {
    /**
     * 地址名称
     */
    private String addressName;

    /**
     * 地址格式化串
     */
    private String addressInfo;

    /**
     * 省名称
     */
    private String provinceName;

    /**
     * 市级名称
     */
    private String cityName;

    /**
     * 县区名称
     */
    private String adName;

    /**
     * 具体地址信息
     */
    private String addresSnippet;

    /**
     * 地址纬度
     */
    private double latitude;

    /**
     * 地址经度
     */
    private double longitude;

    public LocationPointEntity() {
    }

    public String getAddressInfo() {
        // The cache is used only when it is non-empty. If all four parts are empty, the result is
        // "" and it is rebuilt on every call.
        if(TextUtils.isEmpty(addressInfo)){
            StringBuilder address = new StringBuilder(5);
            // The parts are joined with no separators and empty ones are skipped. For example
            // province "A", city "B", an empty adName and snippet "C" give "ABC". The builder's
            // capacity of 5 is only a starting size and grows as needed.
            address.append(TextUtils.isEmpty(provinceName) ? "" : provinceName)
                    .append(TextUtils.isEmpty(cityName) ? "" : cityName)
                    .append(TextUtils.isEmpty(adName) ? "" : adName)
                    .append(TextUtils.isEmpty(addresSnippet) ? "" : addresSnippet);

            // Once cached, the value no longer follows the setters: a later setCityName does not
            // change what this returns.
            addressInfo = address.toString();
        }

        return addressInfo;
    }

    public String getAddressName() {
        return addressName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAddresSnippet(String addresSnippet) {
        this.addresSnippet = addresSnippet;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public String toString() {
        return "LocationPointEntity{" +
                "addressName='" + addressName + '\'' +
                ", addressInfo='" + addressInfo + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", adName='" + adName + '\'' +
                ", addresSnippet='" + addresSnippet + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as six strings and then two doubles. The Parcel constructor reads
        // them in the same order, so the two must change together.
        dest.writeString(addressName);
        dest.writeString(addressInfo);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(adName);
        dest.writeString(addresSnippet);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public LocationPointEntity(Parcel in) {
        this.addressName = in.readString();
        this.addressInfo = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.adName = in.readString();
        this.addresSnippet = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * Bundle.getParcelable uses this creator to rebuild entities passed in intents, such as the
     * result returned by the picker screen.
     */
    public static final Parcelable.Creator<LocationPointEntity> CREATOR = new Parcelable.Creator<LocationPointEntity>() {
        @Override
        public LocationPointEntity createFromParcel(Parcel source) {
            return new LocationPointEntity(source);
        }

        @Override
        public LocationPointEntity[] newArray(int size) {
            return new LocationPointEntity[size];
        }
    };
}
