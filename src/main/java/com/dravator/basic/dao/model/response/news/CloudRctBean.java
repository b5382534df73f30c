/*
 * Holds a business name, industry info, logo and post name with five int values, among them a
 * minimum and a maximum wage, and lets Android move the record through a Parcel. writeToParcel
 * writes the nine fields in declaration order, and the Parcel constructor, called from CREATOR,
 * reads them back in that same order.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "cloud rct bean"; field names are the JSON keys.
 */
public class CloudRctBean implements Parcelable {
    private String businessName;
    private int famousBusiness;
    private String industryInfo;
    private String logo;
    private int maximumWage;
    private int minimumWage;
    private String postName;
    private int recommend;
    private int salaryType;

    public String getBusinessName() {
        return businessName;
    }

    public int getFamousBusiness() {
        return famousBusiness;
    }

    public String getIndustryInfo() {
        return industryInfo;
    }

    public String getLogo() {
        return logo;
    }

    public int getMaximumWage() {
        return maximumWage;
    }

    public int getMinimumWage() {
        return minimumWage;
    }

    public String getPostName() {
        return postName;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getSalaryType() {
        return salaryType;
    }

    /**
     * Strings and ints alternate here exactly as in writeToParcel; Parcel reads are positional, so
     * reading an int where a string was written would shift every later field.
     */
    protected CloudRctBean(Parcel in) {
        businessName = in.readString();
        famousBusiness = in.readInt();
        industryInfo = in.readString();
        logo = in.readString();
        maximumWage = in.readInt();
        minimumWage = in.readInt();
        postName = in.readString();
        recommend = in.readInt();
        salaryType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessName);
        dest.writeInt(famousBusiness);
        dest.writeString(industryInfo);
        dest.writeString(logo);
        dest.writeInt(maximumWage);
        dest.writeInt(minimumWage);
        dest.writeString(postName);
        dest.writeInt(recommend);
        dest.writeInt(salaryType);
    }

    /**
     * Returns 0 because the record holds no file descriptors, the only content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CloudRctBean> CREATOR = new Creator<CloudRctBean>() {
        @Override
        public CloudRctBean createFromParcel(Parcel in) {
            return new CloudRctBean(in);
        }

        @Override
        public CloudRctBean[] newArray(int size) {
            return new CloudRctBean[size];
        }
    };
}
