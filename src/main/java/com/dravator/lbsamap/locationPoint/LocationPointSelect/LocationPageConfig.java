/*
 * Holds the settings for a location and POI selection page: theme colour, POI bound distance, two
 * empty-list layouts, a keyword-highlight flag and a location coordinate. Callers fill it through
 * the setters and pass it across components as a Parcelable. writeToParcel and the Parcel
 * constructor read and write the fields in one fixed order, and CREATOR is how Android rebuilds
 * the object on the receiving side.
 */
package com.dravator.lbsamap.locationPoint.LocationPointSelect;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public class LocationPageConfig implements Parcelable {

    private int themeColor;

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * Stored as a long, so it is written with writeLong and must be read back with readLong at the
     * same position in the parcel.
     */
    private long poiBoundDistance;

    public long getPoiBoundDistance() {
        return poiBoundDistance;
    }

    public void setPoiBoundDistance(long poiBoundDistance) {
        this.poiBoundDistance = poiBoundDistance;
    }

    /**
     * 在地图poi无匹配结果时的空布局
     */
    private int mapPoiEmptyLayoutRes;

    public int getMapPoiEmptyLayoutRes() {
        return mapPoiEmptyLayoutRes;
    }

    public void setMapPoiEmptyLayoutRes(int mapPoiEmptyLayoutRes) {
        this.mapPoiEmptyLayoutRes = mapPoiEmptyLayoutRes;
    }

    /**
     * 关键字搜索无匹配结果时的空布局
     */
    private int keySearchPoiEmptyLayoutRes;

    public int getKeySearchPoiEmptyLayoutRes() {
        return keySearchPoiEmptyLayoutRes;
    }

    public void setKeySearchPoiEmptyLayoutRes(int keySearchPoiEmptyLayoutRes) {
        this.keySearchPoiEmptyLayoutRes = keySearchPoiEmptyLayoutRes;
    }

    /**
     * 关键字搜索高亮功能
     */
    private boolean needKeyWordHightLight;

    public boolean isNeedKeyWordHightLight() {
        return needKeyWordHightLight;
    }

    public void setNeedKeyWordHightLight(boolean needKeyWordHightLight) {
        this.needKeyWordHightLight = needKeyWordHightLight;
    }

    /**
     * 定位点坐标
     */
    private LatLng locationLatLng;

    public LatLng getLocationLatLng() {
        return locationLatLng;
    }

    public void setLocationLatLng(LatLng locationLatLng) {
        this.locationLatLng = locationLatLng;
    }

    public LocationPageConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly. Moving
        // or adding a field on one side only shifts every later value, so an int would be read as
        // part of the long, and so on.
        dest.writeInt(this.themeColor);
        dest.writeLong(this.poiBoundDistance);
        dest.writeInt(this.mapPoiEmptyLayoutRes);
        dest.writeInt(this.keySearchPoiEmptyLayoutRes);
        // The boolean goes in as one byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(this.needKeyWordHightLight ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name along with the data, so a null coordinate is
        // written and comes back as null rather than failing.
        dest.writeParcelable(this.locationLatLng, flags);
    }

    public LocationPageConfig(Parcel in) {
        this.themeColor = in.readInt();
        this.poiBoundDistance = in.readLong();
        this.mapPoiEmptyLayoutRes = in.readInt();
        this.keySearchPoiEmptyLayoutRes = in.readInt();
        this.needKeyWordHightLight = in.readByte() != 0;
        // LatLng's own class loader is passed so the map library class can be resolved when the
        // object is rebuilt.
        this.locationLatLng = in.readParcelable(LatLng.class.getClassLoader());
    }

    /**
     * Android requires this static field under this exact name to recreate instances and arrays
     * from a Parcel.
     */
    public static final Creator<LocationPageConfig> CREATOR = new Creator<LocationPageConfig>() {
        @Override
        public LocationPageConfig createFromParcel(Parcel source) {
            return new LocationPageConfig(source);
        }

        @Override
        public LocationPageConfig[] newArray(int size) {
            return new LocationPageConfig[size];
        }
    };
}
