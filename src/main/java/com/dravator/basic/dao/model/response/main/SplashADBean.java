/*
 * One splash entry: a nested AdvertBean plus ints and Strings for type, path, url and timing,
 * filled by the JSON parser and carried through a Parcel. The Parcel constructor and writeToParcel
 * handle the seven fields in the same order.
 */
package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;
import com.dravator.basic.dao.model.response.advert.AdvertBean;

/**
 * Server data "splash ad bean"; field names are the JSON keys.
 */
public class SplashADBean implements Parcelable {
    private AdvertBean advertBean;
    private int holdTime;
    private String path;
    private int type;
    private String url;
    private int videoDisplayType;
    private int videoDuration;

    public AdvertBean getAdvertBean() {
        return advertBean;
    }

    public int getHoldTime() {
        return holdTime;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getVideoDisplayType() {
        return videoDisplayType;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    protected SplashADBean(Parcel in) {
        // readValue reads back the type tag that writeValue stored and uses this class's loader to
        // find the class. A written null comes back as null, and the cast needs the stored value
        // to be an AdvertBean.
        advertBean = (AdvertBean) in.readValue(getClass().getClassLoader());
        holdTime = in.readInt();
        path = in.readString();
        type = in.readInt();
        url = in.readString();
        videoDisplayType = in.readInt();
        videoDuration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue only marshals types Parcel knows, such as Parcelable or Serializable, so
        // AdvertBean must be one of these or writing throws.
        dest.writeValue(advertBean);
        dest.writeInt(holdTime);
        dest.writeString(path);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeInt(videoDisplayType);
        dest.writeInt(videoDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SplashADBean> CREATOR = new Creator<SplashADBean>() {
        @Override
        public SplashADBean createFromParcel(Parcel in) {
            return new SplashADBean(in);
        }

        @Override
        public SplashADBean[] newArray(int size) {
            return new SplashADBean[size];
        }
    };
}
