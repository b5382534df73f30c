/*
 * Full article data: 53 fields filled by the JSON parser, with setters for many counts, flags and
 * texts, and a Parcel form so the whole article can be passed as one Parcelable. The Parcel
 * constructor reads, and writeToParcel writes, all 53 fields in declaration order. Strings use
 * readString and writeString, ints and the double use their own calls, nested beans and lists use
 * readValue and writeValue, and mediaInfoApiVo uses readParcelable and writeParcelable. addPraise
 * is the only method that changes two fields together.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Server data "article detail result"; field names are the JSON keys.
 */
public class ArticleDetailResult implements Parcelable {
    /**
     * The Parcel code follows this declaration order. A new field must be added at the same place
     * in both the Parcel constructor and writeToParcel, or later values are read from the wrong
     * slot.
     */
    private String author;
    private String channelId;
    private String channelName;
    private int commentCount;
    private int contentType;
    private String coverImg;
    private String createtime;
    private String description;
    private int duration;
    private int footShow;
    private String id;
    private String initvisitCount;
    /**
     * isCollect, isComment, isPaid, isPraise, isShield and ischeck are ints, not booleans, so they
     * travel with writeInt; addPraise sets isPraise only to 1 or 0.
     */
    private int isCollect;
    private int isComment;
    private int isPaid;
    private int isPraise;
    private String isPush;
    /**
     * isPush is a String, unlike the other is- fields, and travels with writeString.
     */
    private int isShield;
    private int ischeck;
    /**
     * lables and lablesNew keep the spelling of their JSON keys; renaming them would stop the
     * parser from filling them.
     */
    private NewsLabelBean lables;
    private NewsLabelNewBean lablesNew;
    private int linkType;
    private String longTitle;
    private String m3u8Url;
    private String mCoverImg;
    private String mCoverImg_s;
    private String mListpattern;
    private String mSharePic;
    private String mSharePic_s;
    private ContributeStaffBean mediaInfoApiVo;
    private String messenger;
    private String moVideoPath;
    private int openPraise;
    /**
     * payAmount is the only double and is moved with writeDouble and readDouble.
     */
    private double payAmount;
    private String playUrl;
    private int praiseCount;
    private String publishTime;
    /**
     * The five lists are written with writeValue, which tags each element with its own type, so
     * every element must be a type Parcel can marshal. A null list comes back as null.
     */
    private List<NewsItemBean> relateNews;
    private List<NewsPictureBean> picList;
    private List<NewsItemBean> relateTopic;
    private List<ReporterArrBean> reporterArr;
    private List<AuthorInfo> reporterEditorList;
    private int shareCount;
    private String sharePic;
    private String sharePic_s;
    private String sharePoster;
    private String shorttitle;
    private String sourceName;
    private String statementText;
    private String tally;
    private String title;
    private String url;
    private String userName;

    /**
     * Needed beside the protected Parcel constructor, which would otherwise remove the implicit
     * no-argument one; every field starts at null, 0 or 0.0.
     */
    public ArticleDetailResult() {
    }

    public String getAuthor() {
        return author;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Setters overwrite a field with no check or copy, and the value set here is what
     * writeToParcel later writes.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Plain setters like this one store the value with no range check; only addPraise keeps
     * praiseCount from going below 0.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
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

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFootShow() {
        return footShow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInitvisitCount() {
        return initvisitCount;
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

    public int getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getIsPush() {
        return isPush;
    }

    public int getIsShield() {
        return isShield;
    }

    public int getIscheck() {
        return ischeck;
    }

    public NewsLabelBean getLables() {
        return lables;
    }

    public NewsLabelNewBean getLablesNew() {
        return lablesNew;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public void setM3u8Url(String m3u8Url) {
        this.m3u8Url = m3u8Url;
    }

    /**
     * Getter names turn the leading m of the keys mCoverImg, mCoverImg_s, mListpattern, mSharePic
     * and mSharePic_s into a capital M.
     */
    public String getMCoverImg() {
        return mCoverImg;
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

    public String getMSharePic() {
        return mSharePic;
    }

    public String getMSharePic_s() {
        return mSharePic_s;
    }

    public ContributeStaffBean getMediaInfoApiVo() {
        return mediaInfoApiVo;
    }

    public String getMessenger() {
        return messenger;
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

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getPlayUrl() {
        return playUrl;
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

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in this
     * article.
     */
    public List<NewsItemBean> getRelateNews() {
        return relateNews;
    }

    /** The pictures of a photo-set article. */
    public List<NewsPictureBean> getPicList() {
        return picList;
    }

    public void setRelateNews(List<NewsItemBean> relateNews) {
        this.relateNews = relateNews;
    }

    public List<NewsItemBean> getRelateTopic() {
        return relateTopic;
    }

    public void setRelateTopic(List<NewsItemBean> relateTopic) {
        this.relateTopic = relateTopic;
    }

    public List<ReporterArrBean> getReporterArr() {
        return reporterArr;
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

    public String getSharePic() {
        return sharePic;
    }

    public String getSharePic_s() {
        return sharePic_s;
    }

    public String getSharePoster() {
        return sharePoster;
    }

    public String getShorttitle() {
        return shorttitle;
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
     * Each read must match writeToParcel in position and type. For example, reading isPush with
     * readInt would take String data as a number and misread everything after it.
     */
    protected ArticleDetailResult(Parcel in) {
        author = in.readString();
        channelId = in.readString();
        channelName = in.readString();
        commentCount = in.readInt();
        contentType = in.readInt();
        coverImg = in.readString();
        createtime = in.readString();
        description = in.readString();
        duration = in.readInt();
        footShow = in.readInt();
        id = in.readString();
        initvisitCount = in.readString();
        isCollect = in.readInt();
        isComment = in.readInt();
        isPaid = in.readInt();
        isPraise = in.readInt();
        isPush = in.readString();
        isShield = in.readInt();
        ischeck = in.readInt();
        // readValue uses this class's loader to resolve the class named in the tag that writeValue
        // stored. The cast then needs that value to be a NewsLabelBean, or null.
        lables = (NewsLabelBean) in.readValue(getClass().getClassLoader());
        lablesNew = (NewsLabelNewBean) in.readValue(getClass().getClassLoader());
        linkType = in.readInt();
        longTitle = in.readString();
        m3u8Url = in.readString();
        mCoverImg = in.readString();
        mCoverImg_s = in.readString();
        mListpattern = in.readString();
        mSharePic = in.readString();
        mSharePic_s = in.readString();
        // readParcelable needs ContributeStaffBean's loader to find the class name that
        // writeParcelable stored; a written null reads back as null.
        mediaInfoApiVo = in.readParcelable(ContributeStaffBean.class.getClassLoader());
        messenger = in.readString();
        moVideoPath = in.readString();
        openPraise = in.readInt();
        payAmount = in.readDouble();
        playUrl = in.readString();
        praiseCount = in.readInt();
        publishTime = in.readString();
        // readValue returns the list that Parcel builds from the stored values. The cast to
        // List<NewsItemBean> is unchecked, so the element types depend on what writeToParcel
        // stored.
        relateNews = (List<NewsItemBean>) in.readValue(getClass().getClassLoader());
        picList = (List<NewsPictureBean>) in.readValue(getClass().getClassLoader());
        relateTopic = (List<NewsItemBean>) in.readValue(getClass().getClassLoader());
        reporterArr = (List<ReporterArrBean>) in.readValue(getClass().getClassLoader());
        reporterEditorList = (List<AuthorInfo>) in.readValue(getClass().getClassLoader());
        shareCount = in.readInt();
        sharePic = in.readString();
        sharePic_s = in.readString();
        sharePoster = in.readString();
        shorttitle = in.readString();
        sourceName = in.readString();
        statementText = in.readString();
        tally = in.readString();
        title = in.readString();
        url = in.readString();
        userName = in.readString();
    }

    /**
     * Writes in the same order the Parcel constructor reads; flags is passed on only to
     * writeParcelable for mediaInfoApiVo.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(author);
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeInt(commentCount);
        dest.writeInt(contentType);
        dest.writeString(coverImg);
        dest.writeString(createtime);
        dest.writeString(description);
        dest.writeInt(duration);
        dest.writeInt(footShow);
        dest.writeString(id);
        dest.writeString(initvisitCount);
        dest.writeInt(isCollect);
        dest.writeInt(isComment);
        dest.writeInt(isPaid);
        dest.writeInt(isPraise);
        dest.writeString(isPush);
        dest.writeInt(isShield);
        dest.writeInt(ischeck);
        // writeValue records a type tag before each nested bean, which lets readValue rebuild it
        // without knowing its class in advance.
        dest.writeValue(lables);
        dest.writeValue(lablesNew);
        dest.writeInt(linkType);
        dest.writeString(longTitle);
        dest.writeString(m3u8Url);
        dest.writeString(mCoverImg);
        dest.writeString(mCoverImg_s);
        dest.writeString(mListpattern);
        dest.writeString(mSharePic);
        dest.writeString(mSharePic_s);
        dest.writeParcelable(mediaInfoApiVo, flags);
        dest.writeString(messenger);
        dest.writeString(moVideoPath);
        dest.writeInt(openPraise);
        dest.writeDouble(payAmount);
        dest.writeString(playUrl);
        dest.writeInt(praiseCount);
        dest.writeString(publishTime);
        dest.writeValue(relateNews);
        dest.writeValue(picList);
        dest.writeValue(relateTopic);
        dest.writeValue(reporterArr);
        dest.writeValue(reporterEditorList);
        dest.writeInt(shareCount);
        dest.writeString(sharePic);
        dest.writeString(sharePic_s);
        dest.writeString(sharePoster);
        dest.writeString(shorttitle);
        dest.writeString(sourceName);
        dest.writeString(statementText);
        dest.writeString(tally);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(userName);
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel rebuild an ArticleDetailResult: createFromParcel goes through the Parcel
     * constructor, and newArray makes an array of nulls.
     */
    public static final Creator<ArticleDetailResult> CREATOR = new Creator<ArticleDetailResult>() {
        @Override
        public ArticleDetailResult createFromParcel(Parcel in) {
            return new ArticleDetailResult(in);
        }

        @Override
        public ArticleDetailResult[] newArray(int size) {
            return new ArticleDetailResult[size];
        }
    };

    /**
     * Sets the praised state and moves praiseCount up or down by one (never below 0).
     *
     * @return the new praise count
     */
    public int addPraise(boolean add) {
        // isPraise is set from add whatever it was before, so two calls with true count twice:
        // from praiseCount 5 they give 6, then 7.
        isPraise = add ? 1 : 0;
        // Going down clamps at zero: with praiseCount 3, add false gives 2; with 0 it stays 0
        // instead of becoming -1.
        praiseCount = add ? praiseCount + 1 : Math.max(0, praiseCount - 1);
        return praiseCount;
    }
}
