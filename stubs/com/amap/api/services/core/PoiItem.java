package com.amap.api.services.core;

/** Stand-in for the AMap search SDK's PoiItem: one place found by a search. */
public class PoiItem {

    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;
    private String provinceName;
    private String cityName;
    private String adName;

    /**
     * Drops id, unlike AMap's PoiItem; province, city and area names stay null.
     */
    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.latLonPoint = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }
}
