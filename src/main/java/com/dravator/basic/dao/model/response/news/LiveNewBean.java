/*
 * Describes one live broadcast item (channel, covers, HLS stream, state, titles, replay and share
 * links, and times) and passes it between components as a Parcelable. Only the channel id and
 * name, the cover image, mCoverImg_s and mListpattern have setters; the other fields have no
 * setters. writeToParcel and the Parcel constructor walk the same 19 fields in the same order.
 * showLiveCoverInfo derives a single display flag from liveState.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "live new bean"; field names are the JSON keys.
 */
public class LiveNewBean implements Parcelable {
    private String channelId;
    private String channelName;
    private String coverImg;
    private String hlsUrl;
    private String id;
    private String liveBackgroundImg;
    private String liveCoverImg;
    private String liveIcon;
    /**
     * Read by showLiveCoverInfo, which tests only for 2. Any other value, including the default 0
     * when the key is absent, makes it return false.
     */
    private int liveState;
    private String liveTitle;
    private String liveUserName;
    /**
     * mCoverImg_s and mListpattern have setters but no getters, so these two values leave the
     * object only through writeToParcel.
     */
    private String mCoverImg_s;
    private String mListpattern;
    private String publishTime;
    private String reviewTitle;
    private String reviewUrl;
    private String shareUrl;
    private String startTime;
    private String title;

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

    public String getHlsUrl() {
        return hlsUrl;
    }

    public String getId() {
        return id;
    }

    public String getLiveBackgroundImg() {
        return liveBackgroundImg;
    }

    public String getLiveCoverImg() {
        return liveCoverImg;
    }

    public String getLiveIcon() {
        return liveIcon;
    }

    /** Whether a short-video feed shows this live's "enter the live room" info: while it is on air (liveState 2). */
    public boolean showLiveCoverInfo() {
        // Example: liveState 2 gives true, while 0, 1 or 3 give false.
        return liveState == 2;
    }

    public int getLiveState() {
        return liveState;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveUserName() {
        return liveUserName;
    }

    public void setmCoverImg_s(String mCoverImg_s) {
        this.mCoverImg_s = mCoverImg_s;
    }

    public void setmListpattern(String mListpattern) {
        this.mListpattern = mListpattern;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getReviewTitle() {
        return reviewTitle;
    }

    public String getReviewUrl() {
        return reviewUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads the 19 fields in the exact order writeToParcel writes them. liveState is the only int,
     * ninth in the sequence, so inserting a field on one side alone would make every later read
     * take the wrong value or type.
     */
    protected LiveNewBean(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
        coverImg = in.readString();
        hlsUrl = in.readString();
        id = in.readString();
        liveBackgroundImg = in.readString();
        liveCoverImg = in.readString();
        liveIcon = in.readString();
        liveState = in.readInt();
        liveTitle = in.readString();
        liveUserName = in.readString();
        mCoverImg_s = in.readString();
        mListpattern = in.readString();
        publishTime = in.readString();
        reviewTitle = in.readString();
        reviewUrl = in.readString();
        shareUrl = in.readString();
        startTime = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(coverImg);
        dest.writeString(hlsUrl);
        dest.writeString(id);
        dest.writeString(liveBackgroundImg);
        dest.writeString(liveCoverImg);
        dest.writeString(liveIcon);
        // Kept as writeInt to match readInt in the constructor; changing the type here means
        // changing it there too.
        dest.writeInt(liveState);
        dest.writeString(liveTitle);
        dest.writeString(liveUserName);
        dest.writeString(mCoverImg_s);
        dest.writeString(mListpattern);
        dest.writeString(publishTime);
        dest.writeString(reviewTitle);
        dest.writeString(reviewUrl);
        dest.writeString(shareUrl);
        dest.writeString(startTime);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel and Bundle look up this exact public static field named CREATOR to rebuild the
     * object; without it, unparcelling fails.
     */
    public static final Creator<LiveNewBean> CREATOR = new Creator<LiveNewBean>() {
        @Override
        public LiveNewBean createFromParcel(Parcel in) {
            return new LiveNewBean(in);
        }

        @Override
        public LiveNewBean[] newArray(int size) {
            return new LiveNewBean[size];
        }
    };
}
