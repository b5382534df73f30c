/*
 * Holds one advert: its link, cover, id, label, picture list and a video flag with a video URL. It
 * can cross a Parcel: the Parcel constructor reads the fields in the same order writeToParcel
 * writes them, and CREATOR is the field Android uses to rebuild the advert.
 */
package com.dravator.basic.dao.model.response.advert;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Server data "advert bean"; field names are the JSON keys.
 */
public class AdvertBean implements Parcelable {
    private String advertUrl;
    private String coverPath;
    private String id;
    private String label;
    private List<AdvertFileBean> picList;
    private boolean video;
    private String videoUrl;

    public String getAdvertUrl() {
        return advertUrl;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<AdvertFileBean> getPicList() {
        return picList;
    }

    public boolean isVideo() {
        return video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    protected AdvertBean(Parcel in) {
        advertUrl = in.readString();
        coverPath = in.readString();
        id = in.readString();
        label = in.readString();
        // readValue rebuilds picList with this class's loader. Each element is an AdvertFileBean
        // rebuilt through that class's own CREATOR, and a null list comes back null.
        picList = (List<AdvertFileBean>) in.readValue(getClass().getClassLoader());
        video = in.readByte() != 0;
        videoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(advertUrl);
        dest.writeString(coverPath);
        dest.writeString(id);
        dest.writeString(label);
        dest.writeValue(picList);
        // The video flag takes one byte, 1 for true and 0 for false, and the constructor reads any
        // non-zero byte as true.
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeString(videoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdvertBean> CREATOR = new Creator<AdvertBean>() {
        @Override
        public AdvertBean createFromParcel(Parcel in) {
            return new AdvertBean(in);
        }

        @Override
        public AdvertBean[] newArray(int size) {
            return new AdvertBean[size];
        }
    };
}
