/*
 * Describes a radio or TV item: channel, program and chat-room data, cover images, share and play
 * addresses, and a type code. It can be built empty with the public constructor and filled through
 * six setters, or rebuilt from a Parcel. The Parcel constructor and writeToParcel go through the
 * same 19 fields in the same order, with three writeInt calls mixed among sixteen writeString
 * calls, so the position of each int is part of the parcel format.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "radio television bean"; field names are the JSON keys.
 */
public class RadioTelevisionBean implements Parcelable {
    private String channelId;
    private String channelName;
    private int chatRoomType;
    private int chatType;
    private String coverImg;
    private String coverImg_s;
    private String createtime;
    private String id;
    private String liveProgramName;
    private String path;
    private String programId;
    private String recordSwitch;
    private String roomId;
    private String shareUrl;
    private String summary;
    private String title;
    private int type;
    private String url;
    private String vodId;

    /**
     * Starts with every string null and chatRoomType, chatType and type at 0.
     */
    public RadioTelevisionBean() {
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Only channelId, coverImg, liveProgramName, programId, shareUrl and type can be changed after
     * creation. The other fields keep the values they were given.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChatRoomType() {
        return chatRoomType;
    }

    public int getChatType() {
        return chatType;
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

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public String getLiveProgramName() {
        return liveProgramName;
    }

    public void setLiveProgramName(String liveProgramName) {
        this.liveProgramName = liveProgramName;
    }

    public String getPath() {
        return path;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getRecordSwitch() {
        return recordSwitch;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getVodId() {
        return vodId;
    }

    /**
     * Reads the 19 fields in declaration order, matching writeToParcel. For example, the third and
     * fourth values are the ints chatRoomType and chatType; reading them with readString would
     * misalign every field after them.
     */
    protected RadioTelevisionBean(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
        chatRoomType = in.readInt();
        chatType = in.readInt();
        coverImg = in.readString();
        coverImg_s = in.readString();
        createtime = in.readString();
        id = in.readString();
        liveProgramName = in.readString();
        path = in.readString();
        programId = in.readString();
        recordSwitch = in.readString();
        roomId = in.readString();
        shareUrl = in.readString();
        summary = in.readString();
        title = in.readString();
        // type is the last int in the parcel and sits between title and url.
        type = in.readInt();
        url = in.readString();
        vodId = in.readString();
    }

    /**
     * A new field must be written here and read in the constructor at the same position. Strings
     * may be null, but ints always carry a value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeInt(chatRoomType);
        dest.writeInt(chatType);
        dest.writeString(coverImg);
        dest.writeString(coverImg_s);
        dest.writeString(createtime);
        dest.writeString(id);
        dest.writeString(liveProgramName);
        dest.writeString(path);
        dest.writeString(programId);
        dest.writeString(recordSwitch);
        dest.writeString(roomId);
        dest.writeString(shareUrl);
        dest.writeString(summary);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(vodId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel passes the parcel to the protected constructor.
     */
    public static final Creator<RadioTelevisionBean> CREATOR = new Creator<RadioTelevisionBean>() {
        @Override
        public RadioTelevisionBean createFromParcel(Parcel in) {
            return new RadioTelevisionBean(in);
        }

        @Override
        public RadioTelevisionBean[] newArray(int size) {
            return new RadioTelevisionBean[size];
        }
    };
}
