/*
 * Holds one push message in a list page: content, content id and type, title, type, URL, creation
 * time and timing. It is Parcelable so a message can be handed between Android components; the
 * Parcel constructor reads the ten fields in the order writeToParcel writes them. Creation time,
 * id and title have setters, and because writeToParcel writes current values, changes made through
 * them survive parceling.
 */
package com.dravator.basic.dao.model.response.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "push msg child entity"; field names are the JSON keys.
 */
public class PushMsgChildEntity implements Parcelable {
    private String content;
    private String contentId;
    private int contentType;
    private String createtime;
    private String id;
    private int isTiming;
    private String timing;
    private String title;
    private String type;
    private String url;

    /**
     * Public no-argument constructor for building an entity in code, separate from the protected
     * Parcel constructor.
     */
    public PushMsgChildEntity() {
    }

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsTiming() {
        return isTiming;
    }

    public String getTiming() {
        return timing;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads strings and ints in the same sequence as writeToParcel; contentType and isTiming are
     * the only ints, in third and sixth position. A change on one side must be mirrored on the
     * other.
     */
    protected PushMsgChildEntity(Parcel in) {
        content = in.readString();
        contentId = in.readString();
        contentType = in.readInt();
        createtime = in.readString();
        id = in.readString();
        isTiming = in.readInt();
        timing = in.readString();
        title = in.readString();
        type = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(contentId);
        dest.writeInt(contentType);
        dest.writeString(createtime);
        dest.writeString(id);
        dest.writeInt(isTiming);
        dest.writeString(timing);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name when a PushMsgChildEntity is unparceled; it hands the parcel to the
     * protected constructor.
     */
    public static final Creator<PushMsgChildEntity> CREATOR = new Creator<PushMsgChildEntity>() {
        @Override
        public PushMsgChildEntity createFromParcel(Parcel in) {
            return new PushMsgChildEntity(in);
        }

        @Override
        public PushMsgChildEntity[] newArray(int size) {
            return new PushMsgChildEntity[size];
        }
    };
}
