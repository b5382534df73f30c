/*
 * Pairs a list of CityPlateBean with a list of NewsMultiChannelCityPlateBean and parcels each list
 * as a single value, city plates first. PhotoCarouselCardBean nests this object inside its own
 * parcel, so the order of these two values is also part of that parcel's layout.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import com.dravator.basic.dao.model.response.city.CityPlateBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data "news multi channel city plate list bean"; field names are the JSON keys.
 */
public class NewsMultiChannelCityPlateListBean implements Parcelable {
    private ArrayList<CityPlateBean> cityPlateBeanList;
    private List<NewsMultiChannelCityPlateBean> list;

    public ArrayList<CityPlateBean> getCityPlateBeanList() {
        return cityPlateBeanList;
    }

    /**
     * This is the only setter; list has none and can only be read.
     */
    public void setCityPlateBeanList(ArrayList<CityPlateBean> cityPlateBeanList) {
        this.cityPlateBeanList = cityPlateBeanList;
    }

    public List<NewsMultiChannelCityPlateBean> getList() {
        return list;
    }

    protected NewsMultiChannelCityPlateListBean(Parcel in) {
        // readValue rebuilds a list as an ArrayList, which is why the ArrayList cast holds. The
        // class loader lets it find each element type's CREATOR. The second read must stay after
        // this one to match writeToParcel.
        cityPlateBeanList = (ArrayList<CityPlateBean>) in.readValue(getClass().getClassLoader());
        list = (List<NewsMultiChannelCityPlateBean>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cityPlateBeanList);
        dest.writeValue(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsMultiChannelCityPlateListBean> CREATOR = new Creator<NewsMultiChannelCityPlateListBean>() {
        @Override
        public NewsMultiChannelCityPlateListBean createFromParcel(Parcel in) {
            return new NewsMultiChannelCityPlateListBean(in);
        }

        @Override
        public NewsMultiChannelCityPlateListBean[] newArray(int size) {
            return new NewsMultiChannelCityPlateListBean[size];
        }
    };
}
