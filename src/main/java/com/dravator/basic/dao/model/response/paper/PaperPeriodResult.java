/*
 * Wraps the edition list of one paper period and makes it Parcelable, so LastPeriodBean can carry
 * it as a nested parcel value. writeToParcel writes the list, the Parcel constructor reads it back
 * into a fresh ArrayList, and CREATOR connects Android to that constructor.
 */
package com.dravator.basic.dao.model.response.paper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Server data "paper period result"; field names are the JSON keys.
 */
public class PaperPeriodResult implements Parcelable {
    private List<PaperEditionBean> editionList;

    public List<PaperEditionBean> getEditionList() {
        return editionList;
    }

    /**
     * Starts from a new empty list and lets readList fill it. Each PaperEditionBean is
     * Serializable, so every element comes back through Java serialization, including its own
     * article list. A null list written by writeList comes back as an empty list, not null.
     */
    protected PaperPeriodResult(Parcel in) {
        editionList = new ArrayList<>();
        in.readList(editionList, getClass().getClassLoader());
    }

    /**
     * writeList stores the size, then writes each edition through writeValue.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(editionList);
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
