/*
 * Carries one card of server data: layout integers, text fields, one nested LifeCircleDataBean and
 * a set of typed lists. Every field has a getter, and a few have setters so callers can attach
 * lists or ids after the bean is built. The class implements Parcelable so it can be passed
 * between Android components. writeToParcel flattens every field in declaration order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Lists and the
 * nested bean go through writeValue/readValue, which tag each value with its type so that nulls
 * and nested objects survive; strings, ints and the boolean use the primitive calls.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;
import com.dravator.basic.dao.model.response.ChannelBean;
import java.util.List;

/**
 * Server data "style card bean"; field names are the JSON keys.
 */
public class StyleCardBean implements Parcelable {
    /**
     * Every list field, and lifeCircleDataBean, starts as null in a new instance and is parcelled
     * with writeValue. Its contents must therefore be types Parcel can write, such as Parcelable,
     * Serializable or primitives, or writeToParcel throws a RuntimeException at run time.
     */
    private List<StyleCardActivityBean> activityList;
    private List<MultiTvChannelBean> broatcastBeanList;
    private int cardType;
    private String carouselList;
    private int carouselPosition;
    private List<ChannelBean> channelBeans;
    private String channelCode;
    private String channelId;
    /**
     * Declared as List<Object>, so the parcel round trip checks nothing about its elements:
     * whatever objects it holds are written as they are, and each must be writable by Parcel.
     */
    private List<Object> cityInfoPortBeans;
    private List<CloudRctBean> cloudRctmentBeans;
    private List<NewsItemBean> contentList;
    private String description;
    private String fromChannelName;
    private String headImg;
    private String iconSize;
    private String id;
    private String imageTitle;
    private int isShowTitle;
    private String jsonPath;
    private List<LeaderCardBean> leaderList;
    private LifeCircleDataBean lifeCircleDataBean;
    private List<LifeCircleTopicBean> lifeCircleTopicBeanList;
    private String logo;
    private int logoRes;
    private List<MinshengBean> minshengBeans;
    private int newsType;
    private List<PhotoCarouselCardBean> photoCarouselCardBeans;
    private int picRatio;
    private int readNum;
    private int roll;
    private int showCloseBtn;
    private int showMore;
    private int showType;
    private int styleType;
    private boolean substation;
    private String title;
    private int typographyStyles;

    /**
     * Leaves every field at its Java default (null, 0 or false), so a caller must fill it before
     * the getters return anything useful.
     */
    public StyleCardBean() {
    }

    public List<StyleCardActivityBean> getActivityList() {
        return activityList;
    }

    public List<MultiTvChannelBean> getBroatcastBeanList() {
        return broatcastBeanList;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCarouselList() {
        return carouselList;
    }

    public int getCarouselPosition() {
        return carouselPosition;
    }

    public List<ChannelBean> getChannelBeans() {
        return channelBeans;
    }

    public void setChannelBeans(List<ChannelBean> channelBeans) {
        this.channelBeans = channelBeans;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public List<Object> getCityInfoPortBeans() {
        return cityInfoPortBeans;
    }

    public List<CloudRctBean> getCloudRctmentBeans() {
        return cloudRctmentBeans;
    }

    public void setCloudRctmentBeans(List<CloudRctBean> cloudRctmentBeans) {
        this.cloudRctmentBeans = cloudRctmentBeans;
    }

    public List<NewsItemBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<NewsItemBean> contentList) {
        this.contentList = contentList;
    }

    public String getDescription() {
        return description;
    }

    public String getFromChannelName() {
        return fromChannelName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIconSize() {
        return iconSize;
    }

    public String getId() {
        return id;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public int getIsShowTitle() {
        return isShowTitle;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public List<LeaderCardBean> getLeaderList() {
        return leaderList;
    }

    public LifeCircleDataBean getLifeCircleDataBean() {
        return lifeCircleDataBean;
    }

    public void setLifeCircleDataBean(LifeCircleDataBean lifeCircleDataBean) {
        this.lifeCircleDataBean = lifeCircleDataBean;
    }

    public List<LifeCircleTopicBean> getLifeCircleTopicBeanList() {
        return lifeCircleTopicBeanList;
    }

    public String getLogo() {
        return logo;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public List<MinshengBean> getMinshengBeans() {
        return minshengBeans;
    }

    public void setMinshengBeans(List<MinshengBean> minshengBeans) {
        this.minshengBeans = minshengBeans;
    }

    public int getNewsType() {
        return newsType;
    }

    public List<PhotoCarouselCardBean> getPhotoCarouselCardBeans() {
        return photoCarouselCardBeans;
    }

    public int getPicRatio() {
        return picRatio;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getRoll() {
        return roll;
    }

    public int getShowCloseBtn() {
        return showCloseBtn;
    }

    public int getShowMore() {
        return showMore;
    }

    public int getShowType() {
        return showType;
    }

    public int getStyleType() {
        return styleType;
    }

    public boolean isSubstation() {
        return substation;
    }

    public String getTitle() {
        return title;
    }

    public int getTypographyStyles() {
        return typographyStyles;
    }

    /**
     * Rebuilds a card from data written by writeToParcel. Each read must match the write at the
     * same position in both order and kind (readInt for writeInt, readValue for writeValue),
     * because the parcel stores no field names and one mismatch shifts every later read.
     */
    protected StyleCardBean(Parcel in) {
        // readValue returns Object, and the cast to a generic List is unchecked. A wrong element
        // type is therefore not caught here; it shows up as a ClassCastException only when an
        // element is used. Passing this class's loader lets Parcel locate app classes for
        // Parcelable or Serializable elements.
        activityList = (List<StyleCardActivityBean>) in.readValue(getClass().getClassLoader());
        broatcastBeanList = (List<MultiTvChannelBean>) in.readValue(getClass().getClassLoader());
        cardType = in.readInt();
        carouselList = in.readString();
        carouselPosition = in.readInt();
        channelBeans = (List<ChannelBean>) in.readValue(getClass().getClassLoader());
        channelCode = in.readString();
        channelId = in.readString();
        cityInfoPortBeans = (List<Object>) in.readValue(getClass().getClassLoader());
        cloudRctmentBeans = (List<CloudRctBean>) in.readValue(getClass().getClassLoader());
        contentList = (List<NewsItemBean>) in.readValue(getClass().getClassLoader());
        description = in.readString();
        fromChannelName = in.readString();
        headImg = in.readString();
        iconSize = in.readString();
        id = in.readString();
        imageTitle = in.readString();
        isShowTitle = in.readInt();
        jsonPath = in.readString();
        leaderList = (List<LeaderCardBean>) in.readValue(getClass().getClassLoader());
        // If writeValue stored a null tag for this bean, readValue returns null here, so the field
        // may still be null after unparcelling.
        lifeCircleDataBean = (LifeCircleDataBean) in.readValue(getClass().getClassLoader());
        lifeCircleTopicBeanList = (List<LifeCircleTopicBean>) in.readValue(getClass().getClassLoader());
        logo = in.readString();
        logoRes = in.readInt();
        minshengBeans = (List<MinshengBean>) in.readValue(getClass().getClassLoader());
        newsType = in.readInt();
        photoCarouselCardBeans = (List<PhotoCarouselCardBean>) in.readValue(getClass().getClassLoader());
        picRatio = in.readInt();
        readNum = in.readInt();
        roll = in.readInt();
        showCloseBtn = in.readInt();
        showMore = in.readInt();
        showType = in.readInt();
        styleType = in.readInt();
        // The boolean was stored as a single byte, so any non-zero byte reads back as true; the
        // writer only ever emits 1 or 0.
        substation = in.readByte() != 0;
        title = in.readString();
        typographyStyles = in.readInt();
    }

    /**
     * Writes all fields in declaration order. Adding, removing or reordering a field here needs
     * the same change in the Parcel constructor, or unparcelled cards get shifted data. The flags
     * argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(activityList);
        dest.writeValue(broatcastBeanList);
        dest.writeInt(cardType);
        dest.writeString(carouselList);
        dest.writeInt(carouselPosition);
        dest.writeValue(channelBeans);
        dest.writeString(channelCode);
        dest.writeString(channelId);
        dest.writeValue(cityInfoPortBeans);
        dest.writeValue(cloudRctmentBeans);
        dest.writeValue(contentList);
        dest.writeString(description);
        dest.writeString(fromChannelName);
        dest.writeString(headImg);
        dest.writeString(iconSize);
        dest.writeString(id);
        dest.writeString(imageTitle);
        dest.writeInt(isShowTitle);
        dest.writeString(jsonPath);
        dest.writeValue(leaderList);
        dest.writeValue(lifeCircleDataBean);
        dest.writeValue(lifeCircleTopicBeanList);
        dest.writeString(logo);
        dest.writeInt(logoRes);
        dest.writeValue(minshengBeans);
        dest.writeInt(newsType);
        dest.writeValue(photoCarouselCardBeans);
        dest.writeInt(picRatio);
        dest.writeInt(readNum);
        dest.writeInt(roll);
        dest.writeInt(showCloseBtn);
        dest.writeInt(showMore);
        dest.writeInt(showType);
        dest.writeInt(styleType);
        // true becomes byte 1 and false byte 0, which is the form the constructor's readByte() !=
        // 0 check expects.
        dest.writeByte((byte) (substation ? 1 : 0));
        dest.writeString(title);
        dest.writeInt(typographyStyles);
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is what the only content flag
     * defined by Parcelable marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR. createFromParcel delegates to
     * the Parcel constructor, and newArray supplies correctly typed arrays when Parcel reads an
     * array of cards.
     */
    public static final Creator<StyleCardBean> CREATOR = new Creator<StyleCardBean>() {
        @Override
        public StyleCardBean createFromParcel(Parcel in) {
            return new StyleCardBean(in);
        }

        @Override
        public StyleCardBean[] newArray(int size) {
            return new StyleCardBean[size];
        }
    };

    /**
     * Small holder with one boolean, readable through isEmpty. It is not Parcelable, so putting it
     * into the cityInfoPortBeans list would make writeToParcel fail.
     */
    public static class CityInfoPortBeansBean {
        private boolean empty;

        public boolean isEmpty() {
            return empty;
        }
    }
}
