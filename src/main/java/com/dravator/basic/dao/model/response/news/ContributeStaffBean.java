/*
 * Carries a publishing media account's id, logo, name, follow flag and content flag, and moves
 * them between Android components as a Parcelable. writeToParcel flattens the five fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "mediaInfoApiVo" of an article: the media account that published it; field names
 * are the JSON keys. isSubScribe is 1 when the user follows it; mediaContent "1" shows its block.
 */
public class ContributeStaffBean implements Parcelable {
    private String mediaId;
    private String mediaLogo;
    private String mediaName;
    private int isSubScribe;
    private String mediaContent;

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaLogo() {
        return mediaLogo;
    }

    public String getMediaName() {
        return mediaName;
    }

    public int getIsSubScribe() {
        return isSubScribe;
    }

    public String getMediaContent() {
        return mediaContent;
    }

    /**
     * Reads in exactly the order writeToParcel writes. isSubScribe is the one int among the
     * strings, so moving or adding a field on only one side would shift every later read.
     */
    protected ContributeStaffBean(Parcel in) {
        mediaId = in.readString();
        mediaLogo = in.readString();
        mediaName = in.readString();
        isSubScribe = in.readInt();
        mediaContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaId);
        dest.writeString(mediaLogo);
        dest.writeString(mediaName);
        dest.writeInt(isSubScribe);
        dest.writeString(mediaContent);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<ContributeStaffBean> CREATOR = new Creator<ContributeStaffBean>() {
        @Override
        public ContributeStaffBean createFromParcel(Parcel in) {
            return new ContributeStaffBean(in);
        }

        @Override
        public ContributeStaffBean[] newArray(int size) {
            return new ContributeStaffBean[size];
        }
    };
}
