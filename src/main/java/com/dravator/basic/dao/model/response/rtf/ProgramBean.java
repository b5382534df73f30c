/*
 * Holds one program's id, name, channel id, two cover images, room id, share URL, chat settings, a
 * living flag and a type. Setters exist only for the channel id and id. The class is Parcelable:
 * writeToParcel flattens the fields in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.dravator.basic.dao.model.response.rtf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "program bean"; field names are the JSON keys.
 */
public class ProgramBean implements Parcelable {
    private String channelId;
    private int chatRoomType;
    private int chatType;
    private String cover;
    private String cover_s;
    private String id;
    /**
     * isLiving is an int, not a boolean, so it is parcelled with writeInt/readInt; changing its
     * type means changing both sides.
     */
    private int isLiving;
    private String programName;
    private String roomId;
    private String shareUrl;
    private int type;

    /**
     * Leaves every field at its default; only channelId and id can be filled afterwards through
     * setters in this class.
     */
    public ProgramBean() {
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getChatRoomType() {
        return chatRoomType;
    }

    public int getChatType() {
        return chatType;
    }

    public String getCover() {
        return cover;
    }

    public String getCover_s() {
        return cover_s;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsLiving() {
        return isLiving;
    }

    public String getProgramName() {
        return programName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getType() {
        return type;
    }

    /**
     * Reads string, int, int, string, string, string, int, string, string, string, int. This
     * matches writeToParcel one for one; parcels carry no names, so the order is the only link
     * between the two.
     */
    protected ProgramBean(Parcel in) {
        channelId = in.readString();
        chatRoomType = in.readInt();
        chatType = in.readInt();
        cover = in.readString();
        cover_s = in.readString();
        id = in.readString();
        isLiving = in.readInt();
        programName = in.readString();
        roomId = in.readString();
        shareUrl = in.readString();
        type = in.readInt();
    }

    /**
     * Any new field must be appended here and in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeInt(chatRoomType);
        dest.writeInt(chatType);
        dest.writeString(cover);
        dest.writeString(cover_s);
        dest.writeString(id);
        dest.writeInt(isLiving);
        dest.writeString(programName);
        dest.writeString(roomId);
        dest.writeString(shareUrl);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a ProgramBean, for example when it is read out of
     * a Bundle or Intent.
     */
    public static final Creator<ProgramBean> CREATOR = new Creator<ProgramBean>() {
        @Override
        public ProgramBean createFromParcel(Parcel in) {
            return new ProgramBean(in);
        }

        @Override
        public ProgramBean[] newArray(int size) {
            return new ProgramBean[size];
        }
    };
}
