/*
 * Parcelable holder for one item with content, department name, description, a link to its detail
 * JSON, id and submit time, exposed through getters only. writeToParcel writes the six strings,
 * and the Parcel constructor, through CREATOR, reads them back in the same order.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "minsheng bean"; field names are the JSON keys.
 */
public class MinshengBean implements Parcelable {
    private String content;
    private String departmentName;
    private String describe;
    private String detailJsonUrl;
    private String id;
    private String submitTime;

    public String getContent() {
        return content;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDetailJsonUrl() {
        return detailJsonUrl;
    }

    public String getId() {
        return id;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    /**
     * All six fields are strings, so reordering reads against writes would not fail but would put
     * each value in the wrong field.
     */
    protected MinshengBean(Parcel in) {
        content = in.readString();
        departmentName = in.readString();
        describe = in.readString();
        detailJsonUrl = in.readString();
        id = in.readString();
        submitTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(departmentName);
        dest.writeString(describe);
        dest.writeString(detailJsonUrl);
        dest.writeString(id);
        dest.writeString(submitTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable. newArray lets Parcel build typed arrays of this class.
     */
    public static final Creator<MinshengBean> CREATOR = new Creator<MinshengBean>() {
        @Override
        public MinshengBean createFromParcel(Parcel in) {
            return new MinshengBean(in);
        }

        @Override
        public MinshengBean[] newArray(int size) {
            return new MinshengBean[size];
        }
    };
}
