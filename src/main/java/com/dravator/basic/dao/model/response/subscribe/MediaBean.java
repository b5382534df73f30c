/*
 * Carries one content item of a media account and copies itself across a Parcel field by field.
 * The object starts empty through the public constructor and is then filled from server data. The
 * Parcel constructor and writeToParcel walk every private field in one fixed order, and that order
 * is the parcel format. addPraise keeps the like flag and the like count in step. Setters exist
 * only for values a caller may change locally, such as counts, the collect, subscribe and praise
 * flags, state, and texts.
 */
package com.dravator.basic.dao.model.response.subscribe;

import android.os.Parcel;
import android.os.Parcelable;
import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import java.util.List;

/**
 * A media-account (subscribe) content item: title, covers, counts and the account it belongs to.
 */
public class MediaBean extends BaseResponse implements Parcelable {
    /**
     * With the no-argument constructor every String here starts as null and every int as 0. A key
     * the server leaves out therefore reads back through its getter as null or 0.
     */
    private String auditMind;
    private String author;
    private int castState;
    private String channelId;
    private String channelName;
    private int commentCount;
    private int containVideo;
    private int contentType;
    private String coverImg;
    private String coverImg1_s;
    private String coverImg2_s;
    private String coverImg_s;
    private String createtime;
    private String description;
    private int duration;
    private String id;
    private int isCollect;
    private int isComment;
    private int isPaid;
    /**
     * addPraise sets isPraise to 1 or 0, and praiseCount below moves together with it.
     */
    private int isPraise;
    private int isReward;
    private int isShield;
    private int isSubScribe;
    private int isVipAuthentication;
    private String lastpublishTime;
    private int linkType;
    private String longTitle;
    private String mediaHeadImg;
    private String mediaId;
    private String mediaName;
    private String moVideoPath;
    private int openPraise;
    private String playUrl;
    private int praiseCount;
    private int price;
    private String publishTime;
    /**
     * relateNews and relateTopic are the only collections. They cross the Parcel with writeValue
     * and readValue rather than the typed calls used for the other fields.
     */
    private List<NewsItemBean> relateNews;
    private List<NewsItemBean> relateTopic;
    private int shareCount;
    private String shorttitle;
    private String siteId;
    private String sourceName;
    private String sourceType;
    private int state;
    private String tally;
    private String title;
    private String url;
    private String userName;
    /** 200, or 601 for an account of another site (GetMediaInfoPresenter). */
    public int status;

    /**
     * Public no-argument constructor, so the object can be made empty and have its fields filled
     * in afterwards.
     */
    public MediaBean() {
    }

    public String getAuditMind() {
        return auditMind;
    }

    public String getAuthor() {
        return author;
    }

    public int getCastState() {
        return castState;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getContainVideo() {
        return containVideo;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCoverImg1_s() {
        return coverImg1_s;
    }

    public String getCoverImg2_s() {
        return coverImg2_s;
    }

    public String getCoverImg_s() {
        return coverImg_s;
    }

    public void setCoverImg_s(String coverImg_s) {
        this.coverImg_s = coverImg_s;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public int getIsPraise() {
        return isPraise;
    }

    /**
     * Sets only the flag and leaves praiseCount alone; addPraise changes both together.
     */
    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsReward() {
        return isReward;
    }

    public int getIsShield() {
        return isShield;
    }

    public int getIsSubScribe() {
        return isSubScribe;
    }

    public void setIsSubScribe(int isSubScribe) {
        this.isSubScribe = isSubScribe;
    }

    public int getIsVipAuthentication() {
        return isVipAuthentication;
    }

    public String getLastpublishTime() {
        return lastpublishTime;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getMediaHeadImg() {
        return mediaHeadImg;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMoVideoPath() {
        return moVideoPath;
    }

    public int getOpenPraise() {
        return openPraise;
    }

    public void setOpenPraise(int openPraise) {
        this.openPraise = openPraise;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * Replaces the count outright, with none of the floor at 0 that addPraise applies.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getPrice() {
        return price;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public List<NewsItemBean> getRelateNews() {
        return relateNews;
    }

    public List<NewsItemBean> getRelateTopic() {
        return relateTopic;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTally() {
        return tally;
    }

    public String getTitle() {
        return title;
    }

    /**
     * setDescription, setMediaName and setTitle overwrite the server texts in place, on this
     * object only.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Reads the Parcel in the order writeToParcel writes it: strings with readString, counts and
     * flags with readInt, and the two lists with readValue. A new field must go in at the same
     * position in both methods, or every later field reads the wrong bytes.
     */
    protected MediaBean(Parcel in) {
        auditMind = in.readString();
        author = in.readString();
        castState = in.readInt();
        channelId = in.readString();
        channelName = in.readString();
        commentCount = in.readInt();
        containVideo = in.readInt();
        contentType = in.readInt();
        coverImg = in.readString();
        coverImg1_s = in.readString();
        coverImg2_s = in.readString();
        coverImg_s = in.readString();
        createtime = in.readString();
        description = in.readString();
        duration = in.readInt();
        id = in.readString();
        isCollect = in.readInt();
        isComment = in.readInt();
        isPaid = in.readInt();
        isPraise = in.readInt();
        isReward = in.readInt();
        isShield = in.readInt();
        isSubScribe = in.readInt();
        isVipAuthentication = in.readInt();
        lastpublishTime = in.readString();
        linkType = in.readInt();
        longTitle = in.readString();
        mediaHeadImg = in.readString();
        mediaId = in.readString();
        mediaName = in.readString();
        moVideoPath = in.readString();
        openPraise = in.readInt();
        playUrl = in.readString();
        praiseCount = in.readInt();
        price = in.readInt();
        publishTime = in.readString();
        // readValue reads the tag written by writeValue and rebuilds the list, or null, loading
        // element classes through this class's loader. The cast to a list of NewsItemBean is
        // unchecked.
        relateNews = (List<NewsItemBean>) in.readValue(getClass().getClassLoader());
        relateTopic = (List<NewsItemBean>) in.readValue(getClass().getClassLoader());
        shareCount = in.readInt();
        shorttitle = in.readString();
        siteId = in.readString();
        sourceName = in.readString();
        sourceType = in.readString();
        state = in.readInt();
        tally = in.readString();
        title = in.readString();
        url = in.readString();
        userName = in.readString();
    }

    /**
     * Writes every private field, one call each, in the order the Parcel constructor reads them
     * back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(auditMind);
        dest.writeString(author);
        dest.writeInt(castState);
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeInt(commentCount);
        dest.writeInt(containVideo);
        dest.writeInt(contentType);
        dest.writeString(coverImg);
        dest.writeString(coverImg1_s);
        dest.writeString(coverImg2_s);
        dest.writeString(coverImg_s);
        dest.writeString(createtime);
        dest.writeString(description);
        dest.writeInt(duration);
        dest.writeString(id);
        dest.writeInt(isCollect);
        dest.writeInt(isComment);
        dest.writeInt(isPaid);
        dest.writeInt(isPraise);
        dest.writeInt(isReward);
        dest.writeInt(isShield);
        dest.writeInt(isSubScribe);
        dest.writeInt(isVipAuthentication);
        dest.writeString(lastpublishTime);
        dest.writeInt(linkType);
        dest.writeString(longTitle);
        dest.writeString(mediaHeadImg);
        dest.writeString(mediaId);
        dest.writeString(mediaName);
        dest.writeString(moVideoPath);
        dest.writeInt(openPraise);
        dest.writeString(playUrl);
        dest.writeInt(praiseCount);
        dest.writeInt(price);
        dest.writeString(publishTime);
        // writeValue writes a type tag and then the list, so a null list comes back as null.
        dest.writeValue(relateNews);
        dest.writeValue(relateTopic);
        dest.writeInt(shareCount);
        dest.writeString(shorttitle);
        dest.writeString(siteId);
        dest.writeString(sourceName);
        dest.writeString(sourceType);
        dest.writeInt(state);
        dest.writeString(tally);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(userName);
    }

    @Override
    public int describeContents() {
        // 0 marks the parcel as holding no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild a MediaBean from a Parcel
     * or to make a typed array of them.
     */
    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            // Hands the Parcel to the protected constructor, which reads it field by field from
            // where writeToParcel began writing.
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    /**
     * Sets the praised state and moves praiseCount up or down by one (never below 0).
     *
     * @return the new praise count
     */
    public int addPraise(boolean add) {
        // Example: with praiseCount 5, add true gives isPraise 1 and a count of 6. With
        // praiseCount 0, add false gives isPraise 0 and a count of max(0, -1) = 0.
        isPraise = add ? 1 : 0;
        praiseCount = add ? praiseCount + 1 : Math.max(0, praiseCount - 1);
        return praiseCount;
    }
}
