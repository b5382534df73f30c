/*
 * Collects what a share needs from one of several content types. Each static getShareInfo overload
 * builds a new instance, copies the fields that its source has and leaves the rest at null, 0 or
 * false. The overloads with channel arguments first build the plain copy and then overwrite the
 * channel id and name. Callers then adjust the result through its public fields or setters and
 * pass it on, for example into a SharePosterBean. The bitmap is transient, so it lives only in
 * memory.
 */
package com.dravator.basic.dao.model.others;

import android.graphics.Bitmap;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.dao.model.response.strait.PostData;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import java.util.List;

/**
 * What the share sheet shares: title, summary, URL, pictures and the content it came from.
 */
public class ShareInfo {
    private String author;
    /**
     * Transient, so Java serialization and Gson's default settings skip the in-memory picture; it
     * comes back null after the object is rebuilt from either.
     */
    public transient Bitmap bitmap;
    private String channelId;
    private String channelName;
    private String coverImg;
    /**
     * The small cover. The media-account and channel factories also use it as sharePic, and the
     * article detail factory never sets it.
     */
    private String coverImg_s;
    /**
     * Public and false unless a caller sets it; no factory touches it.
     */
    public boolean hideReport;
    public String id;
    /**
     * An int copied from the source's getIsCollect; the channel, post and bridge factories leave
     * it at 0.
     */
    public int isCollect;
    private LocalLifePostImageCallback localLifePostImageCallback;
    /**
     * One int behind two accessor pairs, getmListPattern/setmListPattern and
     * getMListPattern/setMListPattern, so either spelling reads or writes the same value.
     */
    private int mListPattern;
    private int mediaCheckState;
    private String mediaId;
    /**
     * The mini fields, like hideReport, are public and set by no factory here, so they stay null
     * until a caller assigns them.
     */
    public String minId;
    public String minPath;
    public String minType;
    public String miniIcon;
    public String miniIntroduction;
    private String pubTime;
    private List<ActivitySignInRuleBean.SceneBean> sceneList;
    public String sharePic;
    private String sharePoster;
    public String shareSummary;
    public String shareTitle;
    public String shareUrl;
    /**
     * Copied from the source's content type or type; the post and bridge factories leave it at 0.
     */
    public int type;
    private String videoUrl;

    public String getAuthor() {
        return author;
    }

    public Bitmap getBitmap() {
        return bitmap;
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

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCoverImg_s() {
        return coverImg_s;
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

    public LocalLifePostImageCallback getLocalLifePostImageCallback() {
        return localLifePostImageCallback;
    }

    public int getmListPattern() {
        return mListPattern;
    }

    public void setmListPattern(int mListPattern) {
        this.mListPattern = mListPattern;
    }

    public int getMListPattern() {
        return mListPattern;
    }

    public void setMListPattern(int mListPattern) {
        this.mListPattern = mListPattern;
    }

    public int getMediaCheckState() {
        return mediaCheckState;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    /** The link a poster's QR code opens: the shared page's own link. */
    public String getRemoveDetailParamShareUrl() {
        return shareUrl;
    }

    public List<ActivitySignInRuleBean.SceneBean> getSceneList() {
        return sceneList;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getSharePoster() {
        return sharePoster;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The link shared for one article when its page asks for a single share. The page's own link
     * is kept; an empty one falls back to nothing.
     */
    public static String convertDetailShareUrl(String shareUrl, int contentType, String id, boolean isLink, int openPraise) {
        // A null link becomes the empty string and any other link is returned unchanged, so
        // callers always get a non-null value.
        return shareUrl == null ? "" : shareUrl;
    }

    /** Share data of a media-account item. */
    public static ShareInfo getShareInfo(MediaBean bean) {
        // Only this overload sets mediaId and mediaCheckState. sharePic reuses the small cover,
        // and no sharePoster is set.
        ShareInfo info = new ShareInfo();
        info.id = bean.getId();
        info.type = bean.getContentType();
        info.shareTitle = bean.getTitle();
        info.shareSummary = bean.getDescription();
        info.shareUrl = bean.getUrl();
        info.coverImg = bean.getCoverImg();
        info.coverImg_s = bean.getCoverImg_s();
        info.sharePic = bean.getCoverImg_s();
        info.mediaId = bean.getMediaId();
        info.channelId = bean.getChannelId();
        info.channelName = bean.getChannelName();
        info.isCollect = bean.getIsCollect();
        info.pubTime = bean.getPublishTime();
        info.author = bean.getAuthor();
        info.videoUrl = bean.getPlayUrl();
        info.mediaCheckState = bean.getState();
        return info;
    }

    /** Share data of an article. */
    public static ShareInfo getShareInfo(NewsArticleBean bean) {
        // Unlike the media overload, sharePic comes from the bean's own share picture
        // (getSharePic_s) and sharePoster is filled, while mediaId stays null.
        ShareInfo info = new ShareInfo();
        info.id = bean.getId();
        info.type = bean.getContentType();
        info.shareTitle = bean.getTitle();
        info.shareSummary = bean.getDescription();
        info.shareUrl = bean.getUrl();
        info.coverImg = bean.getCoverImg();
        info.coverImg_s = bean.getCoverImg_s();
        info.sharePic = bean.getSharePic_s();
        info.sharePoster = bean.getSharePoster();
        info.channelId = bean.getChannelId();
        info.channelName = bean.getChannelName();
        info.isCollect = bean.getIsCollect();
        info.pubTime = bean.getPublishTime();
        info.author = bean.getAuthor();
        info.videoUrl = bean.getPlayUrl();
        return info;
    }

    /** Share data of an article, with the channel it is shown in. */
    public static ShareInfo getShareInfo(String channelId, String channelName, NewsArticleBean bean) {
        // The channel values replace the bean's even when they are null, so passing null clears
        // the channel the article carried.
        ShareInfo info = getShareInfo(bean);
        info.channelId = channelId;
        info.channelName = channelName;
        return info;
    }

    /** Share data of a radio or TV channel. */
    public static ShareInfo getShareInfo(RTFLiveBean bean) {
        // The link is the bean's share URL rather than a page URL. No summary, author or publish
        // time is copied, so those stay null.
        ShareInfo info = new ShareInfo();
        info.id = bean.getId();
        info.type = bean.getType();
        info.shareTitle = bean.getTitle();
        info.shareUrl = bean.getShareUrl();
        info.coverImg = bean.getCoverImg();
        info.coverImg_s = bean.getCoverImg_s();
        info.sharePic = bean.getCoverImg_s();
        info.channelName = bean.getChannelName();
        return info;
    }

    /** Share data of an article detail. */
    public static ShareInfo getShareInfo(ArticleDetailResult bean) {
        // Same mapping as the article overload, except that coverImg_s is not copied, so
        // getCoverImg_s returns null for detail-based shares.
        ShareInfo info = new ShareInfo();
        info.id = bean.getId();
        info.type = bean.getContentType();
        info.shareTitle = bean.getTitle();
        info.shareSummary = bean.getDescription();
        info.shareUrl = bean.getUrl();
        info.coverImg = bean.getCoverImg();
        info.sharePic = bean.getSharePic_s();
        info.sharePoster = bean.getSharePoster();
        info.channelId = bean.getChannelId();
        info.channelName = bean.getChannelName();
        info.isCollect = bean.getIsCollect();
        info.pubTime = bean.getPublishTime();
        info.author = bean.getAuthor();
        info.videoUrl = bean.getPlayUrl();
        return info;
    }

    /** Share data of an article detail, with the channel it is shown in. */
    public static ShareInfo getShareInfo(String channelId, String channelName, ArticleDetailResult bean) {
        // As with the article version, null channel arguments overwrite and clear the detail's
        // channel.
        ShareInfo info = getShareInfo(bean);
        info.channelId = channelId;
        info.channelName = channelName;
        return info;
    }

    /** Share data of a live broadcast. */
    public static ShareInfo getShareInfo(NewsLiveBean bean) {
        // The video cover serves as both cover and share picture, and type comes from getType.
        // Channel, author and video URL stay null.
        ShareInfo info = new ShareInfo();
        info.id = bean.getId();
        info.type = bean.getType();
        info.shareTitle = bean.getTitle();
        info.shareSummary = bean.getDescription();
        info.shareUrl = bean.getUrl();
        info.coverImg = bean.getVideoCover();
        info.sharePic = bean.getVideoCover();
        info.isCollect = bean.getIsCollect();
        info.pubTime = bean.getPublishTime();
        return info;
    }

    /** Share data of a community post. */
    public static ShareInfo getShareInfo(PostData bean) {
        // Only id, title and the post text as summary are set, so shareUrl and sharePic are null
        // and type is 0.
        ShareInfo info = new ShareInfo();
        info.id = bean.getId();
        info.shareTitle = bean.getTitle();
        info.shareSummary = bean.getContent();
        return info;
    }

    /** Share data that a web page hands over through its JS bridge. */
    public static ShareInfo getShareInfo(com.dravator.client.bridge.data.ShareData bean) {
        // The page supplies its own image URL as sharePic. No cover or type is set, so coverImg is
        // null and type is 0.
        ShareInfo info = new ShareInfo();
        info.id = bean.getId();
        info.shareTitle = bean.getTitle();
        info.shareSummary = bean.getSummary();
        info.shareUrl = bean.getUrl();
        info.sharePic = bean.getImageUrl();
        return info;
    }

    /**
     * Makes the poster image for a local-life share (type 1004).
     */
    public interface LocalLifePostImageCallback {
        void getPostImage();
    }
}
