/*
 * Carries one news-list entry: flat display fields such as titles, covers, counts and flags, plus
 * nested beans for articles, media accounts, lives, topics, services and more. The contentType
 * value decides which of these applies, as isArticle and isSubscribe show. The item moves between
 * components as a Parcelable: the Parcel constructor reads every field in exactly the order
 * writeToParcel writes it, with booleans as one byte, strings written directly and nested beans as
 * tagged values. fromSameOriginalSite and fromSamePublishSite compare detailSiteId and siteId with
 * the site id held by AppThemeInstance.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.city.CityPostBean;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.model.response.user.MiniProgramBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.solmelio.gansu.dao.model.response.news.NewsBankWealthBean;
import java.util.List;

/**
 * One item of a news list: its content type, list pattern and, by type, the article, media, live, topic, service or other bean behind it. Parcelable so it can travel to detail pages.
 */
public class NewsItemBean implements Parcelable, CarouselData {
    /**
     * Fields appear here in the same order that the Parcel constructor reads them and
     * writeToParcel writes them. A new field needs a matching read and write at the same position
     * in both, or every later field is read from the wrong bytes.
     */
    private boolean NRR;
    private boolean activity;
    private AdvertBean advertBean;
    private NewsArticleBean articleBean;
    private boolean audio;
    private String carouselColor;
    private String carouselDesc;
    private String carouselImg;
    private String carouselImgUrl;
    private String carouselPicRatio;
    private String carouselPublishTime;
    private String carouselThemeColor;
    private String carouselTitle;
    private String carouselVideo;
    private String channelCoverImg;
    private String channelId;
    private String channelName;
    private boolean check;
    private CityPostBean cityPostBean;
    private boolean combinationNews;
    private boolean comment;
    private int commentCount;
    private String contentId;
    /**
     * Decides which nested bean the item uses: isArticle accepts only 1, and isSubscribe accepts
     * only 11 and 14. Any other value matches neither helper.
     */
    private int contentType;
    private boolean dep;
    /**
     * Compared by fromSameOriginalSite against the AppThemeInstance site id, with null or empty
     * counting as a match.
     */
    private String detailSiteId;
    private int eedsBox;
    private boolean fixed;
    private String gzBankUrl;
    private String id;
    private int isChild;
    private int isTop;
    private List<LeaderBean> leaderCardBeans;
    private int listpattern;
    private NewsLiveBean liveBean;
    private int liveCount;
    private String longTitle;
    private String mCarouselImg_s;
    private String mCoverImg_s;
    private int mListpattern;
    private MediaBean mediaBean;
    private String mediaDetailPraiseCount;
    private String mediaId;
    private MiniProgramBean miniProgramBean;
    private String moVideoPath;
    private LiveNewBean newLiveBean;
    private boolean newLiveLink;
    private List<NewsBankWealthBean> newsBankWealthBeans;
    private int newsIsPraise;
    private NewsRecommBean newsRecommBean;
    private boolean notShowCarouseTitle;
    private OtherSiteResult otherSiteResult;
    /**
     * Parcelled with writeParcelable and readParcelable instead of writeValue, and read back with
     * PageInfoBean's own class loader rather than this class's.
     */
    private com.dravator.module_uar.bean.param.PageInfoBean pageInfoBean;
    private int payAmount;
    private String playUrl;
    private int position;
    private boolean post;
    private boolean praise;
    private int praiseCount;
    private String publishTime;
    private boolean radioAndTelevision;
    private boolean radioAndTelevisionProgram;
    private RadioTelevisionBean radioTelevisionBean;
    private String readTime;
    private boolean recommend;
    private OtherSiteResult result;
    private boolean select;
    private ServiceBean serviceBean;
    private int shareCount;
    private boolean shield;
    private int signType;
    /**
     * Compared by fromSamePublishSite, separately from detailSiteId, with null or empty counting
     * as a match.
     */
    private String siteId;
    /**
     * Boxed, so null stays distinct from 0. writeValue and readValue carry that null across the
     * parcel, which writeInt and readInt could not do.
     */
    public Integer sort;
    private String sourceName;
    private String sourceUrl;
    private int state;
    private StyleCardBean styleCardBean;
    private SubscribeBean subscribeBean;
    private String summary;
    private String tally;
    private String title;
    private boolean topic;
    private NewsTopicBean topicBean;
    private String topicChildID;
    private TelevisionRadioProgramBean tvRadioProgramBean;
    private String txt;
    private UarDataBean uarDataBean;
    private String url;
    private boolean video;
    private boolean videoNews;
    private int visitCount;

    /**
     * Leaves every field at its Java default of false, 0 or null. This includes contentType 0,
     * which neither isArticle nor isSubscribe accepts.
     */
    public NewsItemBean() {
    }

    /** An item known only by its id and type (a link, a push, a message): the id is its content id too. */
    public NewsItemBean(String id, int contentType) {
        // Example: new NewsItemBean("n1", 1) has id and contentId both "n1" and isArticle() true.
        // Every other field keeps its default, so articleBean is still null until set.
        this.id = id;
        this.contentId = id;
        this.contentType = contentType;
    }

    public boolean isNRR() {
        return NRR;
    }

    public boolean isActivity() {
        return activity;
    }

    public AdvertBean getAdvertBean() {
        return advertBean;
    }

    public NewsArticleBean getArticleBean() {
        return articleBean;
    }

    public void setArticleBean(NewsArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public boolean isAudio() {
        return audio;
    }

    public String getCarouselColor() {
        return carouselColor;
    }

    public String getCarouselDesc() {
        return carouselDesc;
    }

    public String getCarouselImg() {
        return carouselImg;
    }

    public void setCarouselImg(String carouselImg) {
        this.carouselImg = carouselImg;
    }

    public String getCarouselImgUrl() {
        return carouselImgUrl;
    }

    public String getCarouselPicRatio() {
        return carouselPicRatio;
    }

    public String getCarouselPublishTime() {
        return carouselPublishTime;
    }

    public String getCarouselThemeColor() {
        return carouselThemeColor;
    }

    public String getCarouselTitle() {
        return carouselTitle;
    }

    public String getCarouselVideo() {
        return carouselVideo;
    }

    public String getChannelCoverImg() {
        return channelCoverImg;
    }

    /** The item's cover in the channel {@code channelId}; the server sends the one of the channel listed. */
    public String getChannelCoverImg(String channelId) {
        return channelCoverImg;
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

    public boolean isCheck() {
        return check;
    }

    public CityPostBean getCityPostBean() {
        return cityPostBean;
    }

    public void setCityPostBean(CityPostBean cityPostBean) {
        this.cityPostBean = cityPostBean;
    }

    public void setCombinationNews(boolean combinationNews) {
        this.combinationNews = combinationNews;
    }

    public boolean isComment() {
        return comment;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public boolean isDep() {
        return dep;
    }

    public String getDetailSiteId() {
        return detailSiteId;
    }

    public int getEedsBox() {
        return eedsBox;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public String getGzBankUrl() {
        return gzBankUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsChild(int isChild) {
        this.isChild = isChild;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public List<LeaderBean> getLeaderCardBeans() {
        return leaderCardBeans;
    }

    public void setLeaderCardBeans(List<LeaderBean> leaderCardBeans) {
        this.leaderCardBeans = leaderCardBeans;
    }

    public void setListpattern(int listpattern) {
        this.listpattern = listpattern;
    }

    public NewsLiveBean getLiveBean() {
        return liveBean;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getMCarouselImg_s() {
        return mCarouselImg_s;
    }

    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public void setMCoverImg_s(String mCoverImg_s) {
        this.mCoverImg_s = mCoverImg_s;
    }

    public int getMListpattern() {
        return mListpattern;
    }

    public MediaBean getMediaBean() {
        return mediaBean;
    }

    public void setMediaBean(MediaBean mediaBean) {
        this.mediaBean = mediaBean;
    }

    public String getMediaDetailPraiseCount() {
        return mediaDetailPraiseCount;
    }

    public String getMediaId() {
        return mediaId;
    }

    public MiniProgramBean getMiniProgramBean() {
        return miniProgramBean;
    }

    public void setMiniProgramBean(MiniProgramBean miniProgramBean) {
        this.miniProgramBean = miniProgramBean;
    }

    public String getMoVideoPath() {
        return moVideoPath;
    }

    public LiveNewBean getNewLiveBean() {
        return newLiveBean;
    }

    public void setNewLiveBean(LiveNewBean newLiveBean) {
        this.newLiveBean = newLiveBean;
    }

    public boolean isNewLiveLink() {
        return newLiveLink;
    }

    public List<NewsBankWealthBean> getNewsBankWealthBeans() {
        return newsBankWealthBeans;
    }

    public void setNewsIsPraise(int newsIsPraise) {
        this.newsIsPraise = newsIsPraise;
    }

    public NewsRecommBean getNewsRecommBean() {
        return newsRecommBean;
    }

    public boolean isNotShowCarouseTitle() {
        return notShowCarouseTitle;
    }

    public void setOtherSiteResult(OtherSiteResult otherSiteResult) {
        this.otherSiteResult = otherSiteResult;
    }

    public com.dravator.module_uar.bean.param.PageInfoBean getPageInfoBean() {
        return pageInfoBean;
    }

    public void setPageInfoBean(com.dravator.module_uar.bean.param.PageInfoBean pageInfoBean) {
        this.pageInfoBean = pageInfoBean;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getPosition() {
        return position;
    }

    public boolean isPost() {
        return post;
    }

    public boolean isPraise() {
        return praise;
    }

    /**
     * Changes only the flag: praiseCount is a separate field and is not adjusted here, so a caller
     * that wants both to change must set each one.
     */
    public void setPraise(boolean praise) {
        this.praise = praise;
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

    public boolean isRadioAndTelevision() {
        return radioAndTelevision;
    }

    public boolean isRadioAndTelevisionProgram() {
        return radioAndTelevisionProgram;
    }

    public RadioTelevisionBean getRadioTelevisionBean() {
        return radioTelevisionBean;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public OtherSiteResult getResult() {
        return result;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public ServiceBean getServiceBean() {
        return serviceBean;
    }

    public void setServiceBean(ServiceBean serviceBean) {
        this.serviceBean = serviceBean;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public boolean isShield() {
        return shield;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * May return null, since sort is an Integer; unboxing it into an int without a null check
     * throws NullPointerException.
     */
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /** The read-aloud state a letters page sets on the item (1 reading, 2 paused, 3 stopped). */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public StyleCardBean getStyleCardBean() {
        return styleCardBean;
    }

    public void setStyleCardBean(StyleCardBean styleCardBean) {
        this.styleCardBean = styleCardBean;
    }

    public SubscribeBean getSubscribeBean() {
        return subscribeBean;
    }

    public String getSummary() {
        return summary;
    }

    public String getTally() {
        return tally;
    }

    public void setTally(String tally) {
        this.tally = tally;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The title to show in a flash row: this item's own title, or, when {@code articleFallback}
     * is set and it has none, its article's title.
     */
    public String getTitle(boolean articleFallback) {
        // Falls back only when three things hold: the flag is set, the item's own title is null or
        // empty, and an article bean exists. Example: title "" with article title "Rain" gives
        // "Rain" for true and "" for false. With articleBean null, the null or empty title is
        // returned unchanged.
        if (articleFallback && (title == null || title.isEmpty()) && articleBean != null) {
            return articleBean.getTitle();
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTopic() {
        return topic;
    }

    public NewsTopicBean getTopicBean() {
        return topicBean;
    }

    public String getTopicChildID() {
        return topicChildID;
    }

    public void setTopicChildID(String topicChildID) {
        this.topicChildID = topicChildID;
    }

    public TelevisionRadioProgramBean getTvRadioProgramBean() {
        return tvRadioProgramBean;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public UarDataBean getUarDataBean() {
        return uarDataBean;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isVideoNews() {
        return videoNews;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    /**
     * Rebuilds an item written by writeToParcel. Each read must have the same type and position as
     * its write, because a Parcel carries no field names, and one missing or extra read shifts
     * every value after it.
     */
    protected NewsItemBean(Parcel in) {
        // Each boolean comes back from one byte, where any non-zero byte is true. The 1 written
        // for true reads as true, and 0 reads as false.
        NRR = in.readByte() != 0;
        activity = in.readByte() != 0;
        // readValue first reads the type tag that writeValue stored before the object, so a bean
        // written as null comes back null. The class loader is used to find bean classes while
        // they are rebuilt.
        advertBean = (AdvertBean) in.readValue(getClass().getClassLoader());
        articleBean = (NewsArticleBean) in.readValue(getClass().getClassLoader());
        audio = in.readByte() != 0;
        carouselColor = in.readString();
        carouselDesc = in.readString();
        carouselImg = in.readString();
        carouselImgUrl = in.readString();
        carouselPicRatio = in.readString();
        carouselPublishTime = in.readString();
        carouselThemeColor = in.readString();
        carouselTitle = in.readString();
        carouselVideo = in.readString();
        channelCoverImg = in.readString();
        channelId = in.readString();
        channelName = in.readString();
        check = in.readByte() != 0;
        cityPostBean = (CityPostBean) in.readValue(getClass().getClassLoader());
        combinationNews = in.readByte() != 0;
        comment = in.readByte() != 0;
        commentCount = in.readInt();
        contentId = in.readString();
        contentType = in.readInt();
        dep = in.readByte() != 0;
        detailSiteId = in.readString();
        eedsBox = in.readInt();
        fixed = in.readByte() != 0;
        gzBankUrl = in.readString();
        id = in.readString();
        isChild = in.readInt();
        isTop = in.readInt();
        // The cast cannot be checked at run time because of generic erasure. A list written with
        // writeValue is read back as an ArrayList whose elements are read with the given class
        // loader.
        leaderCardBeans = (List<LeaderBean>) in.readValue(getClass().getClassLoader());
        listpattern = in.readInt();
        liveBean = (NewsLiveBean) in.readValue(getClass().getClassLoader());
        liveCount = in.readInt();
        longTitle = in.readString();
        mCarouselImg_s = in.readString();
        mCoverImg_s = in.readString();
        mListpattern = in.readInt();
        mediaBean = (MediaBean) in.readValue(getClass().getClassLoader());
        mediaDetailPraiseCount = in.readString();
        mediaId = in.readString();
        miniProgramBean = (MiniProgramBean) in.readValue(getClass().getClassLoader());
        moVideoPath = in.readString();
        newLiveBean = (LiveNewBean) in.readValue(getClass().getClassLoader());
        newLiveLink = in.readByte() != 0;
        // Same pattern as leaderCardBeans: an ArrayList comes back, and its NewsBankWealthBean
        // elements are read with this class's loader as well.
        newsBankWealthBeans = (List<NewsBankWealthBean>) in.readValue(getClass().getClassLoader());
        newsIsPraise = in.readInt();
        newsRecommBean = (NewsRecommBean) in.readValue(getClass().getClassLoader());
        notShowCarouseTitle = in.readByte() != 0;
        otherSiteResult = (OtherSiteResult) in.readValue(getClass().getClassLoader());
        // Read with PageInfoBean's class loader to pair with writeParcelable, which stores the
        // class name before the contents. A null written there reads back as null.
        pageInfoBean = in.readParcelable(com.dravator.module_uar.bean.param.PageInfoBean.class.getClassLoader());
        payAmount = in.readInt();
        playUrl = in.readString();
        position = in.readInt();
        post = in.readByte() != 0;
        praise = in.readByte() != 0;
        praiseCount = in.readInt();
        publishTime = in.readString();
        radioAndTelevision = in.readByte() != 0;
        radioAndTelevisionProgram = in.readByte() != 0;
        radioTelevisionBean = (RadioTelevisionBean) in.readValue(getClass().getClassLoader());
        readTime = in.readString();
        recommend = in.readByte() != 0;
        result = (OtherSiteResult) in.readValue(getClass().getClassLoader());
        select = in.readByte() != 0;
        serviceBean = (ServiceBean) in.readValue(getClass().getClassLoader());
        shareCount = in.readInt();
        shield = in.readByte() != 0;
        signType = in.readInt();
        siteId = in.readString();
        // readValue restores the Integer from its own tag, and a null that was written comes back
        // as null rather than 0.
        sort = (Integer) in.readValue(Integer.class.getClassLoader());
        sourceName = in.readString();
        sourceUrl = in.readString();
        state = in.readInt();
        styleCardBean = (StyleCardBean) in.readValue(getClass().getClassLoader());
        subscribeBean = (SubscribeBean) in.readValue(getClass().getClassLoader());
        summary = in.readString();
        tally = in.readString();
        title = in.readString();
        topic = in.readByte() != 0;
        topicBean = (NewsTopicBean) in.readValue(getClass().getClassLoader());
        topicChildID = in.readString();
        tvRadioProgramBean = (TelevisionRadioProgramBean) in.readValue(getClass().getClassLoader());
        txt = in.readString();
        uarDataBean = (UarDataBean) in.readValue(getClass().getClassLoader());
        url = in.readString();
        video = in.readByte() != 0;
        videoNews = in.readByte() != 0;
        // Must stay the last read, pairing with the final writeInt in writeToParcel.
        visitCount = in.readInt();
    }

    /**
     * Writes every field in declaration order: booleans as one byte of 1 or 0, strings with
     * writeString (null allowed), ints with writeInt, and nested beans and lists with writeValue,
     * which stores a type tag first. Each such bean must be a type writeValue supports, such as
     * Parcelable or Serializable, or writing throws a RuntimeException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: NRR true is written as byte 1 and reads back as true, because the constructor
        // tests the byte against 0.
        dest.writeByte((byte) (NRR ? 1 : 0));
        dest.writeByte((byte) (activity ? 1 : 0));
        dest.writeValue(advertBean);
        dest.writeValue(articleBean);
        dest.writeByte((byte) (audio ? 1 : 0));
        dest.writeString(carouselColor);
        dest.writeString(carouselDesc);
        dest.writeString(carouselImg);
        dest.writeString(carouselImgUrl);
        dest.writeString(carouselPicRatio);
        dest.writeString(carouselPublishTime);
        dest.writeString(carouselThemeColor);
        dest.writeString(carouselTitle);
        dest.writeString(carouselVideo);
        dest.writeString(channelCoverImg);
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeByte((byte) (check ? 1 : 0));
        dest.writeValue(cityPostBean);
        dest.writeByte((byte) (combinationNews ? 1 : 0));
        dest.writeByte((byte) (comment ? 1 : 0));
        dest.writeInt(commentCount);
        dest.writeString(contentId);
        dest.writeInt(contentType);
        dest.writeByte((byte) (dep ? 1 : 0));
        dest.writeString(detailSiteId);
        dest.writeInt(eedsBox);
        dest.writeByte((byte) (fixed ? 1 : 0));
        dest.writeString(gzBankUrl);
        dest.writeString(id);
        dest.writeInt(isChild);
        dest.writeInt(isTop);
        // writeValue writes a List element by element, each one again through writeValue, so every
        // LeaderBean must itself be a supported type.
        dest.writeValue(leaderCardBeans);
        dest.writeInt(listpattern);
        dest.writeValue(liveBean);
        dest.writeInt(liveCount);
        dest.writeString(longTitle);
        dest.writeString(mCarouselImg_s);
        dest.writeString(mCoverImg_s);
        dest.writeInt(mListpattern);
        dest.writeValue(mediaBean);
        dest.writeString(mediaDetailPraiseCount);
        dest.writeString(mediaId);
        dest.writeValue(miniProgramBean);
        dest.writeString(moVideoPath);
        dest.writeValue(newLiveBean);
        dest.writeByte((byte) (newLiveLink ? 1 : 0));
        dest.writeValue(newsBankWealthBeans);
        dest.writeInt(newsIsPraise);
        dest.writeValue(newsRecommBean);
        dest.writeByte((byte) (notShowCarouseTitle ? 1 : 0));
        dest.writeValue(otherSiteResult);
        // flags is passed through, so the nested Parcelable sees the same write flags as this
        // item.
        dest.writeParcelable(pageInfoBean, flags);
        dest.writeInt(payAmount);
        dest.writeString(playUrl);
        dest.writeInt(position);
        dest.writeByte((byte) (post ? 1 : 0));
        dest.writeByte((byte) (praise ? 1 : 0));
        dest.writeInt(praiseCount);
        dest.writeString(publishTime);
        dest.writeByte((byte) (radioAndTelevision ? 1 : 0));
        dest.writeByte((byte) (radioAndTelevisionProgram ? 1 : 0));
        dest.writeValue(radioTelevisionBean);
        dest.writeString(readTime);
        dest.writeByte((byte) (recommend ? 1 : 0));
        dest.writeValue(result);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeValue(serviceBean);
        dest.writeInt(shareCount);
        dest.writeByte((byte) (shield ? 1 : 0));
        dest.writeInt(signType);
        dest.writeString(siteId);
        // Uses writeValue instead of writeInt so that a null sort survives; readValue in the
        // constructor restores it.
        dest.writeValue(sort);
        dest.writeString(sourceName);
        dest.writeString(sourceUrl);
        dest.writeInt(state);
        dest.writeValue(styleCardBean);
        dest.writeValue(subscribeBean);
        dest.writeString(summary);
        dest.writeString(tally);
        dest.writeString(title);
        dest.writeByte((byte) (topic ? 1 : 0));
        dest.writeValue(topicBean);
        dest.writeString(topicChildID);
        dest.writeValue(tvRadioProgramBean);
        dest.writeString(txt);
        dest.writeValue(uarDataBean);
        dest.writeString(url);
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeByte((byte) (videoNews ? 1 : 0));
        // Final write; the Parcel constructor's last read takes this int.
        dest.writeInt(visitCount);
    }

    /**
     * Returning 0 declares that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final CREATOR field to rebuild items from a Parcel, for
     * example from intent extras or readParcelable. createFromParcel hands the work to the Parcel
     * constructor.
     */
    public static final Creator<NewsItemBean> CREATOR = new Creator<NewsItemBean>() {
        @Override
        public NewsItemBean createFromParcel(Parcel in) {
            return new NewsItemBean(in);
        }

        @Override
        public NewsItemBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new NewsItemBean[size];
        }
    };

    /** Whether the user has praised this item's media content. */
    public boolean mediaNewsIsPraise() {
        // Returns false when mediaBean is null. Otherwise only an isPraise value of exactly 1
        // counts, so 0 or 2 both give false.
        return mediaBean != null && mediaBean.getIsPraise() == 1;
    }

    /** Whether content of this type is a media-account (subscribe) item, opened through its media bean. */
    public static boolean isSubscribe(int contentType) {
        // Static, so callers can test a bare type number without an item. Example: 11 and 14 give
        // true, while 1 gives false.
        return contentType == 11 || contentType == 14;
    }

    /** Whether content of this type is an article, opened through its article bean. */
    public static boolean isArticle(int contentType) {
        // Only 1 counts. 11 gives false here and true in isSubscribe, so the two helpers never
        // both return true for the same type.
        return contentType == 1;
    }

    /**
     * The instance forms apply the static tests to this item's contentType. An item from the
     * no-argument constructor has type 0 and passes neither test until a type is set.
     */
    public boolean isSubscribe() {
        return isSubscribe(contentType);
    }

    public boolean isArticle() {
        return isArticle(contentType);
    }

    /** Whether the item's detail comes from this app's own site (no other detail site named). */
    public boolean fromSameOriginalSite() {
        // TextUtils.isEmpty treats null and "" alike, and TextUtils.equals accepts null on either
        // side. Example: detailSiteId null gives true, while "a" gives true only when getSiteId2()
        // also returns "a", and false otherwise.
        return TextUtils.isEmpty(detailSiteId) || TextUtils.equals(detailSiteId, AppThemeInstance.getInstance().getSiteId2());
    }

    /** Whether the item was published by this app's own site (no other site named). */
    public boolean fromSamePublishSite() {
        // Same test as fromSameOriginalSite but on siteId, so one item can get different answers.
        // Example: siteId empty and detailSiteId "b" makes this true, while fromSameOriginalSite
        // is true only if getSiteId2() returns "b".
        return TextUtils.isEmpty(siteId) || TextUtils.equals(siteId, AppThemeInstance.getInstance().getSiteId2());
    }

    /**
     * Static nested holder, so it needs no outer NewsItemBean instance. It does not implement
     * Parcelable, and detailJsonPath is its only field with a setter.
     */
    public static class LiveBean {
        private String begintime;
        private String detailJsonPath;
        private String mCoverImg_s;
        private int state;

        public String getBegintime() {
            return begintime;
        }

        public String getDetailJsonPath() {
            return detailJsonPath;
        }

        public void setDetailJsonPath(String detailJsonPath) {
            this.detailJsonPath = detailJsonPath;
        }

        public String getMCoverImg_s() {
            return mCoverImg_s;
        }

        public int getState() {
            return state;
        }
    }
}
