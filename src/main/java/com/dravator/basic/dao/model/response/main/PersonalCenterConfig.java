/*
 * Holds one int setting, invitationCode, which the JSON parser fills and which can be written to a
 * Parcel and rebuilt through CREATOR.
 */
package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "personal center config"; field names are the JSON keys.
 */
public class PersonalCenterConfig implements Parcelable {
    private int invitationCode;

    public int getInvitationCode() {
        return invitationCode;
    }

    /**
     * This is the only constructor. It reads the single int that writeToParcel writes, so if a
     * field is added, both methods must change together.
     */
    protected PersonalCenterConfig(Parcel in) {
        invitationCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(invitationCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PersonalCenterConfig> CREATOR = new Creator<PersonalCenterConfig>() {
        @Override
        public PersonalCenterConfig createFromParcel(Parcel in) {
            return new PersonalCenterConfig(in);
        }

        @Override
        public PersonalCenterConfig[] newArray(int size) {
            return new PersonalCenterConfig[size];
        }
    };
}
