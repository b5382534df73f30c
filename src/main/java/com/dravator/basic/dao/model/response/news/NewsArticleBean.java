/*
 * Holds one article with its text, cover images, counters, user flags, labels, reporters and share
 * data, and passes it between Android components as a Parcelable. Most fields have a getter and
 * many have a setter, so counts and flags can be updated in place. addPraise is the one method
 * that changes two fields together. writeToParcel and the Parcel constructor visit the same fields
 * in one fixed order. The labels map gets special handling: its JsonObject values are turned into
 * JSON text on write and parsed back with Gson on read.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/**
 * An article as shown in lists and details: title, covers, counts and share data.
 */
public class NewsArticleBean implements Parcelable {
    private String author;
    private String channelId;
    private String channelName;
    private int commentCount;
    private int containVideo;
    private int contentType;
    private String coverImg;
    private String coverImg_s;
    private String createtime;
    private String description;
    private int duration;
    private String id;
    private String initvisitCount;
    private int isCollect;
    private int isComment;
    /**
     * addPraise keeps this at 1 or 0 and changes it together with praiseCount.
     */
    private int isPraise;
    /**
     * isPush, ischeck, initvisitCount, mSharePic, mSharePic_s, sharePic and reporterArr have
     * setters but no getters here, so they leave the object only through writeToParcel.
     */
    private String isPush;
    private int isShield;
    private int ischeck;
    /**
     * Each value is a JsonObject, which Parcel cannot write directly. writeToParcel stores it as
     * JSON text and the Parcel constructor parses it back; a null map is kept apart from an empty
     * one.
     */
    private HashMap<java.lang.String, JsonObject> lables;
    private int linkType;
    private String liveId;
    private String longTitle;
    private String m3u8Url;
    private String mCoverImg1_s;
    private String mCoverImg2_s;
    private String mCoverImg3_s;
    private int pics;
    private String mCoverImg_s;
    private String mListpattern;
    private String mSharePic;
    private String mSharePic_s;
    private String moVideoPath;
    private int openPraise;
    /**
     * The only double field. It is parcelled with writeDouble and readDouble, so its slot must
     * stay a double on both sides.
     */
    private double payAmount;
    private String playUrl;
    private String posterCoverImg;
    /**
     * addPraise moves this by one in step with isPraise, while setPraiseCount sets it with no
     * range check.
     */
    private int praiseCount;
    private String publishTime;
    /**
     * Both reporter lists are parcelled with writeValue, so their elements must be types Parcel
     * can write, and they come back through this class's loader.
     */
    private List<ReporterArrBean> reporterArr;
    private List<AuthorInfo> reporterEditorList;
    private int shareCount;
    private String sharePic;
    private String sharePic_s;
    private String sharePoster;
    private String shorttitle;
    private String siteId;
    private String sourceName;
    private String statementText;
    private String tally;
    private String title;
    private String url;
    private String userName;

    /**
     * Public no-argument constructor so an article can be built and filled through the setters;
     * the protected Parcel constructor is for CREATOR.
     */
    public NewsArticleBean() {
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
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

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setInitvisitCount(String initvisitCount) {
        this.initvisitCount = initvisitCount;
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

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public int getIsShield() {
        return isShield;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller show in this bean and in
     * any later parcel.
     */
    public HashMap<java.lang.String, JsonObject> getLables() {
        return lables;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getM3u8Url() {
        return m3u8Url;
    }

    public String getMCoverImg1_s() {
        return mCoverImg1_s;
    }

    public String getMCoverImg2_s() {
        return mCoverImg2_s;
    }

    public String getMCoverImg3_s() {
        return mCoverImg3_s;
    }

    public int getPics() {
        return pics;
    }

    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public void setMCoverImg_s(String mCoverImg_s) {
        this.mCoverImg_s = mCoverImg_s;
    }

    public String getMListpattern() {
        return mListpattern;
    }

    public void setMListpattern(String mListpattern) {
        this.mListpattern = mListpattern;
    }

    public void setMSharePic(String mSharePic) {
        this.mSharePic = mSharePic;
    }

    public void setMSharePic_s(String mSharePic_s) {
        this.mSharePic_s = mSharePic_s;
    }

    public String getMoVideoPath() {
        return moVideoPath;
    }

    public void setMoVideoPath(String moVideoPath) {
        this.moVideoPath = moVideoPath;
    }

    public int getOpenPraise() {
        return openPraise;
    }

    public void setOpenPraise(int openPraise) {
        this.openPraise = openPraise;
    }

    /** 1 when the user has paid for this item (the key "isPaid"). */
    private int isPaid;

    public int getIsPaid() {
        return isPaid;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPosterCoverImg() {
        return posterCoverImg;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setReporterArr(List<ReporterArrBean> reporterArr) {
        this.reporterArr = reporterArr;
    }

    public List<AuthorInfo> getReporterEditorList() {
        return reporterEditorList;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getSharePic_s() {
        return sharePic_s;
    }

    public void setSharePic_s(String sharePic_s) {
        this.sharePic_s = sharePic_s;
    }

    public String getSharePoster() {
        return sharePoster;
    }

    public void setSharePoster(String sharePoster) {
        this.sharePoster = sharePoster;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getStatementText() {
        return statementText;
    }

    public String getTally() {
        return tally;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Reads back each value writeToParcel writes, in the same order. Strings, ints, a double, a
     * counted map and two tagged values are interleaved, so a field added or moved on only one
     * side shifts every read after it and can throw or load wrong data.
     */
    protected NewsArticleBean(Parcel in) {
        author = in.readString();
        channelId = in.readString();
        channelName = in.readString();
        commentCount = in.readInt();
        containVideo = in.readInt();
        contentType = in.readInt();
        coverImg = in.readString();
        coverImg_s = in.readString();
        createtime = in.readString();
        description = in.readString();
        duration = in.readInt();
        id = in.readString();
        initvisitCount = in.readString();
        isCollect = in.readInt();
        isComment = in.readInt();
        isPraise = in.readInt();
        isPush = in.readString();
        isShield = in.readInt();
        ischeck = in.readInt();
        // The count is -1 when the map was null, so a negative size leaves lables null, while 0
        // gives an empty map.
        int lablesSize = in.readInt();
        if (lablesSize >= 0) {
            lables = new HashMap<>();
            for (int i = 0; i < lablesSize; i++) {
                // Entries come as a key, then JSON text, and a null text becomes a null value.
                // Example: a count of 2 is followed by four strings: k1, v1, k2, v2.
                String key = in.readString();
                String value = in.readString();
                // A new Gson is built for each entry, and each text is parsed back into a
                // JsonObject.
                lables.put(key, value == null ? null : new Gson().fromJson(value, JsonObject.class));
            }
        }
        linkType = in.readInt();
        liveId = in.readString();
        longTitle = in.readString();
        m3u8Url = in.readString();
        mCoverImg1_s = in.readString();
        mCoverImg2_s = in.readString();
        mCoverImg3_s = in.readString();
        // pics sits among the cover strings in both methods, so it must stay at this place in the
        // read order.
        pics = in.readInt();
        mCoverImg_s = in.readString();
        mListpattern = in.readString();
        mSharePic = in.readString();
        mSharePic_s = in.readString();
        moVideoPath = in.readString();
        openPraise = in.readInt();
        // Pairs with writeDouble in writeToParcel; reading it as an int would misalign all the
        // fields after it.
        payAmount = in.readDouble();
        playUrl = in.readString();
        posterCoverImg = in.readString();
        praiseCount = in.readInt();
        publishTime = in.readString();
        // writeValue stored a type tag before each list, so readValue can rebuild it, or return
        // null if the list was null.
        reporterArr = (List<ReporterArrBean>) in.readValue(getClass().getClassLoader());
        reporterEditorList = (List<AuthorInfo>) in.readValue(getClass().getClassLoader());
        shareCount = in.readInt();
        sharePic = in.readString();
        sharePic_s = in.readString();
        sharePoster = in.readString();
        shorttitle = in.readString();
        siteId = in.readString();
        sourceName = in.readString();
        statementText = in.readString();
        tally = in.readString();
        title = in.readString();
        url = in.readString();
        // Last read, matching the last write. A new field should be added at the end of both
        // methods together.
        userName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(author);
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeInt(commentCount);
        dest.writeInt(containVideo);
        dest.writeInt(contentType);
        dest.writeString(coverImg);
        dest.writeString(coverImg_s);
        dest.writeString(createtime);
        dest.writeString(description);
        dest.writeInt(duration);
        dest.writeString(id);
        dest.writeString(initvisitCount);
        dest.writeInt(isCollect);
        dest.writeInt(isComment);
        dest.writeInt(isPraise);
        dest.writeString(isPush);
        dest.writeInt(isShield);
        dest.writeInt(ischeck);
        // Writes -1 for a null map so the reader can tell null from empty. Otherwise the size
        // comes first, then one key and one JSON string per entry.
        dest.writeInt(lables == null ? -1 : lables.size());
        if (lables != null) {
            for (Map.Entry<String, JsonObject> e : lables.entrySet()) {
                dest.writeString(e.getKey());
                // JsonObject.toString gives its JSON text, which the Parcel constructor parses
                // back with Gson; a null value is written as a null string.
                dest.writeString(e.getValue() == null ? null : e.getValue().toString());
            }
        }
        dest.writeInt(linkType);
        dest.writeString(liveId);
        dest.writeString(longTitle);
        dest.writeString(m3u8Url);
        dest.writeString(mCoverImg1_s);
        dest.writeString(mCoverImg2_s);
        dest.writeString(mCoverImg3_s);
        dest.writeInt(pics);
        dest.writeString(mCoverImg_s);
        dest.writeString(mListpattern);
        dest.writeString(mSharePic);
        dest.writeString(mSharePic_s);
        dest.writeString(moVideoPath);
        dest.writeInt(openPraise);
        // Written as a double to match readDouble in the constructor.
        dest.writeDouble(payAmount);
        dest.writeString(playUrl);
        dest.writeString(posterCoverImg);
        dest.writeInt(praiseCount);
        dest.writeString(publishTime);
        dest.writeValue(reporterArr);
        dest.writeValue(reporterEditorList);
        dest.writeInt(shareCount);
        dest.writeString(sharePic);
        dest.writeString(sharePic_s);
        dest.writeString(sharePoster);
        dest.writeString(shorttitle);
        dest.writeString(siteId);
        dest.writeString(sourceName);
        dest.writeString(statementText);
        dest.writeString(tally);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(userName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing here is a file descriptor, the only case Android flags in this
        // value.
        return 0;
    }

    /**
     * Parcel and Bundle find this public static CREATOR field by name to rebuild the bean from the
     * data writeToParcel produced.
     */
    public static final Creator<NewsArticleBean> CREATOR = new Creator<NewsArticleBean>() {
        @Override
        public NewsArticleBean createFromParcel(Parcel in) {
            return new NewsArticleBean(in);
        }

        @Override
        public NewsArticleBean[] newArray(int size) {
            return new NewsArticleBean[size];
        }
    };

    /**
     * Sets the praised state and moves praiseCount up or down by one (never below 0).
     *
     * @return the new praise count
     */
    public int addPraise(boolean add) {
        // Sets the flag first, then the count. Example: praiseCount 5 with add true gives 6 and
        // with add false gives 4, while a count of 0 with add false stays 0 through Math.max.
        isPraise = add ? 1 : 0;
        // The count changes even if isPraise already had the new value, so calling addPraise(true)
        // twice adds two.
        praiseCount = add ? praiseCount + 1 : Math.max(0, praiseCount - 1);
        return praiseCount;
    }
}
