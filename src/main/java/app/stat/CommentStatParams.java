/*
 * Plain holder of the values an event reports, filled through setters. Several setters are aliases
 * that write the same field, so whichever of them runs last decides the value. setCoverImg writes
 * coverImage; setContentId and setNewsId write id; setContentTitle and setNewsTitle write title;
 * setPageUrl writes url.
 */
package app.stat;

/**
 * What an analytics event says about a content item: its id, title, link, publish time, channel
 * and cover, and for a share its publish time and picture.
 */
public class CommentStatParams {
    private String id;
    private String title;
    private String url;
    private String publishTime;
    private String channelId;
    private String coverImage;
    /**
     * This field is separate from publishTime: setting either one leaves the other as it was.
     */
    private String pubTime;
    private String sharePic;
    /**
     * Stays 0 when no setter is called, and the same holds for pageType.
     */
    private int contentType;
    private int pageType;
    private String channelName;
    private String source;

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

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /** Same as {@link #setCoverImage(String)}, as the detail screens spell it. */
    public void setCoverImg(String coverImg) {
        this.coverImage = coverImg;
    }

    public String getCoverImg() {
        return coverImage;
    }

    /** The names the comment pages set: content/news id and title are the id and title. */
    public void setContentId(String contentId) {
        // This writes the same id as setId and setNewsId, so the last of the three to run decides
        // the value.
        this.id = contentId;
    }

    public void setNewsId(String newsId) {
        this.id = newsId;
    }

    public void setContentTitle(String contentTitle) {
        // This writes the same title as setTitle and setNewsTitle, with the same rule that the
        // last call wins.
        this.title = contentTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.title = newsTitle;
    }

    /**
     * The page url and url share one field, so getUrl returns whichever was set last.
     */
    public void setPageUrl(String pageUrl) {
        this.url = pageUrl;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }
}
