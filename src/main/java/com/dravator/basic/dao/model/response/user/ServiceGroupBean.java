/*
 * Groups a list of ServiceBean entries under a group name, an id, a cover image and an isHaveChild
 * int, and can be passed between Android components as a Parcelable. Its parcel format is the four
 * plain fields followed by the list, which is written with writeValue so each ServiceBean goes
 * through its own writeToParcel.
 */
package com.dravator.basic.dao.model.response.user;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Server data "service group bean"; field names are the JSON keys.
 */
public class ServiceGroupBean implements Parcelable {
    private String coverImg;
    private String groupname;
    private String id;
    private int isHaveChild;
    private List<ServiceBean> serviceList;

    public ServiceGroupBean() {
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsHaveChild() {
        return isHaveChild;
    }

    public void setIsHaveChild(int isHaveChild) {
        this.isHaveChild = isHaveChild;
    }

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceBean> serviceList) {
        this.serviceList = serviceList;
    }

    protected ServiceGroupBean(Parcel in) {
        coverImg = in.readString();
        groupname = in.readString();
        id = in.readString();
        isHaveChild = in.readInt();
        // The order here must match writeToParcel; the class loader is used to find ServiceBean's
        // CREATOR for each element, and a list written as null reads back as null.
        serviceList = (List<ServiceBean>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverImg);
        dest.writeString(groupname);
        dest.writeString(id);
        dest.writeInt(isHaveChild);
        dest.writeValue(serviceList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServiceGroupBean> CREATOR = new Creator<ServiceGroupBean>() {
        @Override
        public ServiceGroupBean createFromParcel(Parcel in) {
            return new ServiceGroupBean(in);
        }

        @Override
        public ServiceGroupBean[] newArray(int size) {
            return new ServiceGroupBean[size];
        }
    };
}
