/*
 * Describes one service entry, with its name, icons, links, mini program fields and two int codes,
 * and can be passed between Android components as a Parcelable; it also implements Searchable.
 * Only icon, servicename, type and url have setters, and the name constructor sets just the name,
 * leaving the other fields null or 0. The parcel constructor and writeToParcel handle all fourteen
 * fields in one fixed order: twelve strings and two ints.
 */
package com.dravator.basic.dao.model.response.user;

import android.os.Parcel;
import android.os.Parcelable;

import search.Searchable;

/**
 * Server data "service bean"; field names are the JSON keys.
 */
public class ServiceBean implements Parcelable, Searchable {
    private String builtinCode;
    private String createtime;
    private String description;
    private String icon;
    private String id;
    private int loginState;
    private String mCoverImg_s;
    private String miniProgramHomePage;
    private String miniProgramId;
    private String name;
    private String nativeCode;
    private String servicename;
    private int type;
    private String url;

    public ServiceBean() {
    }

    /**
     * Only name is set here; every other string stays null and both ints stay 0.
     */
    public ServiceBean(String name) {
        this.name = name;
    }

    public String getBuiltinCode() {
        return builtinCode;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public int getLoginState() {
        return loginState;
    }

    public String getmCoverImg_s() {
        return mCoverImg_s;
    }

    public String getMiniProgramHomePage() {
        return miniProgramHomePage;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getName() {
        return name;
    }

    public String getNativeCode() {
        return nativeCode;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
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

    /**
     * Reads the fields in the order writeToParcel writes them; loginState and type are the only
     * ints, in the sixth and thirteenth places, so an added field must go in at the same spot in
     * both methods.
     */
    protected ServiceBean(Parcel in) {
        builtinCode = in.readString();
        createtime = in.readString();
        description = in.readString();
        icon = in.readString();
        id = in.readString();
        loginState = in.readInt();
        mCoverImg_s = in.readString();
        miniProgramHomePage = in.readString();
        miniProgramId = in.readString();
        name = in.readString();
        nativeCode = in.readString();
        servicename = in.readString();
        type = in.readInt();
        url = in.readString();
    }

    /**
     * writeString also carries null, so fields that were never set come back as null after the
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(builtinCode);
        dest.writeString(createtime);
        dest.writeString(description);
        dest.writeString(icon);
        dest.writeString(id);
        dest.writeInt(loginState);
        dest.writeString(mCoverImg_s);
        dest.writeString(miniProgramHomePage);
        dest.writeString(miniProgramId);
        dest.writeString(name);
        dest.writeString(nativeCode);
        dest.writeString(servicename);
        dest.writeInt(type);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this by the name CREATOR; newArray only makes an empty array of the given size
     * for the framework to fill.
     */
    public static final Creator<ServiceBean> CREATOR = new Creator<ServiceBean>() {
        @Override
        public ServiceBean createFromParcel(Parcel in) {
            return new ServiceBean(in);
        }

        @Override
        public ServiceBean[] newArray(int size) {
            return new ServiceBean[size];
        }
    };
}
