/*
 * Holds one advert from server data and lets the shared carousel show it through the CarouselData
 * methods. The picture comes from imgUrl and the publish time from startTime; title, description,
 * theme colour and video are always null. The nested DataBean carries the advert type and link and
 * is Parcelable on its own, writing its int and string in a fixed order.
 */
package com.dravator.basic.dao.model.response.live;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "ad detail response"; field names are the JSON keys.
 */
public class ADDetailResponse implements com.dravator.basic.dao.model.response.news.CarouselData {
    private ADDetailResponse.DataBean data;
    private String endTime;
    private String startTime;

    public ADDetailResponse.DataBean getData() {
        return data;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    /** The advert's detail file and its picture (shown by the live page's advert carousel). */
    private String detailJson;
    private String imgUrl;

    public String getDetailJson() {
        return detailJson;
    }

    /**
     * The carousel picture is imgUrl, which has no getter of its own here.
     */
    @Override
    public String getCarouselImg() {
        return imgUrl;
    }

    @Override
    public String getCarouselTitle() {
        return null;
    }

    @Override
    public String getCarouselDesc() {
        return null;
    }

    /**
     * startTime is reused as the carousel's publish time; endTime is not used by any carousel
     * method.
     */
    @Override
    public String getCarouselPublishTime() {
        return startTime;
    }

    @Override
    public String getCarouselThemeColor() {
        return null;
    }

    @Override
    public String getCarouselVideo() {
        return null;
    }

    @Override
    public boolean isVideoNews() {
        return false;
    }

    /**
     * Returns true so the carousel is told not to show a title, which fits getCarouselTitle
     * returning null.
     */
    @Override
    public boolean isNotShowCarouseTitle() {
        return true;
    }

    /**
     * The advert itself: its type (4 opens linkUrl in the browser) and link.
     */
    public static class DataBean implements Parcelable {
        private int adType;
        private String linkUrl;

        public int getAdType() {
            return adType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        /**
         * Reads adType and then linkUrl, the same order writeToParcel writes them.
         */
        protected DataBean(Parcel in) {
            adType = in.readInt();
            linkUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(adType);
            dest.writeString(linkUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
