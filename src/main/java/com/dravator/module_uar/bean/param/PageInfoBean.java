/*
 * Copies nineteen fields of page data to and from a Parcel and offers extra getter names that
 * return the same fields. The Parcel constructor and writeToParcel must use one field order and
 * one type per field, and CREATOR rebuilds an instance through that constructor. Fields without a
 * getter here, such as clickSource, mediaId and createTime, are still written to and read from the
 * parcel.
 */
package com.dravator.module_uar.bean.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a page-view report says about the page: the content shown, its channel and where the
 * click came from. Parcelable, as it is handed to the comment pages.
 */
public class PageInfoBean implements Parcelable {
    private String id;
    private String title;
    private String url;
    /**
     * An int, read back through both getContentType and getPageType.
     */
    private int contentType;
    private String publishTime;
    private String contentId;
    private String channelId;
    private String channelName;
    private String clickSource;
    private String mediaId;
    private String coverImg;
    private String createTime;
    private String mediaName;
    private String contentUrl;
    private String contentTitle;
    private String pageSource;
    /**
     * Within this class only the Parcel constructor assigns startTime, so an instance made with
     * new keeps 0 until it is rebuilt from a parcel that carried another value.
     */
    private long startTime;

    /** The shown content's state (a live's 1 notice, 2 on air, 3 ended) and the page's code (config.PageConstants). */
    private int state;
    private String pageCode;

    /**
     * Leaves every String null and every number 0. writeString accepts null and readString gives
     * null back, so such an instance survives a round trip unchanged.
     */
    public PageInfoBean() {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    /**
     * Sets only title, which is what getNewsTitle and getPageName return; every other field keeps
     * its default.
     */
    public PageInfoBean(String title) {
        this.title = title;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one method must go in the
     * same position in the other, or each later read takes the wrong slot, for example an int read
     * where a string was written.
     */
    protected PageInfoBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        url = in.readString();
        contentType = in.readInt();
        publishTime = in.readString();
        contentId = in.readString();
        channelId = in.readString();
        channelName = in.readString();
        clickSource = in.readString();
        mediaId = in.readString();
        coverImg = in.readString();
        createTime = in.readString();
        mediaName = in.readString();
        contentUrl = in.readString();
        contentTitle = in.readString();
        pageSource = in.readString();
        startTime = in.readLong();
        // state and pageCode come after startTime in both methods; new fields are appended after
        // them in the same way.
        state = in.readInt();
        pageCode = in.readString();
    }

    /**
     * Android finds this static field by its name when unparcelling; newArray only supplies a
     * typed array of the requested size.
     */
    public static final Creator<PageInfoBean> CREATOR = new Creator<PageInfoBean>() {
        @Override
        public PageInfoBean createFromParcel(Parcel in) {
            return new PageInfoBean(in);
        }

        @Override
        public PageInfoBean[] newArray(int size) {
            return new PageInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not read, so every field is written the same way in every context.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(contentType);
        dest.writeString(publishTime);
        dest.writeString(contentId);
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(clickSource);
        dest.writeString(mediaId);
        dest.writeString(coverImg);
        dest.writeString(createTime);
        dest.writeString(mediaName);
        dest.writeString(contentUrl);
        dest.writeString(contentTitle);
        dest.writeString(pageSource);
        dest.writeLong(startTime);
        dest.writeInt(state);
        dest.writeString(pageCode);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setClickSource(String clickSource) {
        this.clickSource = clickSource;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    /** The names the comment pages read: the content's id, title, type and link, and the page source. */
    public String getNewsId() {
        // getNewsId and getPageId both return contentId, not id, which is reachable only through
        // getId.
        return contentId;
    }

    /**
     * Returns title, not contentTitle; getPageName returns the same field.
     */
    public String getNewsTitle() {
        return title;
    }

    public int getPageType() {
        return contentType;
    }

    /** The names O2OClientActivity reads: the content's id and title. */
    public String getPageId() {
        return contentId;
    }

    public String getPageName() {
        return title;
    }

    public String getPageUrl() {
        return url;
    }

    /**
     * Returns pageSource, the value set by setPageSource.
     */
    public String getSource() {
        return pageSource;
    }

    /** When the page started being shown (epoch ms); 0 while it has not. */
    public long getStartTime() {
        return startTime;
    }
}
