/*
 * Describes one on-demand program and round-trips through Android Parcels. Most fields come from
 * JSON binding, while a few setters let callers build or adjust an entry locally. progress and
 * readTime are kept only for play history. The Parcel constructor and writeToParcel handle the
 * same nineteen fields in the same order, which is how the two stay in step.
 */
package com.dravator.basic.dao.model.response.rtf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "vod program bean"; field names are the JSON keys.
 */
public class VodProgramBean implements Parcelable {
    private String channelId;
    private int chatRoomType;
    private int chatType;
    private String coverImg;
    private String createtime;
    private String id;
    private long length;
    private String path;
    private String period;
    private String playUrl;
    private String programId;
    private String roomId;
    private boolean select;
    private String shareUrl;
    private String summary;
    private String title;
    private int type;

    /**
     * An explicit no-argument constructor is needed because declaring the Parcel constructor
     * removes Java's implicit one. Without it, `new VodProgramBean()` would not compile.
     */
    public VodProgramBean() {
    }

    public String getChannelId() {
        return channelId;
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

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getLength() {
        return length;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPeriod() {
        return period;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getProgramId() {
        return programId;
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isSelect() {
        return select;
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

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Where the listener stopped (ms) and when, kept in the radio play history; not sent by the server. */
    private long progress;
    private long readTime;

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in only one method shifts every later value, for example a string read where an int
     * was written, which corrupts the object or throws.
     */
    protected VodProgramBean(Parcel in) {
        channelId = in.readString();
        chatRoomType = in.readInt();
        chatType = in.readInt();
        coverImg = in.readString();
        createtime = in.readString();
        id = in.readString();
        length = in.readLong();
        path = in.readString();
        period = in.readString();
        playUrl = in.readString();
        programId = in.readString();
        roomId = in.readString();
        // select travels as one byte: writeToParcel stores 1 for true and 0 for false. Any nonzero
        // byte reads back as true.
        select = in.readByte() != 0;
        shareUrl = in.readString();
        summary = in.readString();
        title = in.readString();
        type = in.readInt();
        // The two play-history values come last in both methods. A bean handed to another screen
        // therefore keeps where playback stopped, while a bean fresh from JSON holds 0 for both.
        progress = in.readLong();
        readTime = in.readLong();
    }

    /**
     * Must mirror the Parcel constructor field for field. A new field has to be added to both
     * methods at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeInt(chatRoomType);
        dest.writeInt(chatType);
        dest.writeString(coverImg);
        dest.writeString(createtime);
        dest.writeString(id);
        dest.writeLong(length);
        dest.writeString(path);
        dest.writeString(period);
        dest.writeString(playUrl);
        dest.writeString(programId);
        dest.writeString(roomId);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeString(shareUrl);
        dest.writeString(summary);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeLong(progress);
        dest.writeLong(readTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel. newArray
     * lets Android allocate a typed array of the requested size.
     */
    public static final Creator<VodProgramBean> CREATOR = new Creator<VodProgramBean>() {
        @Override
        public VodProgramBean createFromParcel(Parcel in) {
            return new VodProgramBean(in);
        }

        @Override
        public VodProgramBean[] newArray(int size) {
            return new VodProgramBean[size];
        }
    };
}
