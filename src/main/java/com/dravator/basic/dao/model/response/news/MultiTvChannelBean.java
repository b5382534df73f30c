/*
 * Pairs a channel's info (code and title) with a list of news items and parcels both. The outer
 * bean writes its two members with writeValue, which tags each with its type, and reads them back
 * with this class's loader. ChannelInfo is itself Parcelable and writes its two strings directly,
 * so it can travel inside the outer bean.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Server data "multi tv channel bean"; field names are the JSON keys.
 */
public class MultiTvChannelBean implements Parcelable {
    private MultiTvChannelBean.ChannelInfo channelInfo;
    /**
     * The only member with a setter, so the item list can be replaced after the bean is built
     * while channelInfo stays as received.
     */
    private List<NewsItemBean> newsItemBeanList;

    public MultiTvChannelBean.ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public List<NewsItemBean> getNewsItemBeanList() {
        return newsItemBeanList;
    }

    public void setNewsItemBeanList(List<NewsItemBean> newsItemBeanList) {
        this.newsItemBeanList = newsItemBeanList;
    }

    protected MultiTvChannelBean(Parcel in) {
        // Reads in writeValue order, info first and then the list. Either may come back null if it
        // was null when written, and the casts are unchecked.
        channelInfo = (MultiTvChannelBean.ChannelInfo) in.readValue(getClass().getClassLoader());
        newsItemBeanList = (List<NewsItemBean>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(channelInfo);
        dest.writeValue(newsItemBeanList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MultiTvChannelBean> CREATOR = new Creator<MultiTvChannelBean>() {
        @Override
        public MultiTvChannelBean createFromParcel(Parcel in) {
            return new MultiTvChannelBean(in);
        }

        @Override
        public MultiTvChannelBean[] newArray(int size) {
            return new MultiTvChannelBean[size];
        }
    };

    /**
     * Static nested so Parcel can create it through its own CREATOR without an outer instance.
     */
    public static class ChannelInfo implements Parcelable {
        private String channelCode;
        private String title;

        public String getChannelCode() {
            return channelCode;
        }

        public String getTitle() {
            return title;
        }

        protected ChannelInfo(Parcel in) {
            channelCode = in.readString();
            title = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(channelCode);
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ChannelInfo> CREATOR = new Creator<ChannelInfo>() {
            @Override
            public ChannelInfo createFromParcel(Parcel in) {
                return new ChannelInfo(in);
            }

            @Override
            public ChannelInfo[] newArray(int size) {
                return new ChannelInfo[size];
            }
        };
    }
}
