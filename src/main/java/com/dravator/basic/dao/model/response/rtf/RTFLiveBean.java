/*
 * Holds one live entry: ids, title, channel and program names, cover images, main and other URLs,
 * share URL, room id, chat and link settings, a record flag and record switch, and a type. Setters
 * let callers replace several of these after the bean is built. The class is Parcelable:
 * writeToParcel and the Parcel constructor process every field in the same declaration order, and
 * CREATOR is how Android rebuilds it.
 */
package com.dravator.basic.dao.model.response.rtf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "rtf live bean"; field names are the JSON keys.
 */
public class RTFLiveBean implements Parcelable {
    private String channelName;
    private int chatRoomType;
    private int chatType;
    private String coverImg;
    private String coverImg_s;
    private String createtime;
    private String id;
    private int isBroadcastImg;
    private int linkType;
    private String liveProgramName;
    /**
     * openRecord is the only boolean; it is parcelled as a byte because the reader uses readByte()
     * != 0.
     */
    private boolean openRecord;
    private String otherUrl;
    /**
     * recordSwitch has a setter but no getter in this class; it is still written to and read from
     * the parcel.
     */
    private String recordSwitch;
    private String roomId;
    private String shareUrl;
    private String title;
    private int type;
    private String url;

    /**
     * Leaves every field at its default so callers can populate it through the setters.
     */
    public RTFLiveBean() {
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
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

    public void setId(String id) {
        this.id = id;
    }

    public int getIsBroadcastImg() {
        return isBroadcastImg;
    }

    public void setIsBroadcastImg(int isBroadcastImg) {
        this.isBroadcastImg = isBroadcastImg;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLiveProgramName() {
        return liveProgramName;
    }

    public boolean isOpenRecord() {
        return openRecord;
    }

    public String getOtherUrl() {
        return otherUrl;
    }

    public void setRecordSwitch(String recordSwitch) {
        this.recordSwitch = recordSwitch;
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

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reads eighteen values in the order writeToParcel wrote them. One extra or missing read
     * shifts every later field, so both methods must change together.
     */
    protected RTFLiveBean(Parcel in) {
        channelName = in.readString();
        chatRoomType = in.readInt();
        chatType = in.readInt();
        coverImg = in.readString();
        coverImg_s = in.readString();
        createtime = in.readString();
        id = in.readString();
        isBroadcastImg = in.readInt();
        linkType = in.readInt();
        liveProgramName = in.readString();
        // Any non-zero byte reads as true; the writer only emits 1 or 0.
        openRecord = in.readByte() != 0;
        otherUrl = in.readString();
        recordSwitch = in.readString();
        roomId = in.readString();
        shareUrl = in.readString();
        title = in.readString();
        type = in.readInt();
        url = in.readString();
    }

    /**
     * The flags argument is not used, and every field is written unconditionally, so nulls are
     * stored as null strings rather than skipped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelName);
        dest.writeInt(chatRoomType);
        dest.writeInt(chatType);
        dest.writeString(coverImg);
        dest.writeString(coverImg_s);
        dest.writeString(createtime);
        dest.writeString(id);
        dest.writeInt(isBroadcastImg);
        dest.writeInt(linkType);
        dest.writeString(liveProgramName);
        // true becomes byte 1 and false byte 0, matching the readByte check in the constructor.
        dest.writeByte((byte) (openRecord ? 1 : 0));
        dest.writeString(otherUrl);
        dest.writeString(recordSwitch);
        dest.writeString(roomId);
        dest.writeString(shareUrl);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR; createFromParcel forwards to the
     * protected constructor.
     */
    public static final Creator<RTFLiveBean> CREATOR = new Creator<RTFLiveBean>() {
        @Override
        public RTFLiveBean createFromParcel(Parcel in) {
            return new RTFLiveBean(in);
        }

        @Override
        public RTFLiveBean[] newArray(int size) {
            return new RTFLiveBean[size];
        }
    };
}
