/*
 * Describes a reporter credit: a head image, a media description and id, a name and a role type,
 * parceled as five strings. The parcel puts type last even though it is declared before
 * reporterName. The Parcel constructor and writeToParcel therefore follow their own shared order,
 * not the order of the fields.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "reporter arr bean"; field names are the JSON keys.
 */
public class ReporterArrBean implements Parcelable {
    private String reporterHeadImg;
    private String reporterMediaDescription;
    private String reporterMediaId;
    /** The reporter's role shown before the name (e.g. reporter, editor). */
    private String type;

    public String getType() {
        return type;
    }

    /**
     * Declared after type but written to the parcel before it.
     */
    private String reporterName;

    public String getReporterHeadImg() {
        return reporterHeadImg;
    }

    public String getReporterMediaDescription() {
        return reporterMediaDescription;
    }

    public String getReporterMediaId() {
        return reporterMediaId;
    }

    public String getReporterName() {
        return reporterName;
    }

    /**
     * The order is head image, media description, media id, name, type, the same order
     * writeToParcel uses. All five are strings, so a mismatch would swap values silently rather
     * than fail.
     */
    protected ReporterArrBean(Parcel in) {
        reporterHeadImg = in.readString();
        reporterMediaDescription = in.readString();
        reporterMediaId = in.readString();
        reporterName = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reporterHeadImg);
        dest.writeString(reporterMediaDescription);
        dest.writeString(reporterMediaId);
        dest.writeString(reporterName);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReporterArrBean> CREATOR = new Creator<ReporterArrBean>() {
        @Override
        public ReporterArrBean createFromParcel(Parcel in) {
            return new ReporterArrBean(in);
        }

        @Override
        public ReporterArrBean[] newArray(int size) {
            return new ReporterArrBean[size];
        }
    };
}
