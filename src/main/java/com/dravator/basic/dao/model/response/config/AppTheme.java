/*
 * Holds the app's site and layout configuration as parsed from server JSON and lets it pass
 * through a Parcel: site and API strings, list and carousel settings, the bottom tab list, guide
 * page images, a personal center block and a StyleBean of per-screen fonts and colors. Values are
 * exposed only through getters; there are no setters. Parcelling runs writeToParcel on the sending
 * side and the Parcel constructor through CREATOR on the receiving side, in one fixed order.
 * Nested objects such as StyleBean and its inner beans are written inside the same Parcel.
 * ToolType lists the targets a tab or tool can open.
 */
package com.dravator.basic.dao.model.response.config;

import android.os.Parcel;
import android.os.Parcelable;
import com.dravator.basic.dao.model.response.main.PersonalCenterConfig;
import java.util.List;

/**
 * The app theme/configuration JSON: site, bottom tabs (footList), guide images and style switches.
 */
public class AppTheme implements Parcelable {
    private String apiSign;
    /**
     * List and object fields use writeValue, which tags each value with its kind, so readValue can
     * return null, an ArrayList, or a Parcelable rebuilt through its own CREATOR.
     */
    private List<String> attrList;
    private String baseUrl;
    private int carouselType;
    private int footAcr;
    private List<FootListBean> footList;
    private List<String> guidePageImg;
    private int imageRadian;
    private int isOpenGuide;
    private int listStyle;
    private String listviewRatio;
    private int listviewType;
    /**
     * Its class comes from another package and is written with writeValue, so it must be a type
     * writeValue can marshal, or writing throws a RuntimeException.
     */
    private PersonalCenterConfig personalCenterConfig;
    private int playBtPosition;
    private String siteId;
    private int splitLine;
    /**
     * The whole style tree is nested inside this Parcel through StyleBean's own writeToParcel.
     */
    private AppTheme.StyleBean style;
    private String version;

    public String getApiSign() {
        return apiSign;
    }

    public List<String> getAttrList() {
        return attrList;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getCarouselType() {
        return carouselType;
    }

    public int getFootAcr() {
        return footAcr;
    }

    /**
     * Returns the stored list itself and not a copy, so changes a caller makes show in this object
     * and in anything parcelled from it afterward.
     */
    public List<FootListBean> getFootList() {
        return footList;
    }

    public List<String> getGuidePageImg() {
        return guidePageImg;
    }

    public int getImageRadian() {
        return imageRadian;
    }

    public int getIsOpenGuide() {
        return isOpenGuide;
    }

    public int getListStyle() {
        return listStyle;
    }

    public String getListviewRatio() {
        return listviewRatio;
    }

    public int getListviewType() {
        return listviewType;
    }

    public PersonalCenterConfig getPersonalCenterConfig() {
        return personalCenterConfig;
    }

    public int getPlayBtPosition() {
        return playBtPosition;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getSplitLine() {
        return splitLine;
    }

    public AppTheme.StyleBean getStyle() {
        return style;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Reads the eighteen fields in exactly the order writeToParcel writes them; adding, removing
     * or moving a field on one side alone shifts every later value and can make a read fail or
     * return the wrong data.
     */
    protected AppTheme(Parcel in) {
        apiSign = in.readString();
        // readValue returns an ArrayList for a list written with writeValue; the cast to
        // List<String> is unchecked, so a wrong element type only surfaces when an element is
        // used.
        attrList = (List<String>) in.readValue(getClass().getClassLoader());
        baseUrl = in.readString();
        carouselType = in.readInt();
        footAcr = in.readInt();
        // getClass().getClassLoader() is the loader readValue uses to find each Parcelable
        // element's class by the name stored with it.
        footList = (List<FootListBean>) in.readValue(getClass().getClassLoader());
        guidePageImg = (List<String>) in.readValue(getClass().getClassLoader());
        imageRadian = in.readInt();
        isOpenGuide = in.readInt();
        listStyle = in.readInt();
        listviewRatio = in.readString();
        listviewType = in.readInt();
        // A null written by writeValue reads back as null; a value of another class would throw
        // ClassCastException at this cast.
        personalCenterConfig = (PersonalCenterConfig) in.readValue(getClass().getClassLoader());
        playBtPosition = in.readInt();
        siteId = in.readString();
        splitLine = in.readInt();
        style = (AppTheme.StyleBean) in.readValue(getClass().getClassLoader());
        // version is the last value this object reads, so a new field can be appended after it,
        // provided writeToParcel also writes it last.
        version = in.readString();
    }

    /**
     * flags is not passed on; writeValue writes each nested Parcelable itself, preceded by its
     * class name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiSign);
        dest.writeValue(attrList);
        dest.writeString(baseUrl);
        dest.writeInt(carouselType);
        dest.writeInt(footAcr);
        dest.writeValue(footList);
        dest.writeValue(guidePageImg);
        dest.writeInt(imageRadian);
        dest.writeInt(isOpenGuide);
        dest.writeInt(listStyle);
        dest.writeString(listviewRatio);
        dest.writeInt(listviewType);
        dest.writeValue(personalCenterConfig);
        dest.writeInt(playBtPosition);
        dest.writeString(siteId);
        dest.writeInt(splitLine);
        dest.writeValue(style);
        dest.writeString(version);
    }

    /**
     * Returning 0 reports that this object puts no file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the exact name CREATOR through reflection when rebuilding an
     * AppTheme, so it must stay public, static and named this way.
     */
    public static final Creator<AppTheme> CREATOR = new Creator<AppTheme>() {
        @Override
        public AppTheme createFromParcel(Parcel in) {
            return new AppTheme(in);
        }

        @Override
        public AppTheme[] newArray(int size) {
            return new AppTheme[size];
        }
    };

    /**
     * Groups ten per-screen style objects; each is written with writeValue, so any of them may be
     * null, and each one is read back through its own CREATOR.
     */
    public static class StyleBean implements Parcelable {
        private ChannelNavFont channelNav;
        private AppTheme.StyleBean.FootNavBean footNav;
        private BgtListFont lighthouse;
        private AppTheme.StyleBean.NewsListBean newsList;
        private AppTheme.StyleBean.PersonalBean personal;
        private AppTheme.StyleBean.RftBean rft;
        private ServeFont serve;
        private AppTheme.StyleBean.ThemeColorBean themeColor;
        private TopNavFont topNav;
        private AppTheme.StyleBean.WemediaBean wemedia;

        public ChannelNavFont getChannelNav() {
            return channelNav;
        }

        public AppTheme.StyleBean.FootNavBean getFootNav() {
            return footNav;
        }

        public BgtListFont getLighthouse() {
            return lighthouse;
        }

        public AppTheme.StyleBean.NewsListBean getNewsList() {
            return newsList;
        }

        public AppTheme.StyleBean.PersonalBean getPersonal() {
            return personal;
        }

        public AppTheme.StyleBean.RftBean getRft() {
            return rft;
        }

        public ServeFont getServe() {
            return serve;
        }

        public AppTheme.StyleBean.ThemeColorBean getThemeColor() {
            return themeColor;
        }

        public TopNavFont getTopNav() {
            return topNav;
        }

        public AppTheme.StyleBean.WemediaBean getWemedia() {
            return wemedia;
        }

        /**
         * Reads in the same order as writeToParcel below, channelNav first and wemedia last; each
         * cast must match the class written at that position.
         */
        protected StyleBean(Parcel in) {
            channelNav = (ChannelNavFont) in.readValue(getClass().getClassLoader());
            footNav = (AppTheme.StyleBean.FootNavBean) in.readValue(getClass().getClassLoader());
            lighthouse = (BgtListFont) in.readValue(getClass().getClassLoader());
            newsList = (AppTheme.StyleBean.NewsListBean) in.readValue(getClass().getClassLoader());
            personal = (AppTheme.StyleBean.PersonalBean) in.readValue(getClass().getClassLoader());
            rft = (AppTheme.StyleBean.RftBean) in.readValue(getClass().getClassLoader());
            serve = (ServeFont) in.readValue(getClass().getClassLoader());
            themeColor = (AppTheme.StyleBean.ThemeColorBean) in.readValue(getClass().getClassLoader());
            topNav = (TopNavFont) in.readValue(getClass().getClassLoader());
            wemedia = (AppTheme.StyleBean.WemediaBean) in.readValue(getClass().getClassLoader());
        }

        /**
         * Each writeValue call writes a type tag, the class name and then the bean's own fields,
         * so every nested bean brings its own field order into this Parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(channelNav);
            dest.writeValue(footNav);
            dest.writeValue(lighthouse);
            dest.writeValue(newsList);
            dest.writeValue(personal);
            dest.writeValue(rft);
            dest.writeValue(serve);
            dest.writeValue(themeColor);
            dest.writeValue(topNav);
            dest.writeValue(wemedia);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used when AppTheme reads style with readValue, which resolves StyleBean by name and
         * calls this CREATOR.
         */
        public static final Creator<StyleBean> CREATOR = new Creator<StyleBean>() {
            @Override
            public StyleBean createFromParcel(Parcel in) {
                return new StyleBean(in);
            }

            @Override
            public StyleBean[] newArray(int size) {
                return new StyleBean[size];
            }
        };

        public static class ChannelNavBean {
            private String defaultColor;

            public String getDefaultColor() {
                return defaultColor;
            }
        }

        /**
         * Single-string bean written with writeString and read with readString; a null defaultFont
         * survives the round trip as null.
         */
        public static class FootNavBean implements Parcelable {
            private String defaultFont;

            public String getDefaultFont() {
                return defaultFont;
            }

            protected FootNavBean(Parcel in) {
                defaultFont = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(defaultFont);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<FootNavBean> CREATOR = new Creator<FootNavBean>() {
                @Override
                public FootNavBean createFromParcel(Parcel in) {
                    return new FootNavBean(in);
                }

                @Override
                public FootNavBean[] newArray(int size) {
                    return new FootNavBean[size];
                }
            };
        }

        /**
         * Parcelled like FootNavBean: one string, esMatchFont, read back in the constructor with
         * readString.
         */
        public static class NewsListBean implements Parcelable {
            private String esMatchFont;

            public String getEsMatchFont() {
                return esMatchFont;
            }

            protected NewsListBean(Parcel in) {
                esMatchFont = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(esMatchFont);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<NewsListBean> CREATOR = new Creator<NewsListBean>() {
                @Override
                public NewsListBean createFromParcel(Parcel in) {
                    return new NewsListBean(in);
                }

                @Override
                public NewsListBean[] newArray(int size) {
                    return new NewsListBean[size];
                }
            };
        }

        /**
         * One-string Parcelable; its CREATOR is what StyleBean's readValue call finds for the
         * personal field.
         */
        public static class PersonalBean implements Parcelable {
            private String loginBtn;

            public String getLoginBtn() {
                return loginBtn;
            }

            protected PersonalBean(Parcel in) {
                loginBtn = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(loginBtn);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<PersonalBean> CREATOR = new Creator<PersonalBean>() {
                @Override
                public PersonalBean createFromParcel(Parcel in) {
                    return new PersonalBean(in);
                }

                @Override
                public PersonalBean[] newArray(int size) {
                    return new PersonalBean[size];
                }
            };
        }

        /**
         * The only nested style bean with two fields: detailVoicePlay is written first and
         * tabDefaultColor second, and the constructor reads them in that order.
         */
        public static class RftBean implements Parcelable {
            private String detailVoicePlay;
            private String tabDefaultColor;

            public String getDetailVoicePlay() {
                return detailVoicePlay;
            }

            public String getTabDefaultColor() {
                return tabDefaultColor;
            }

            protected RftBean(Parcel in) {
                detailVoicePlay = in.readString();
                tabDefaultColor = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(detailVoicePlay);
                dest.writeString(tabDefaultColor);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RftBean> CREATOR = new Creator<RftBean>() {
                @Override
                public RftBean createFromParcel(Parcel in) {
                    return new RftBean(in);
                }

                @Override
                public RftBean[] newArray(int size) {
                    return new RftBean[size];
                }
            };
        }

        /**
         * Holds the theme color code as a string; its CREATOR serves the themeColor read in
         * StyleBean.
         */
        public static class ThemeColorBean implements Parcelable {
            private String code;

            public String getCode() {
                return code;
            }

            protected ThemeColorBean(Parcel in) {
                code = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(code);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ThemeColorBean> CREATOR = new Creator<ThemeColorBean>() {
                @Override
                public ThemeColorBean createFromParcel(Parcel in) {
                    return new ThemeColorBean(in);
                }

                @Override
                public ThemeColorBean[] newArray(int size) {
                    return new ThemeColorBean[size];
                }
            };
        }

        /**
         * Holds one tab color string for StyleBean's wemedia field and is parcelled like the other
         * one-string beans.
         */
        public static class WemediaBean implements Parcelable {
            private String tabDefaultColor;

            public String getTabDefaultColor() {
                return tabDefaultColor;
            }

            protected WemediaBean(Parcel in) {
                tabDefaultColor = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(tabDefaultColor);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<WemediaBean> CREATOR = new Creator<WemediaBean>() {
                @Override
                public WemediaBean createFromParcel(Parcel in) {
                    return new WemediaBean(in);
                }

                @Override
                public WemediaBean[] newArray(int size) {
                    return new WemediaBean[size];
                }
            };
        }
    }

    /**
     * What a bottom tab or title-bar tool opens; parsed from the JSON toolType strings with valueOf.
     */
    public enum ToolType {
        /**
         * valueOf matches these names exactly and is case-sensitive, so a JSON string must be
         * spelled as written here; an unknown name throws IllegalArgumentException and null throws
         * NullPointerException. Renaming a constant changes which string maps to it.
         */
        news, channel, outlink, serve, rft, wemedia, personal, logo, search, weather, navCenter,
        navImage, navWebview, bbs, burst, community, epaper, lighthouse, livehood, politic, qmp,
        scan, scene, newScene, topic, video, wish, showlive, paipai, me, pull, addChannel;
    }
}
