/*
 * Holds one mini program entry from the server: names, icon and background image, links, ids,
 * platform type and access settings. It is Parcelable so an entry can move between Android
 * components. The Parcel constructor reads the 13 fields (three ints and ten strings) in the exact
 * order writeToParcel writes them. All fields are read-only, so a parceled copy carries the same
 * values as the parsed one.
 */
package com.dravator.basic.dao.model.response.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "mini program bean"; field names are the JSON keys.
 */
public class MiniProgramBean implements Parcelable {
    private int accessMode;
    private int accessRestrict;
    private String appCode;
    private String bgImg;
    private String icon;
    private String id;
    private String introduction;
    private String linkUrl;
    private String name;
    private String originalId;
    private String originalUrl;
    private int platformType;
    private String servicename;

    public int getAccessMode() {
        return accessMode;
    }

    public int getAccessRestrict() {
        return accessRestrict;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public int getPlatformType() {
        return platformType;
    }

    public String getServicename() {
        return servicename;
    }

    /**
     * Order must match writeToParcel field by field: accessMode and accessRestrict first as ints,
     * then nine strings, then platformType as an int, and servicename last. Swapping two reads of
     * the same type silently swaps their values, while a type mismatch shifts every later read.
     */
    protected MiniProgramBean(Parcel in) {
        accessMode = in.readInt();
        accessRestrict = in.readInt();
        appCode = in.readString();
        bgImg = in.readString();
        icon = in.readString();
        id = in.readString();
        introduction = in.readString();
        linkUrl = in.readString();
        name = in.readString();
        originalId = in.readString();
        originalUrl = in.readString();
        platformType = in.readInt();
        servicename = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format for the object; keep it in step with the constructor
        // above.
        dest.writeInt(accessMode);
        dest.writeInt(accessRestrict);
        dest.writeString(appCode);
        dest.writeString(bgImg);
        dest.writeString(icon);
        dest.writeString(id);
        dest.writeString(introduction);
        dest.writeString(linkUrl);
        dest.writeString(name);
        dest.writeString(originalId);
        dest.writeString(originalUrl);
        dest.writeInt(platformType);
        dest.writeString(servicename);
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel hands the
     * parcel to the protected constructor, and newArray creates typed arrays of the requested
     * size.
     */
    public static final Creator<MiniProgramBean> CREATOR = new Creator<MiniProgramBean>() {
        @Override
        public MiniProgramBean createFromParcel(Parcel in) {
            return new MiniProgramBean(in);
        }

        @Override
        public MiniProgramBean[] newArray(int size) {
            return new MiniProgramBean[size];
        }
    };
}
