/*
 * Holds one news topic from the server: its title and links, four lists of news items (carousel,
 * content, cover and timeline), cover images, layout numbers and a version. It is Parcelable so a
 * topic can be passed between Android components. The Parcel constructor reads back the 24 fields
 * in the same order writeToParcel writes them; lists go through writeValue/readValue and the
 * boolean goes as one byte. Setters exist only for the detail path, group URL, id, title, group
 * type and version, so those may change after parsing, and the changed values are what gets
 * parceled.
 */
package com.dravator.basic.dao.model.response.topic;

import android.os.Parcel;
import android.os.Parcelable;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import java.util.List;

/**
 * Server data "news topic bean"; field names are the JSON keys.
 */
public class NewsTopicBean implements Parcelable {
    private List<NewsItemBean> carouselList;
    private String channelId;
    private List<NewsItemBean> contentList;
    private List<NewsItemBean> coverList;
    private int coverScroll;
    private int coverStyle;
    private String detailJsonPath;
    private String groupJsonUrl;
    private boolean hideChannel;
    private String id;
    private int ischild;
    private int linkType;
    private String mCoverImg;
    private String mCoverImg1_s;
    private String mCoverImg2_s;
    private String mCoverImg_s;
    private String otherUrl;
    private String publishTime;
    private String relChannelId;
    private List<NewsItemBean> timeLineList;
    private String title;
    private int topicGroupType;
    private String url;
    private long version;

    /**
     * Public no-argument constructor, separate from the protected Parcel constructor that CREATOR
     * uses.
     */
    public NewsTopicBean() {
    }

    public List<NewsItemBean> getCarouselList() {
        return carouselList;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<NewsItemBean> getContentList() {
        return contentList;
    }

    public List<NewsItemBean> getCoverList() {
        return coverList;
    }

    public int getCoverScroll() {
        return coverScroll;
    }

    public int getCoverStyle() {
        return coverStyle;
    }

    public String getDetailJsonPath() {
        return detailJsonPath;
    }

    public void setDetailJsonPath(String detailJsonPath) {
        this.detailJsonPath = detailJsonPath;
    }

    public String getGroupJsonUrl() {
        return groupJsonUrl;
    }

    public void setGroupJsonUrl(String groupJsonUrl) {
        this.groupJsonUrl = groupJsonUrl;
    }

    public boolean isHideChannel() {
        return hideChannel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIschild() {
        return ischild;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getmCoverImg() {
        return mCoverImg;
    }

    public String getmCoverImg1_s() {
        return mCoverImg1_s;
    }

    public String getmCoverImg2_s() {
        return mCoverImg2_s;
    }

    /**
     * Returns the same field as getmCoverImg_s below; the two getters differ only in the case of
     * the letter after "get".
     */
    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public String getmCoverImg_s() {
        return mCoverImg_s;
    }

    public String getOtherUrl() {
        return otherUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getRelChannelId() {
        return relChannelId;
    }

    public List<NewsItemBean> getTimeLineList() {
        return timeLineList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopicGroupType() {
        return topicGroupType;
    }

    public void setTopicGroupType(int topicGroupType) {
        this.topicGroupType = topicGroupType;
    }

    public String getUrl() {
        return url;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    protected NewsTopicBean(Parcel in) {
        // readValue reads back the type tag that writeValue stored, so a null list comes back as
        // null and a non-null one as a list. The cast to List<NewsItemBean> is unchecked, and the
        // class loader passed here is used to rebuild the elements.
        carouselList = (List<NewsItemBean>) in.readValue(getClass().getClassLoader());
        channelId = in.readString();
        contentList = (List<NewsItemBean>) in.readValue(getClass().getClassLoader());
        coverList = (List<NewsItemBean>) in.readValue(getClass().getClassLoader());
        coverScroll = in.readInt();
        coverStyle = in.readInt();
        detailJsonPath = in.readString();
        groupJsonUrl = in.readString();
        // Turns the byte written as 1 or 0 back into a boolean; any nonzero byte reads as true.
        hideChannel = in.readByte() != 0;
        id = in.readString();
        ischild = in.readInt();
        linkType = in.readInt();
        mCoverImg = in.readString();
        mCoverImg1_s = in.readString();
        mCoverImg2_s = in.readString();
        mCoverImg_s = in.readString();
        otherUrl = in.readString();
        publishTime = in.readString();
        relChannelId = in.readString();
        timeLineList = (List<NewsItemBean>) in.readValue(getClass().getClassLoader());
        title = in.readString();
        topicGroupType = in.readInt();
        url = in.readString();
        version = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the list, which is what lets a null list round-trip.
        // Each element is also written with writeValue, so an element of a type Parcel cannot
        // write makes this call throw.
        dest.writeValue(carouselList);
        dest.writeString(channelId);
        dest.writeValue(contentList);
        dest.writeValue(coverList);
        dest.writeInt(coverScroll);
        dest.writeInt(coverStyle);
        dest.writeString(detailJsonPath);
        dest.writeString(groupJsonUrl);
        // The boolean goes out as one byte, 1 for true and 0 for false, to match the readByte in
        // the constructor.
        dest.writeByte((byte) (hideChannel ? 1 : 0));
        dest.writeString(id);
        dest.writeInt(ischild);
        dest.writeInt(linkType);
        dest.writeString(mCoverImg);
        dest.writeString(mCoverImg1_s);
        dest.writeString(mCoverImg2_s);
        dest.writeString(mCoverImg_s);
        dest.writeString(otherUrl);
        dest.writeString(publishTime);
        dest.writeString(relChannelId);
        dest.writeValue(timeLineList);
        dest.writeString(title);
        dest.writeInt(topicGroupType);
        dest.writeString(url);
        // Last field on both sides; a new field must be added at the same position in the
        // constructor and here.
        dest.writeLong(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsTopicBean> CREATOR = new Creator<NewsTopicBean>() {
        @Override
        public NewsTopicBean createFromParcel(Parcel in) {
            return new NewsTopicBean(in);
        }

        @Override
        public NewsTopicBean[] newArray(int size) {
            return new NewsTopicBean[size];
        }
    };

    /**
     * Nested type that holds only an empty flag; no field of NewsTopicBean uses it, and it is not
     * part of the parcel.
     */
    public static class ContentListBean {
        private boolean empty;

        public boolean isEmpty() {
            return empty;
        }
    }
}
