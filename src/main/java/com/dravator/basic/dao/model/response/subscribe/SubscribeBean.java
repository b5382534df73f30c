/*
 * Holds one subscribable source as parsed from the server, and can be passed between Android
 * components as a Parcelable. Only the subscribe flag can change after parsing, through its
 * setter; every other field is read-only. Instances come either from the JSON parser or from
 * CREATOR, which rebuilds them with the Parcel constructor in the order writeToParcel uses.
 */
package com.dravator.basic.dao.model.response.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "subscribe bean"; field names are the JSON keys.
 */
public class SubscribeBean implements Parcelable {
    private String description;
    private String id;
    /**
     * Kept as an int, not a boolean. setIsSubscribe is the only field setter, and writeToParcel
     * sends whatever value the field holds at that moment.
     */
    private int isSubscribe;
    private int isVipAuthentication;
    private String logo;
    private String name;
    private String siteId;
    private String sourceType;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getIsVipAuthentication() {
        return isVipAuthentication;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * Reads fields in exactly the order and types writeToParcel writes them: six strings and two
     * ints, interleaved. A change on one side must be made on the other, or every later field
     * reads the wrong bytes.
     */
    protected SubscribeBean(Parcel in) {
        description = in.readString();
        id = in.readString();
        isSubscribe = in.readInt();
        isVipAuthentication = in.readInt();
        logo = in.readString();
        name = in.readString();
        siteId = in.readString();
        sourceType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(id);
        dest.writeInt(isSubscribe);
        dest.writeInt(isVipAuthentication);
        dest.writeString(logo);
        dest.writeString(name);
        dest.writeString(siteId);
        dest.writeString(sourceType);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<SubscribeBean> CREATOR = new Creator<SubscribeBean>() {
        @Override
        public SubscribeBean createFromParcel(Parcel in) {
            return new SubscribeBean(in);
        }

        @Override
        public SubscribeBean[] newArray(int size) {
            return new SubscribeBean[size];
        }
    };
}
