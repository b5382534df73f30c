/*
 * Holds one live stream entry from server data: its addresses, cover images, timing, state flags
 * and several strings whose names end in Json. It lets the entry travel between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor handle all thirty-five fields in the
 * same order, using writeLong/readLong for begintime, writeInt/readInt for the int fields and
 * writeString/readString for the rest. Four setters let a caller change detailJsonPath,
 * isAppointment, isCollect and liveReportJson after parsing, and those changes are kept when the
 * object is parcelled.
 */
package com.dravator.basic.dao.model.response.live;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "news live bean"; field names are the JSON keys.
 */
public class NewsLiveBean implements Parcelable {
    private String addressType;
    private String allTitle;
    /**
     * The only long field; it must be written with writeLong and read with readLong, since reading
     * it with readInt would misalign every field after it.
     */
    private long begintime;
    private String description;
    private String detailJsonPath;
    private String h5LiveAddress;
    /**
     * The flag fields are ints, not booleans, so they keep any number the server sends; this class
     * does not check their range.
     */
    private int hasPwd;
    private String id;
    private int isAppointment;
    private int isCheck;
    private int isCollect;
    private int isComment;
    private int isPraise;
    private int isShield;
    private int isWatchShow;
    /**
     * These ...Json fields are plain strings; this class neither parses nor checks them.
     */
    private String liveActivityJson;
    private String liveAdJson;
    private String liveAddress;
    private String liveAddressReserve;
    private String liveCommentJson;
    /**
     * One of the two Json-named values with a setter, so it can be replaced in place and the new
     * value is what gets parcelled.
     */
    private String liveReportJson;
    private String mCoverImg1_s;
    private String mCoverImg2_s;
    private String mCoverImg_s;
    private String noticeAddress;
    private int openPraise;
    private String playbackAddress;
    private String publishTime;
    private String pwd;
    private int showType;
    private int state;
    private String title;
    private int type;
    private String url;
    private String videoCover;

    public String getAddressType() {
        return addressType;
    }

    public String getAllTitle() {
        return allTitle;
    }

    public long getBegintime() {
        return begintime;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailJsonPath() {
        return detailJsonPath;
    }

    /**
     * Changing the path here changes what gets parcelled, since writeToParcel writes the current
     * field value.
     */
    public void setDetailJsonPath(String detailJsonPath) {
        this.detailJsonPath = detailJsonPath;
    }

    public String getH5LiveAddress() {
        return h5LiveAddress;
    }

    public int getHasPwd() {
        return hasPwd;
    }

    public String getId() {
        return id;
    }

    public int getIsAppointment() {
        return isAppointment;
    }

    /**
     * Lets a caller update the appointment flag in place, for example from 0 to 1, without parsing
     * the entry again.
     */
    public void setIsAppointment(int isAppointment) {
        this.isAppointment = isAppointment;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsCollect() {
        return isCollect;
    }

    /**
     * The same in-place update as setIsAppointment, for the collect flag.
     */
    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsShield() {
        return isShield;
    }

    public int getIsWatchShow() {
        return isWatchShow;
    }

    public String getLiveActivityJson() {
        return liveActivityJson;
    }

    public String getLiveAdJson() {
        return liveAdJson;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public String getLiveAddressReserve() {
        return liveAddressReserve;
    }

    public String getLiveCommentJson() {
        return liveCommentJson;
    }

    public String getLiveReportJson() {
        return liveReportJson;
    }

    public void setLiveReportJson(String liveReportJson) {
        this.liveReportJson = liveReportJson;
    }

    public String getMCoverImg1_s() {
        return mCoverImg1_s;
    }

    public String getMCoverImg2_s() {
        return mCoverImg2_s;
    }

    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public String getNoticeAddress() {
        return noticeAddress;
    }

    public int getOpenPraise() {
        return openPraise;
    }

    public String getPlaybackAddress() {
        return playbackAddress;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPwd() {
        return pwd;
    }

    public int getShowType() {
        return showType;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoCover() {
        return videoCover;
    }

    /**
     * Reads in exactly writeToParcel's order; a parcel holds only values, so a field read out of
     * place takes its neighbour's bytes. For example, reading hasPwd before h5LiveAddress would
     * take that string's length prefix as hasPwd and push every later read off position.
     */
    protected NewsLiveBean(Parcel in) {
        addressType = in.readString();
        allTitle = in.readString();
        begintime = in.readLong();
        description = in.readString();
        detailJsonPath = in.readString();
        h5LiveAddress = in.readString();
        hasPwd = in.readInt();
        id = in.readString();
        isAppointment = in.readInt();
        isCheck = in.readInt();
        isCollect = in.readInt();
        isComment = in.readInt();
        isPraise = in.readInt();
        isShield = in.readInt();
        isWatchShow = in.readInt();
        liveActivityJson = in.readString();
        liveAdJson = in.readString();
        liveAddress = in.readString();
        liveAddressReserve = in.readString();
        liveCommentJson = in.readString();
        liveReportJson = in.readString();
        mCoverImg1_s = in.readString();
        mCoverImg2_s = in.readString();
        mCoverImg_s = in.readString();
        noticeAddress = in.readString();
        openPraise = in.readInt();
        playbackAddress = in.readString();
        publishTime = in.readString();
        pwd = in.readString();
        showType = in.readInt();
        state = in.readInt();
        title = in.readString();
        type = in.readInt();
        url = in.readString();
        videoCover = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressType);
        dest.writeString(allTitle);
        // writeLong puts eight bytes here; the constructor must read them with readLong at the
        // same position.
        dest.writeLong(begintime);
        dest.writeString(description);
        dest.writeString(detailJsonPath);
        dest.writeString(h5LiveAddress);
        dest.writeInt(hasPwd);
        dest.writeString(id);
        dest.writeInt(isAppointment);
        dest.writeInt(isCheck);
        dest.writeInt(isCollect);
        dest.writeInt(isComment);
        dest.writeInt(isPraise);
        dest.writeInt(isShield);
        dest.writeInt(isWatchShow);
        dest.writeString(liveActivityJson);
        dest.writeString(liveAdJson);
        dest.writeString(liveAddress);
        dest.writeString(liveAddressReserve);
        dest.writeString(liveCommentJson);
        dest.writeString(liveReportJson);
        dest.writeString(mCoverImg1_s);
        dest.writeString(mCoverImg2_s);
        dest.writeString(mCoverImg_s);
        dest.writeString(noticeAddress);
        dest.writeInt(openPraise);
        dest.writeString(playbackAddress);
        dest.writeString(publishTime);
        dest.writeString(pwd);
        dest.writeInt(showType);
        dest.writeInt(state);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(videoCover);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild entries from a parcel, for example when this object is
     * passed as an Intent extra or restored from saved state.
     */
    public static final Creator<NewsLiveBean> CREATOR = new Creator<NewsLiveBean>() {
        @Override
        public NewsLiveBean createFromParcel(Parcel in) {
            return new NewsLiveBean(in);
        }

        @Override
        public NewsLiveBean[] newArray(int size) {
            return new NewsLiveBean[size];
        }
    };
}
