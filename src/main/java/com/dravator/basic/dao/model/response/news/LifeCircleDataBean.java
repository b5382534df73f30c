/*
 * Groups a list of city topic details with a list of life circle users and parcels both. It has a
 * public constructor and setters, so it can be built and filled in code rather than only read
 * back.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data "life circle data bean"; field names are the JSON keys.
 */
public class LifeCircleDataBean implements Parcelable {
    private ArrayList<CityTopicDetailResponse> topicDetailBeanList;
    private List<LifeCircleUserBean> userBeanList;

    public LifeCircleDataBean() {
    }

    public ArrayList<CityTopicDetailResponse> getTopicDetailBeanList() {
        return topicDetailBeanList;
    }

    public void setTopicDetailBeanList(ArrayList<CityTopicDetailResponse> topicDetailBeanList) {
        this.topicDetailBeanList = topicDetailBeanList;
    }

    public List<LifeCircleUserBean> getUserBeanList() {
        return userBeanList;
    }

    public void setUserBeanList(List<LifeCircleUserBean> userBeanList) {
        this.userBeanList = userBeanList;
    }

    protected LifeCircleDataBean(Parcel in) {
        // readValue with this class's loader restores what writeValue stored, including a null
        // list. The casts are unchecked, so the elements are whatever types were written.
        topicDetailBeanList = (ArrayList<CityTopicDetailResponse>) in.readValue(getClass().getClassLoader());
        userBeanList = (List<LifeCircleUserBean>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each list with its type. Each element must itself be something Parcel
        // can write, such as a Parcelable, or writing fails at run time.
        dest.writeValue(topicDetailBeanList);
        dest.writeValue(userBeanList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LifeCircleDataBean> CREATOR = new Creator<LifeCircleDataBean>() {
        @Override
        public LifeCircleDataBean createFromParcel(Parcel in) {
            return new LifeCircleDataBean(in);
        }

        @Override
        public LifeCircleDataBean[] newArray(int size) {
            return new LifeCircleDataBean[size];
        }
    };
}
