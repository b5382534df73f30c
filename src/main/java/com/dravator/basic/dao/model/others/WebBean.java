/*
 * Carries a web screen's type, title and URL between components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle originalUrl, title, type and url in the same order, because a
 * parcel is read back strictly in sequence. A new field has to be added at the same position in
 * both.
 */
package com.dravator.basic.dao.model.others;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a web page screen opens: page type, title and URL. Parcelable for fragment arguments.
 */
public class WebBean implements Parcelable {
    private String originalUrl;
    private String title;
    private int type;
    private String url;

    public WebBean() {
    }

    /**
     * Leaves originalUrl null; only the Parcel constructor fills it.
     */
    public WebBean(int type, String title, String url) {
        this.type = type;
        this.title = title;
        this.url = url;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected WebBean(Parcel in) {
        originalUrl = in.readString();
        title = in.readString();
        type = in.readInt();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalUrl);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances, and newArray sizes the
     * arrays it fills.
     */
    public static final Creator<WebBean> CREATOR = new Creator<WebBean>() {
        @Override
        public WebBean createFromParcel(Parcel in) {
            return new WebBean(in);
        }

        @Override
        public WebBean[] newArray(int size) {
            return new WebBean[size];
        }
    };
}
