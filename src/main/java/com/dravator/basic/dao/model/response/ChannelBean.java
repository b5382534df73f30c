/*
 * Holds one channel together with its child channels, which nest as further ChannelBean objects,
 * and can cross an Android Parcel. writeToParcel and the Parcel constructor must list the fields
 * in the same order, because a Parcel stores values by position and has no keys. equals and
 * hashCode look only at id. Two copies of the same channel therefore match in lists and hash sets,
 * including a copy rebuilt from a Parcel.
 */
package com.dravator.basic.dao.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A news channel (tab) and the JSON paths of its lists; sub channels nest in list/subChannelList. Parcelable for fragment arguments.
 */
public class ChannelBean implements Parcelable {
    private String alias;
    private String bgImg;
    private String carouselJsonPath;
    private String channelId;
    private String channelInfoJsonPath;
    private int channelType;
    private int contentType;
    private String description;
    private String endDate;
    private String icon;
    private String id;
    private int index;
    private int isDefaultSub;
    private int isFixed;
    private int isShowSub;
    private boolean isSuccess;
    private int isshow;
    private String jsonPath;
    private String linkUrl;
    /**
     * Both list and subChannelList hold ChannelBean children, so a channel tree can nest to any
     * depth. Parceling walks the tree recursively through writeValue and readValue.
     */
    private List<ChannelBean> list;
    private String logo;
    private String logoTwo;
    private String longCode;
    private String name;
    private boolean openRecommend;
    private String otherChannel;
    private String otherChannelId;
    private String otherSite;
    private String pid;
    private int rftType;
    /**
     * selected has a setter and no getter, but it is still written to the Parcel, so a selection
     * made before the bean is passed on survives the trip.
     */
    private boolean selected;
    private String sourceType;
    private String startDate;
    private String styleCardJsonPath;
    private List<ChannelBean> subChannelList;
    private int subChannelShowStyle;
    private String thumb;
    private String url;
    private String versionPath;
    private boolean virtual;
    private String virtualName;

    /**
     * Leaves every field at its default: strings and lists are null, ints are 0 and flags are
     * false.
     */
    public ChannelBean() {
    }

    /**
     * Sets only url. id stays null, so a bean built this way equals only itself.
     */
    public ChannelBean(String url) {
        this.url = url;
    }

    /** A channel known by its id and name (e.g. the one a style card comes from). */
    public ChannelBean(String channelId, String name) {
        // channelId and id get the same value because equals compares id. A bean built here then
        // matches the full channel that has this id.
        this.channelId = channelId;
        this.id = channelId;
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getCarouselJsonPath() {
        return carouselJsonPath;
    }

    public void setCarouselJsonPath(String carouselJsonPath) {
        this.carouselJsonPath = carouselJsonPath;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelInfoJsonPath() {
        return channelInfoJsonPath;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsDefaultSub() {
        return isDefaultSub;
    }

    public void setIsDefaultSub(int isDefaultSub) {
        this.isDefaultSub = isDefaultSub;
    }

    public int getIsFixed() {
        return isFixed;
    }

    public void setIsFixed(int isFixed) {
        this.isFixed = isFixed;
    }

    public int getIsShowSub() {
        return isShowSub;
    }

    public void setIsShowSub(int isShowSub) {
        this.isShowSub = isShowSub;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public int getIsshow() {
        return isshow;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show in this
     * bean.
     */
    public List<ChannelBean> getList() {
        return list;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoTwo() {
        return logoTwo;
    }

    public String getLongCode() {
        return longCode;
    }

    public void setLongCode(String longCode) {
        this.longCode = longCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOpenRecommend() {
        return openRecommend;
    }

    public String getOtherChannel() {
        return otherChannel;
    }

    public String getOtherChannelId() {
        return otherChannelId;
    }

    public String getOtherSite() {
        return otherSite;
    }

    public String getPid() {
        return pid;
    }

    public int getRftType() {
        return rftType;
    }

    public void setRftType(int rftType) {
        this.rftType = rftType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStyleCardJsonPath() {
        return styleCardJsonPath;
    }

    public void setStyleCardJsonPath(String styleCardJsonPath) {
        this.styleCardJsonPath = styleCardJsonPath;
    }

    public List<ChannelBean> getSubChannelList() {
        return subChannelList;
    }

    public void setSubChannelList(List<ChannelBean> subChannelList) {
        this.subChannelList = subChannelList;
    }

    public int getSubChannelShowStyle() {
        return subChannelShowStyle;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVersionPath() {
        return versionPath;
    }

    public void setVersionPath(String versionPath) {
        this.versionPath = versionPath;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public String getVirtualName() {
        return virtualName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or moving
     * a field on only one side shifts every later value into the wrong field.
     */
    protected ChannelBean(Parcel in) {
        alias = in.readString();
        bgImg = in.readString();
        carouselJsonPath = in.readString();
        channelId = in.readString();
        channelInfoJsonPath = in.readString();
        channelType = in.readInt();
        contentType = in.readInt();
        description = in.readString();
        endDate = in.readString();
        icon = in.readString();
        id = in.readString();
        index = in.readInt();
        isDefaultSub = in.readInt();
        isFixed = in.readInt();
        isShowSub = in.readInt();
        isSuccess = in.readByte() != 0;
        isshow = in.readInt();
        jsonPath = in.readString();
        linkUrl = in.readString();
        // readValue rebuilds the list with this class's loader so that nested ChannelBean entries
        // can be created. The cast relies on writeToParcel having written a List, or null, at this
        // position.
        list = (List<ChannelBean>) in.readValue(getClass().getClassLoader());
        logo = in.readString();
        logoTwo = in.readString();
        longCode = in.readString();
        name = in.readString();
        openRecommend = in.readByte() != 0;
        otherChannel = in.readString();
        otherChannelId = in.readString();
        otherSite = in.readString();
        pid = in.readString();
        rftType = in.readInt();
        selected = in.readByte() != 0;
        sourceType = in.readString();
        startDate = in.readString();
        styleCardJsonPath = in.readString();
        subChannelList = (List<ChannelBean>) in.readValue(getClass().getClassLoader());
        subChannelShowStyle = in.readInt();
        thumb = in.readString();
        url = in.readString();
        versionPath = in.readString();
        virtual = in.readByte() != 0;
        virtualName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alias);
        dest.writeString(bgImg);
        dest.writeString(carouselJsonPath);
        dest.writeString(channelId);
        dest.writeString(channelInfoJsonPath);
        dest.writeInt(channelType);
        dest.writeInt(contentType);
        dest.writeString(description);
        dest.writeString(endDate);
        dest.writeString(icon);
        dest.writeString(id);
        dest.writeInt(index);
        dest.writeInt(isDefaultSub);
        dest.writeInt(isFixed);
        dest.writeInt(isShowSub);
        // A boolean is written as one byte, 1 for true and 0 for false, and the constructor reads
        // it back as byte != 0.
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeInt(isshow);
        dest.writeString(jsonPath);
        dest.writeString(linkUrl);
        // writeValue records that the value is a list and writes each element through
        // ChannelBean's own Parcelable code. A null list is written as null and read back as null.
        dest.writeValue(list);
        dest.writeString(logo);
        dest.writeString(logoTwo);
        dest.writeString(longCode);
        dest.writeString(name);
        dest.writeByte((byte) (openRecommend ? 1 : 0));
        dest.writeString(otherChannel);
        dest.writeString(otherChannelId);
        dest.writeString(otherSite);
        dest.writeString(pid);
        dest.writeInt(rftType);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(sourceType);
        dest.writeString(startDate);
        dest.writeString(styleCardJsonPath);
        dest.writeValue(subChannelList);
        dest.writeInt(subChannelShowStyle);
        dest.writeString(thumb);
        dest.writeString(url);
        dest.writeString(versionPath);
        dest.writeByte((byte) (virtual ? 1 : 0));
        dest.writeString(virtualName);
    }

    /** One channel is one id: a copy that crossed a Parcel (the channel editor's pick) finds its channel in the list. */
    @Override
    public boolean equals(Object o) {
        // The null check on id means a bean with a null id equals only the same object. For
        // example, new ChannelBean("12", "News") equals any bean whose id is "12", whatever its
        // name, while two beans that both have a null id are not equal.
        return this == o || o instanceof ChannelBean && id != null && id.equals(((ChannelBean) o).id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes. A null id falls back to the identity
        // hash, because such a bean equals only itself.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values are file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds beans, including those
     * nested in list and subChannelList. It must therefore stay public static final under this
     * name.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            return new ChannelBean(in);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, for the caller to fill.
            return new ChannelBean[size];
        }
    };
}
