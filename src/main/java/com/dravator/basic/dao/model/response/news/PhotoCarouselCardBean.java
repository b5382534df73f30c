/*
 * Describes a photo carousel card: channel data, cover images, several int type and display codes,
 * a nested city plate list, a list of NewsItemBean and one separate NewsItemBean. The Parcel
 * constructor and writeToParcel go through the same 17 fields in the same order. Strings and ints
 * use typed calls, and the three object fields use writeValue and readValue. Any new field must be
 * added to both at the same position.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Server data "photo carousel card bean"; field names are the JSON keys.
 */
public class PhotoCarouselCardBean implements Parcelable {
    private String channelCode;
    private String channelId;
    private String channelName;
    private String channelUrl;
    private NewsMultiChannelCityPlateListBean cityPlateList;
    private String coverImg;
    private String coverImg_s;
    /**
     * This and the other five int fields default to 0 and are parceled with writeInt, so they
     * always come back with a value, never null.
     */
    private int dynamicCardType;
    private int itemType;
    private List<NewsItemBean> list;
    private NewsItemBean newsItemBean;
    private int resourceType;
    private int showData;
    private int showMore;
    private int sourceType;
    private String title;
    private String url;

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public NewsMultiChannelCityPlateListBean getCityPlateList() {
        return cityPlateList;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCoverImg_s() {
        return coverImg_s;
    }

    public int getDynamicCardType() {
        return dynamicCardType;
    }

    public int getItemType() {
        return itemType;
    }

    public List<NewsItemBean> getList() {
        return list;
    }

    public NewsItemBean getNewsItemBean() {
        return newsItemBean;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getShowData() {
        return showData;
    }

    public int getShowMore() {
        return showMore;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    protected PhotoCarouselCardBean(Parcel in) {
        channelCode = in.readString();
        channelId = in.readString();
        channelName = in.readString();
        channelUrl = in.readString();
        // readValue reads a type tag first, so this field can be null and still survive the round
        // trip. The loader lets it find the CREATOR of NewsMultiChannelCityPlateListBean.
        cityPlateList = (NewsMultiChannelCityPlateListBean) in.readValue(getClass().getClassLoader());
        coverImg = in.readString();
        coverImg_s = in.readString();
        dynamicCardType = in.readInt();
        itemType = in.readInt();
        // The list comes back as an ArrayList. It is read before newsItemBean because
        // writeToParcel writes it first; reversing only one side would hand each value to the
        // wrong field.
        list = (List<NewsItemBean>) in.readValue(getClass().getClassLoader());
        newsItemBean = (NewsItemBean) in.readValue(getClass().getClassLoader());
        resourceType = in.readInt();
        showData = in.readInt();
        showMore = in.readInt();
        sourceType = in.readInt();
        title = in.readString();
        url = in.readString();
    }

    /**
     * Mirrors the constructor field by field. For example, swapping dynamicCardType and itemType
     * here alone would silently exchange their values on the receiving side, because both are
     * ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelCode);
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(channelUrl);
        // writeValue writes a null tag when the nested bean is missing, so this call needs no
        // default value.
        dest.writeValue(cityPlateList);
        dest.writeString(coverImg);
        dest.writeString(coverImg_s);
        dest.writeInt(dynamicCardType);
        dest.writeInt(itemType);
        dest.writeValue(list);
        dest.writeValue(newsItemBean);
        dest.writeInt(resourceType);
        dest.writeInt(showData);
        dest.writeInt(showMore);
        dest.writeInt(sourceType);
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoCarouselCardBean> CREATOR = new Creator<PhotoCarouselCardBean>() {
        @Override
        public PhotoCarouselCardBean createFromParcel(Parcel in) {
            return new PhotoCarouselCardBean(in);
        }

        @Override
        public PhotoCarouselCardBean[] newArray(int size) {
            return new PhotoCarouselCardBean[size];
        }
    };
}
