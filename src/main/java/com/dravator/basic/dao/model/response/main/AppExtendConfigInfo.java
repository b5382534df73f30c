package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "app extend config info"; field names are the JSON keys.
 */
public class AppExtendConfigInfo implements Parcelable {
    /**
     * "1": the user may post past sensitive words after confirming; "2": such comments are refused.
     */
    private String sensitiveState;

    protected AppExtendConfigInfo(Parcel in) {
        sensitiveState = in.readString();
    }

    public String getSensitiveState() {
        return sensitiveState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sensitiveState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppExtendConfigInfo> CREATOR = new Creator<AppExtendConfigInfo>() {
        @Override
        public AppExtendConfigInfo createFromParcel(Parcel in) {
            return new AppExtendConfigInfo(in);
        }

        @Override
        public AppExtendConfigInfo[] newArray(int size) {
            return new AppExtendConfigInfo[size];
        }
    };
}
