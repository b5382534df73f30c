/*
 * Tree of community channels in which each channel has a code, name, enable flag, page style, path
 * and a list of child channels of the same type. The whole tree is parcelled recursively.
 */
package com.dravator.basic.dao.model.response.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Server data "community channel bean"; field names are the JSON keys.
 */
public class CommunityChannelBean implements Parcelable {
    private String code;
    private int isEnable;
    private String name;
    private List<CommunityChannelBean> list;
    private int pageStyle;
    private String path;

    public String getCode() {
        return code;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public String getName() {
        return name;
    }

    public List<CommunityChannelBean> getList() {
        return list;
    }

    public int getPageStyle() {
        return pageStyle;
    }

    public String getPath() {
        return path;
    }

    protected CommunityChannelBean(Parcel in) {
        code = in.readString();
        isEnable = in.readInt();
        name = in.readString();
        // createTypedArrayList calls this class's CREATOR for each child, which runs this
        // constructor again, so nested levels are rebuilt depth first; a null list, written as -1,
        // comes back as null.
        list = in.createTypedArrayList(CREATOR);
        pageStyle = in.readInt();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(isEnable);
        dest.writeString(name);
        // writeTypedList writes each child through its writeToParcel without a class name, which
        // is why the read side must pass CREATOR explicitly.
        dest.writeTypedList(list);
        dest.writeInt(pageStyle);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommunityChannelBean> CREATOR = new Creator<CommunityChannelBean>() {
        @Override
        public CommunityChannelBean createFromParcel(Parcel in) {
            return new CommunityChannelBean(in);
        }

        @Override
        public CommunityChannelBean[] newArray(int size) {
            return new CommunityChannelBean[size];
        }
    };
}
