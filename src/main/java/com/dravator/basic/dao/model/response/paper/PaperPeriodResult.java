package com.dravator.basic.dao.model.response.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "paper period result"; field names are the JSON keys.
 */
public class PaperPeriodResult implements Parcelable {
    private String editionList;

    public String getEditionList() {
        return editionList;
    }

    protected PaperPeriodResult(Parcel in) {
        editionList = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(editionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaperPeriodResult> CREATOR = new Creator<PaperPeriodResult>() {
        @Override
        public PaperPeriodResult createFromParcel(Parcel in) {
            return new PaperPeriodResult(in);
        }

        @Override
        public PaperPeriodResult[] newArray(int size) {
            return new PaperPeriodResult[size];
        }
    };
}
