/*
 * Holds one program entry: ids, channel and share URLs, chat settings, a room id, start and end
 * times, a countdown string and an optional nested RftProgramNewsListResponse. Every field has a
 * getter. Setters exist only for the times, countdown, type and nested data, which lets callers
 * adjust those after the bean is built. The class is Parcelable: writeToParcel and the Parcel
 * constructor walk the fields in one fixed order, and CREATOR is what Android calls to rebuild it.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import com.dravator.basic.dao.model.response.rtf.RftProgramNewsListResponse;

/**
 * Server data "television radio program bean"; field names are the JSON keys.
 */
public class TelevisionRadioProgramBean implements Parcelable {
    private String channelId;
    private String channelLiveUrl;
    private int chatRoomType;
    private int chatType;
    private String code;
    private String cover_s;
    /**
     * Both endTime and startTime are longs and are parcelled with writeLong/readLong. Switching
     * either side to an int call would misalign every field read after it.
     */
    private long endTime;
    private String id;
    private int isClose;
    private String liveCountDown;
    private String programName;
    private RftProgramNewsListResponse programVodData;
    private String roomId;
    private String shareUrl;
    private long startTime;
    private int type;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelLiveUrl() {
        return channelLiveUrl;
    }

    public int getChatRoomType() {
        return chatRoomType;
    }

    public int getChatType() {
        return chatType;
    }

    public String getCode() {
        return code;
    }

    public String getCover_s() {
        return cover_s;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public int getIsClose() {
        return isClose;
    }

    public String getLiveCountDown() {
        return liveCountDown;
    }

    public void setLiveCountDown(String liveCountDown) {
        this.liveCountDown = liveCountDown;
    }

    public String getProgramName() {
        return programName;
    }

    public RftProgramNewsListResponse getProgramVodData() {
        return programVodData;
    }

    public void setProgramVodData(RftProgramNewsListResponse programVodData) {
        this.programVodData = programVodData;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The only declared constructor, and it is protected. It reads the fields in exactly the order
     * and kinds writeToParcel used: strings, ints, longs and one tagged value.
     */
    protected TelevisionRadioProgramBean(Parcel in) {
        channelId = in.readString();
        channelLiveUrl = in.readString();
        chatRoomType = in.readInt();
        chatType = in.readInt();
        code = in.readString();
        cover_s = in.readString();
        endTime = in.readLong();
        id = in.readString();
        isClose = in.readInt();
        liveCountDown = in.readString();
        programName = in.readString();
        // The only nested object here. readValue rebuilds it with this class's loader from the
        // type tag writeValue stored, and returns null if null was written.
        programVodData = (RftProgramNewsListResponse) in.readValue(getClass().getClassLoader());
        roomId = in.readString();
        shareUrl = in.readString();
        startTime = in.readLong();
        type = in.readInt();
    }

    /**
     * The sequence of calls here is the parcel format. Keep it identical to the constructor
     * whenever a field is added, removed or retyped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelLiveUrl);
        dest.writeInt(chatRoomType);
        dest.writeInt(chatType);
        dest.writeString(code);
        dest.writeString(cover_s);
        dest.writeLong(endTime);
        dest.writeString(id);
        dest.writeInt(isClose);
        dest.writeString(liveCountDown);
        dest.writeString(programName);
        dest.writeValue(programVodData);
        dest.writeString(roomId);
        dest.writeString(shareUrl);
        dest.writeLong(startTime);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The entry point Android uses to unparcel this bean; createFromParcel forwards to the
     * protected constructor.
     */
    public static final Creator<TelevisionRadioProgramBean> CREATOR = new Creator<TelevisionRadioProgramBean>() {
        @Override
        public TelevisionRadioProgramBean createFromParcel(Parcel in) {
            return new TelevisionRadioProgramBean(in);
        }

        @Override
        public TelevisionRadioProgramBean[] newArray(int size) {
            return new TelevisionRadioProgramBean[size];
        }
    };
}
