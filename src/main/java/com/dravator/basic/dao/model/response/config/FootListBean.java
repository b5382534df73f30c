/*
 * Holds one bottom tab's settings from server data and lets the whole object travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the same
 * twelve fields in the same order, and CREATOR is how Android rebuilds an instance from a parcel.
 * Strings and ints are written raw. The two lists and the nested TopNavBean go through writeValue
 * and readValue, which put a type tag before each value so the reader can rebuild it. TopNavBean
 * uses the same scheme for its list of NavListBean entries.
 */
package com.dravator.basic.dao.model.response.config;

import android.os.Parcel;
import android.os.Parcelable;
import com.dravator.basic.dao.model.response.ChannelBean;
import java.util.List;

/**
 * One bottom tab of the theme: its tool type, name, icons and channel.
 */
public class FootListBean implements Parcelable {
    /**
     * Only channelId, channelShow, name and toolType have setters; the other fields get their
     * values from deserialization or from the Parcel constructor.
     */
    private String channelId;
    private List<ChannelBean> channelList;
    private int channelShow;
    private int footType;
    private String icon;
    private String iconActive;
    private String name;
    private String outLinkCode;
    private String toolType;
    private FootListBean.TopNavBean topNav;
    private List<String> tplAndTop;
    private int wemediaType;

    public FootListBean() {
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public List<ChannelBean> getChannelList() {
        return channelList;
    }

    public int getChannelShow() {
        return channelShow;
    }

    public void setChannelShow(int channelShow) {
        this.channelShow = channelShow;
    }

    public int getFootType() {
        return footType;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconActive() {
        return iconActive;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOutLinkCode() {
        return outLinkCode;
    }

    public String getToolType() {
        return toolType;
    }

    public void setToolType(String toolType) {
        this.toolType = toolType;
    }

    public FootListBean.TopNavBean getTopNav() {
        return topNav;
    }

    public List<String> getTplAndTop() {
        return tplAndTop;
    }

    public int getWemediaType() {
        return wemediaType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a parcel has no field names, so
     * moving or adding a field on one side only shifts every later read onto the wrong bytes.
     */
    protected FootListBean(Parcel in) {
        channelId = in.readString();
        // readValue needs a class loader to find the class named in each element's type tag; this
        // class's own loader is passed, so element classes must be visible to it.
        channelList = (List<ChannelBean>) in.readValue(getClass().getClassLoader());
        channelShow = in.readInt();
        footType = in.readInt();
        icon = in.readString();
        iconActive = in.readString();
        name = in.readString();
        outLinkCode = in.readString();
        toolType = in.readString();
        topNav = (FootListBean.TopNavBean) in.readValue(getClass().getClassLoader());
        tplAndTop = (List<String>) in.readValue(getClass().getClassLoader());
        wemediaType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeValue(channelList);
        dest.writeInt(channelShow);
        dest.writeInt(footType);
        dest.writeString(icon);
        dest.writeString(iconActive);
        dest.writeString(name);
        dest.writeString(outLinkCode);
        dest.writeString(toolType);
        dest.writeValue(topNav);
        dest.writeValue(tplAndTop);
        dest.writeInt(wemediaType);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<FootListBean> CREATOR = new Creator<FootListBean>() {
        @Override
        public FootListBean createFromParcel(Parcel in) {
            return new FootListBean(in);
        }

        @Override
        public FootListBean[] newArray(int size) {
            return new FootListBean[size];
        }
    };

    public static class TopNavBean implements Parcelable {
        private List<NavListBean> navList;

        public List<NavListBean> getNavList() {
            return navList;
        }

        public void setNavList(List<NavListBean> navList) {
            this.navList = navList;
        }

        protected TopNavBean(Parcel in) {
            navList = (List<NavListBean>) in.readValue(getClass().getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // For a List, writeValue writes its size and then each element with its own type tag,
            // so readValue in the constructor gets back a list of NavListBean.
            dest.writeValue(navList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TopNavBean> CREATOR = new Creator<TopNavBean>() {
            @Override
            public TopNavBean createFromParcel(Parcel in) {
                return new TopNavBean(in);
            }

            @Override
            public TopNavBean[] newArray(int size) {
                return new TopNavBean[size];
            }
        };
    }
}
