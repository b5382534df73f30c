/*
 * Holds the app's theme and site settings as one process-wide object that the rest of the app
 * reads through getInstance. The first access builds the instance through InstanceHolder. The
 * constructor takes the app context and, when it is present, loads the cached mode info, picks a
 * theme and restores the privacy URL. The theme is picked in this order: a fully downloaded
 * pending theme from SpCache, then the last adopted theme, then the bundled apptpl.json asset.
 * Other fields are filled later through setters. Style getters fall back to defaults when appStyle
 * is null, and several flags come from AppConfigManager's config.
 */
package com.dravator.basic.dao.appConfig;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.state.AppConfigManager;

import com.blankj.utilcode.util.ColorUtils;
import com.dravator.basic.common.R;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.AssetReader;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.GrayFilterUtils;
import com.dravator.basic.common.utils.MetaDataUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.main.AppExtendConfigInfo;
import com.dravator.basic.dao.model.response.main.AppMicroData;
import com.dravator.basic.dao.model.response.main.AppStyleData;
import com.dravator.basic.dao.model.response.main.ChannelJson;
import com.dravator.basic.dao.model.response.main.ExpandInfoResponse;
import com.dravator.basic.dao.model.response.main.PersonalCenterConfig;
import com.dravator.basic.dao.model.response.main.TopNewsInfo;
import com.dravator.basic.dao.utils.SiteConfig;

import java.io.File;
import java.util.List;

import app.config.ClickSourceHolder;
import jsonutil.JsonParser;

public class AppThemeInstance implements Parcelable {
    private static final String TAG = "AppThemeInstance";
    /**
     * SpCache key for a pending theme JSON. initAppTheme adopts it only when every nav icon it
     * lists is on disk.
     */
    public static final String APP_THEME = "APP_THEME";
    /**
     * SpCache key for the last adopted theme JSON, used when no pending theme can be adopted.
     */
    public static final String APP_THEME_LAST = "APP_THEME_LAST";
    public static final String APP_MODE = "app_mode";
    /**
     * SpCache key for the ExpandInfoResponse JSON that loadModeInfo parses and saveModeInfo
     * writes.
     */
    public static final String APP_MODE_LAST = "app_mode_last";
    public static final String AGREEMENT_URL = "agreementUrl";
    public static final String PRIVACY_STATEMENT_URL = "PRIVACY_STATEMENT_URL";

    /**
     * Stores the version code the theme cache was written under; a different installed version
     * code clears both theme keys.
     */
    private static final String APP_VERSION_CODE = "app_version_code";
    private static final String CONFIG_ASSET_PATH = "apptpl.json";

    /**
     * Values returned by getThemeColorType for the theme style's colour code; an unknown code maps
     * to RED.
     */
    public static final int RED = 2;
    public static final int BLUE = 1;
    public static final int BLUE_WHITE = 3;
    public static final int RED_WHITE = 4;

    /**
     * Values compared against getDarkMode, which resolves the server mode info against its time
     * window.
     */
    public static final int SOLEMN_MODE = 1;
    public static final int FESTIVE_MODE = 2;
    public static final int SOLEMN_HOME_MODE = 3;

    /**
     * Static, so it is shared by the singleton and by any instance rebuilt from a Parcel; only the
     * no-argument constructor sets it.
     */
    private static Context mContext;
    /**
     * Null until initAppTheme finds a theme; getters such as isImageRadian, getGuidePageImg and
     * getThemeColorType dereference it without a check.
     */
    private AppTheme mAppTheme;
    private AppExtendConfigInfo extendConfigInfo;
    /**
     * Never null after loadModeInfo when the cache is empty, since a default ExpandInfoResponse is
     * created then.
     */
    private ExpandInfoResponse modeInfo;
    private TopNewsInfo topNewsInfo;
    private AppStyleData appStyle;
    private List<ChannelJson> channelsJson;
    /**
     * Set to false only when the theme came from the bundled asset; otherwise initAppTheme leaves
     * it true.
     */
    private boolean hasUpdated = true;
    private String privacyStatementUrl;
    private String agreementUrl;
    private String description;
    private int isOpenPaiPai;
    private int isOpenLive;
    private List<AppMicroData> microAppList;
    private List<String> openMarket;
    private String carouselThemeColor;
    public String objectStorage;
    private String securityCenter;

    private String downloadUrl;

    private String logo;
    private String lesseeId;
    private String siteInfoId;
    private String siteInfoName;
    private String siteVersion;

    private int commentSortStyle;
    private int reporterCardStyle;
    private int isAndriodStoreCheck;

    private int payAbility;

    private long siteStaticVersion;
    private boolean hasSiteInfo;
    /**
     * 广告地址
     */
    private String adJsonPath;
    /**
     * 无痕跳出弹窗
     */
    private String ejectJsonPath;
    private boolean interceptNewsProperty;
    /**
     * 浮窗地址
     */
    private String floatJsonPath;
    /**
     * 版本提示
     */
    private String versionJsonPath;

    private String defaultShareDesc;

    private String homeBackgroundImg;

    public List<String> getGuidePageImg() {
        return mAppTheme.getGuidePageImg();
    }

    public int getPayAbility() {
        return payAbility;
    }

    public void setPayAbility(int payAbility) {
        this.payAbility = payAbility;
    }

    /**
     * Returns 1 when objectStorage is null or when no branch matches.
     */
    public int getObjectStorageType() {
        if (objectStorage != null) {
            int hashCode = objectStorage.hashCode();
            if (hashCode == 3343 && objectStorage.equals("")) {
                return 3;
            } else if (hashCode == 3716 && objectStorage.equals("")) {
                return 2;
            } else if (hashCode == 96670 && objectStorage.equals("")) {
                return 1;
            }
        }
        return 1;
    }

    public boolean isObjectStorageEmpty() {
        return objectStorage != null && objectStorage.equals("");
    }

    public void setObjectStorage(String objectStorage) {
        this.objectStorage = objectStorage;
    }

    public String getCarouselThemeColor() {
        return carouselThemeColor;
    }

    public void setCarouselThemeColor(String carouselThemeColor) {
        this.carouselThemeColor = carouselThemeColor;
    }

    public String getEjectJsonPath() {
        return ejectJsonPath;
    }

    public void setEjectJsonPath(String ejectJsonPath) {
        this.ejectJsonPath = ejectJsonPath;
    }

    public String getVersionJsonPath() {
        return versionJsonPath;
    }

    public void setVersionJsonPath(String versionJsonPath) {
        this.versionJsonPath = versionJsonPath;
    }

    public String getFloatJsonPath() {
        return floatJsonPath;
    }

    public void setFloatJsonPath(String floatJsonPath) {
        this.floatJsonPath = floatJsonPath;
    }

    public void setIsOpenPaiPai(int isOpenPaiPai) {
        this.isOpenPaiPai = isOpenPaiPai;
    }

    /**
     * With no appStyle, the value comes from a freshly built AppStyleData. An empty value gives 0.
     * A string Color.parseColor rejects is caught, logged and also gives 0. For example, "#FF0000"
     * gives 0xFFFF0000.
     */
    public int getHomeTitleChannelBackgroundColor() {
        String homeTitleChannelBackground = "";
        if (appStyle == null) {
            AppStyleData appStyle = new AppStyleData();
            homeTitleChannelBackground = appStyle.getHomeTitleChannelBackground();
        } else {
            homeTitleChannelBackground = appStyle.getHomeTitleChannelBackground();
        }
        int backgroundColor = 0;
        if (!TextUtils.isEmpty(homeTitleChannelBackground)) {
            try {
                backgroundColor = Color.parseColor(homeTitleChannelBackground);
            } catch (Exception e) {
                backgroundColor = 0;
                e.printStackTrace();
            }
        }
        return backgroundColor;
    }

    public boolean checkAppStatus() {
        return GrayFilterUtils.getInstance().isGrayEnabled();
    }

    /**
     * Lazy singleton. InstanceHolder's static field is created the first time this runs, and that
     * runs the no-argument constructor once.
     */
    public static final AppThemeInstance getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * loadModeInfo runs before initAppTheme, and both need mContext set.
     */
    public void initData() {
        loadModeInfo();
        initAppTheme();
        // Only the privacy URL is reloaded from the cache here. agreementUrl is persisted by its
        // setter but not read back.
        privacyStatementUrl = SpCache.getString(mContext, PRIVACY_STATEMENT_URL);
    }

    /**
     * An empty cache gives a default ExpandInfoResponse. Otherwise modeInfo is whatever JsonParser
     * returns for the stored JSON.
     */
    public void loadModeInfo() {
        String json = SpCache.getString(mContext, APP_MODE_LAST);
        if (TextUtils.isEmpty(json)) {
            modeInfo = new ExpandInfoResponse();
        } else {
            modeInfo = JsonParser.fromJson(json, ExpandInfoResponse.class);
        }
    }

    public boolean isHasUpdated() {
        return hasUpdated;
    }

    /**
     * Picks mAppTheme. A pending theme in APP_THEME is adopted only if the file for each of its
     * non-empty icons exists. When adopted, it moves to APP_THEME_LAST and APP_THEME is cleared.
     * If not, the pending JSON stays in APP_THEME, so a later call checks again, and the last
     * theme is used. With no last theme, the bundled asset is parsed and hasUpdated becomes false.
     * If the asset is empty too, mAppTheme keeps its earlier value.
     */
    public final void initAppTheme() {
        // Drop the cached themes when the app version code changes
        int appVersionCode = SpCache.getInt(mContext, APP_VERSION_CODE, -1);
        int currentVersionCode = DensityUtils.getVersionCode(mContext);
        // The -1 default makes the first run after install differ from any real version code, so
        // the clear-and-store branch runs once.
        if (appVersionCode != currentVersionCode) {
            SpCache.putString2(mContext, APP_THEME, "");
            SpCache.putString2(mContext, APP_THEME_LAST, "");
            SpCache.putInt2(mContext, APP_VERSION_CODE, DensityUtils.getVersionCode(mContext));
        }
        String newAppThemeStr = SpCache.getString(mContext, APP_THEME);
        // Reset on every call, so only the asset fallback below can leave it false.
        hasUpdated = true;
        boolean hasCompleteDownload = true;
        if (!TextUtils.isEmpty(newAppThemeStr)) {
            AppTheme newAppTheme = JsonParser.fromJson(newAppThemeStr, AppTheme.class);
            if (newAppTheme != null && newAppTheme.getAttrList() != null) {
                List<String> iconList = newAppTheme.getAttrList();
                // The loop stops at the first missing file, and one missing file is enough to
                // reject the whole pending theme.
                for (String icon : iconList) {
                    if (!TextUtils.isEmpty(icon)) {
                        String path = String.format("",
                                buildNavIconPath(newAppTheme.getVersion()), File.separator, icon.substring(icon.lastIndexOf("/")));
                        File iconFile = new File(path);
                        if (!iconFile.exists()) {
                            DebugLog.info(TAG, "initAppTheme: hasCompleteDownload=false");
                            hasCompleteDownload = false;
                            break;
                        }
                    }
                }
                if (hasCompleteDownload) {
                    // The pending JSON becomes the last theme and the pending key is emptied, so
                    // the next start reads it from APP_THEME_LAST.
                    mAppTheme = newAppTheme;
                    SpCache.putString2(mContext, APP_THEME, "");
                    SpCache.putString2(mContext, APP_THEME_LAST, newAppThemeStr);
                    return;
                }
            } else {
                DebugLog.info(TAG, "initAppTheme: newAppThemeStr==null");
            }
        }

        String lastAppTheme = SpCache.getString(mContext, APP_THEME_LAST);
        if (TextUtils.isEmpty(lastAppTheme)) {
            DebugLog.info(TAG, "initAppTheme: lastAppTheme=" + lastAppTheme);
            // Reached on the first run or after a version change. Both cleared keys lead here
            // until a pending theme is adopted.
            String tpl = AssetReader.readAsset(mContext, CONFIG_ASSET_PATH);
            if (!TextUtils.isEmpty(tpl)) {
                hasUpdated = false;
                mAppTheme = JsonParser.fromJson(tpl, AppTheme.class);
                DebugLog.info(TAG, "initAppTheme: mAppTheme=" + mAppTheme);
            }
        } else {
            mAppTheme = JsonParser.fromJson(lastAppTheme, AppTheme.class);
            DebugLog.info(TAG, "initAppTheme: mAppTheme=" + mAppTheme);
        }
    }

    /**
     * Uses mAppTheme's version. buildNavIconPath takes the version as an argument instead, so it
     * can be used for a pending theme before adoption.
     */
    public String getNavIconPath() {
        return String.format("", ClickSourceHolder.rootPath, File.separator, "NavIcon", File.separator, mAppTheme.getVersion());
    }

    public String buildNavIconPath(String version) {
        return String.format("", ClickSourceHolder.rootPath, File.separator, "NavIcon", File.separator, version);
    }

    public List<ChannelJson> getChannelsJson() {
        return channelsJson;
    }

    public void setChannelsJson(List<ChannelJson> channelsJson) {
        this.channelsJson = channelsJson;
    }

    public void setSiteStaticVersion(long siteStaticVersion) {
        this.siteStaticVersion = siteStaticVersion;
    }

    public AppExtendConfigInfo getExtendConfigInfo() {
        return extendConfigInfo;
    }

    public void setExtendConfigInfo(AppExtendConfigInfo extendConfigInfo) {
        this.extendConfigInfo = extendConfigInfo;
    }

    public TopNewsInfo getTopNewsInfo() {
        return topNewsInfo;
    }

    public void setTopNewsInfo(TopNewsInfo topNewsInfo) {
        this.topNewsInfo = topNewsInfo;
    }

    /**
     * True only when topNewsInfo exists, its syIsOpen equals "1", and its channel list is non-null
     * and non-empty.
     */
    public boolean hasTopNews() {
        if (topNewsInfo != null) {
            if (TextUtils.equals(topNewsInfo.getSyIsOpen(), "1")) {
                List<TopNewsInfo.SyChannelBean> syChannel = topNewsInfo.getSyChannel();
                if (syChannel != null && !syChannel.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setAppStyle(AppStyleData appStyle) {
        this.appStyle = appStyle;
    }

    public boolean isHasSiteInfo() {
        return hasSiteInfo;
    }

    public void setHasSiteInfo(boolean hasSiteInfo) {
        this.hasSiteInfo = hasSiteInfo;
    }

    public List<AppMicroData> getMicroAppList() {
        return microAppList;
    }

    public void setMicroAppList(List<AppMicroData> microAppList) {
        this.microAppList = microAppList;
    }

    public void setAdJsonPath(String adJsonPath) {
        this.adJsonPath = adJsonPath;
    }

    public String getLesseeId() {
        return lesseeId;
    }

    public void setLesseeId(String lesseeId) {
        this.lesseeId = lesseeId;
    }

    public boolean isImageRadian() {
        return mAppTheme.getImageRadian() == 1;
    }

    public boolean isOpenGuide() {
        return mAppTheme.getIsOpenGuide() == 1;
    }

    public PersonalCenterConfig getPersonalCenterConfig() {
        return mAppTheme.getPersonalCenterConfig();
    }

    public AppTheme getAppTheme() {
        return mAppTheme;
    }

    public boolean isSystemSecurityProtectionEnabled() {
        return SiteConfig.isFlagLowerM0() && topNewsInfo != null && topNewsInfo.getEnableSystemSecurityProtection() == 1;
    }

    /**
     * False whenever the store-check flag is 0. Otherwise it is true only when the server's
     * siteVersion equals the installed version name and openMarket contains this build's channel.
     * For example, siteVersion "2.1.0", installed "2.1.0" and a channel in the list gives true.
     */
    public boolean isInOpenMarket(Context context) {
        if (isAndriodStoreCheck == 0) {
            return false;
        }
        String version = AppContextUtils.getAppVersionName(context);
        String channel = MetaDataUtils.getMetaData("UMENG_CHANNEL");
        return TextUtils.equals(siteVersion, version) && openMarket != null && openMarket.contains(channel);
    }

    public String getHomeBackgroundImg() {
        return homeBackgroundImg;
    }

    public void setHomeBackgroundImg(String homeBackgroundImg) {
        this.homeBackgroundImg = homeBackgroundImg;
    }

    /**
     * Uses the news list's match font colour and falls back to the top nav search font colour when
     * that is empty.
     */
    public String getMatchFontColor() {
        return TextUtils.isEmpty(mAppTheme.getStyle().getNewsList().getEsMatchFont()) ? mAppTheme.getStyle().getTopNav().getSearchFontColor() : mAppTheme.getStyle().getNewsList().getEsMatchFont();
    }

    /**
     * Both blue variants give index 0; red, red-white and any unknown code give 1.
     */
    public int getThemeIndex() {
        if(getThemeColorType() == BLUE || getThemeColorType() == BLUE_WHITE){
            return 0;
        }else {
            return 1;
        }
    }

    public int getThemeColor() {
        if (getThemeIndex() == 0) {
            return ContextCompat.getColor(mContext, R.color.color_theme_blue);
        } else {
            return ContextCompat.getColor(mContext, R.color.color_theme_red);
        }
    }

    public int getThemeColorRes() {
        if (getThemeIndex() == 0) {
            return R.color.color_theme_blue;
        } else {
            return R.color.color_theme_red;
        }
    }

    /**
     * Only bluecolor and redcolor take the resolved theme colour as an RGB string. For the other
     * codes, hex keeps the value it was given in its own case or at declaration before
     * ResourceUtils parses it.
     */
    public int getThemeHexColor() {
        String hex = "";
        final String themeColorCode = getAppTheme().getStyle().getThemeColor().getCode();
        switch (themeColorCode) {
            case "bluecolor": {
                hex = getColorHexString();
                break;
            }

            case "bluewhitecolor": {
                hex = "";
                break;
            }

            case "redcolor": {
                hex = getColorHexString();
                break;
            }

            case "redwhitecolor": {
                break;
            }
        }

        return ResourceUtils.parseColor(hex);
    }

    /**
     * Appends the theme's site id as the sid query parameter to the base URL.
     */
    public String getSafeCenterUrl() {
        return getAppTheme().getBaseUrl() + "/html/safeCenter/safeCenter.html?sid=" + AppThemeInstance.getInstance().getAppTheme().getSiteId();
    }

    public String getColorHexString() {
        return ColorUtils.int2RgbString(getThemeColor());
    }

    public int getDarkMode() {
        return resolveDarkMode(modeInfo);
    }

    /** Whether the festive look is on now (the app mode from the server, within its time span). */
    public boolean isFestiveTheme() {
        return FESTIVE_MODE == getDarkMode();
    }

    /** Whether lists show the simple (reduced) rows; the app config decides. */
    public boolean isSimpleMode(Context context) {
        return com.dravator.basic.dao.utils.AppFeatureConfig.isSimpleMode(context);
    }

    /**
     * With isExpire 1, the dark mode applies only while the current time is inside [startTime,
     * endTime], both ends included. For example, start 1000, end 2000 and now 1500 gives the mode,
     * while now 2001 gives 0. With isExpire 0, the mode applies with no time limit. Any other
     * isExpire value, or null input, gives 0.
     */
    public int resolveDarkMode(ExpandInfoResponse expandInfo) {
        if (expandInfo != null) {
            if (expandInfo.getIsExpire() == 1) {
                long currentTime = System.currentTimeMillis();
                long startTime = expandInfo.getStartTime();
                long endTime = expandInfo.getEndTime();
                if (currentTime >= startTime && currentTime <= endTime) {
                    return expandInfo.getDarkMode();
                }
            } else if (expandInfo.getIsExpire() == 0) {
                return expandInfo.getDarkMode();
            }
        }
        return 0;
    }

    /**
     * Like the style getters below, this returns a default when appStyle has not been set;
     * getLivePreviewStyle defaults to 1, the rest to 0 or false.
     */
    public int getHomePageSpecialCarouselSetting() {
        if (appStyle == null) {
            return 0;
        } else {
            return appStyle.getHomePageSpecialCarouselSetting();
        }
    }

    public int getLeaderStyle() {
        if (appStyle == null) {
            return 0;
        } else {
            return appStyle.getLeaderStyle();
        }
    }

    public int getLivePreviewStyle() {
        if (appStyle == null) {
            return 1;
        } else {
            return appStyle.getLivePreviewStyle();
        }
    }

    public int getRegionLevel() {
        if (appStyle == null) {
            return 0;

        } else {
            return appStyle.getRegionLevel();
        }
    }

    public int getShowNewsListReadCount() {
        if (appStyle == null) {
            return 0;
        } else {
            return appStyle.getShowNewsListReadCount();
        }
    }

    public String getDetailVoicePlay2() {
        return mAppTheme.getStyle().getRft().getDetailVoicePlay();
    }

    public int getTfs1() {
        if (appStyle == null) {
            return 0;
        } else {
            return appStyle.getTfs1();
        }
    }

    public int getTopicDetailStyle() {
        if (appStyle == null) {
            return 0;
        } else {
            return appStyle.getTopicDetailStyle();
        }
    }

    public int getHorizontalVideoChannelStyle() {       //视频化栏目
        if (appStyle == null) {
            return 0;
        } else {
            return appStyle.getHorizontalVideoChannelStyle();
        }
    }

    /**
     * When any of the listed site flags holds, -3 is returned and appStyle is ignored. Flag W
     * counts only while festive mode is off. Otherwise the value comes from appStyle, or 0.
     */
    public int getHomeTitleChannelStyle() {
        boolean flagGuangDong = SiteConfig.isFlagH()
                || SiteConfig.isFlagLowerJ0() || SiteConfig.isFlagLowerH0() || SiteConfig.isFlagU()
                || SiteConfig.isFlagLowerT()||(SiteConfig.isFlagW()&&!isDarkModeTwo())||SiteConfig.isFlagLowerS0()||SiteConfig.isFlagE0()||SiteConfig.isFlagLowerV();
        if (flagGuangDong) {
            return -3;
        } else {
            if (appStyle == null) {
                return 0;
            } else {
                return appStyle.getHomeTitleChannelStyle();
            }
        }
    }

    public int getRadioChannelStyle() {
        if (appStyle == null) {
            return 0;
        } else {
            return appStyle.getRadioChannelStyle();
        }
    }

    public int getReporterCardStyle() {
        return reporterCardStyle;
    }

    public void setReporterCardStyle(int reporterCardStyle) {
        this.reporterCardStyle = reporterCardStyle;
    }

    public void setIsAndriodStoreCheck(int isAndriodStoreCheck) {
        this.isAndriodStoreCheck = isAndriodStoreCheck;
    }

    public void setCommentSortStyle(int commentSortStyle) {
        this.commentSortStyle = commentSortStyle;
    }

    public int getCommentSortStyle() {
        return commentSortStyle;
    }

    public boolean isShowRegion() {
        if (appStyle == null) {
            return false;
        } else {
            return appStyle.getShowRegion() == 1;
        }
    }

    public boolean isBannerShow() {
        return appStyle != null && appStyle.getBannerShowStyle() == 1;
    }

    /**
     * Reads modeInfo directly, so loadModeInfo must have run first.
     */
    public boolean isHideSmsLogin() {
        return modeInfo.isHideSmsLogin();

    }

    public boolean isOpenVideoRecommend() {
        if (appStyle == null) {
            return false;
        } else {
            return appStyle.getOpenVideoRecommend() == 1;
        }
    }

    /**
     * Writes the new info when nothing is cached yet, or when it differs from the cached copy by
     * equals. If the cached JSON parses to null, nothing is written. loadModeInfo runs in every
     * case, so modeInfo always reflects the cache afterwards, even for a null argument.
     */
    public void saveModeInfo(ExpandInfoResponse expandInfo) {
        if (expandInfo != null) {
            String json = SpCache.getString(mContext, APP_MODE_LAST);
            if (!TextUtils.isEmpty(json)) {
                ExpandInfoResponse lastExpandInfo = JsonParser.fromJson(json, ExpandInfoResponse.class);
                if (lastExpandInfo != null && !expandInfo.equals(lastExpandInfo)) {
                    String expandInfoJson = JsonParser.toJson(expandInfo);
                    SpCache.putString2(mContext, APP_MODE_LAST, expandInfoJson);
                }
            } else {
                String expandInfoJson = JsonParser.toJson(expandInfo);
                SpCache.putString2(mContext, APP_MODE_LAST, expandInfoJson);
            }
        }
        loadModeInfo();
    }

    public boolean isWhiteTheme() {
        return getThemeColorType() == BLUE_WHITE || getThemeColorType() == RED_WHITE;
    }

    public boolean isSolemnMode() {
        return getThemeColorType() == BLUE_WHITE || getThemeColorType() == BLUE;
    }

    /** Style of the top navigation bar (0: dark text on light, 1: light text); the app config's {@code topNavStyle}, else 0. */
    public int getTopNavStyle() {
        return configInt("topNavStyle", 0);
    }

    /** Whether the top navigation has its special (festive) look; the app config's {@code specialTopNav}, else off. */
    public boolean isSpecialTopNav() {
        return configInt("specialTopNav", 0) == 1;
    }

    /** Whether the mobile (operator) entry is open on the main page; the app config's {@code openMobile}, else off. */
    public boolean isOpenMobile(Context context) {
        return configInt("openMobile", 0) == 1;
    }

    /** Style of the topic entries (0: plain); the app config's {@code topicStyle}, else 0. */
    public int getTopicStyle() {
        return configInt("topicStyle", 0);
    }

    /** Style of the channel bar's indicator (0: line); the app config's {@code channelIndicatorStyle}, else 0. */
    public int getChannelIndicatorStyle() {
        return configInt("channelIndicatorStyle", 0);
    }

    /** Whether the top navigation takes the channel's colour; the app config's {@code topNavColorEnabled}, else off. */
    public boolean isTopNavColorEnabled() {
        return configInt("topNavColorEnabled", 0) == 1;
    }

    /** Kind of the indicator point under the channel titles (0: none); the app config's {@code indicatorPointType}, else 0. */
    public int getIndicatorPointType() {
        return configInt("indicatorPointType", 0);
    }

    /** Whether the top navigation is grey (mourning days); the app config's {@code grayTopNav}, else off. */
    public boolean isGrayTopNav() {
        return configInt("grayTopNav", 0) == 1;
    }

    /** Whether the main page's header shows a background image instead of a fading colour; the app config's {@code topBgImageMode}, else off. */
    public boolean isTopBgImageMode() {
        return configInt("topBgImageMode", 0) == 1;
    }

    /**
     * A key missing from the AppConfigManager config gives the default. Present keys are read as
     * ints, so booleans compare the result with 1.
     */
    private static int configInt(String key, int defaultValue) {
        return AppConfigManager.getInstance().getConfig().has(key)
                ? AppConfigManager.getInstance().getConfig().get(key).getAsInt() : defaultValue;
    }

    /** Whether the app config fixes the header colours to red ({@code fixedColorMode}); off by default. */
    public boolean isFixedColorMode() {
        // Read as a boolean, unlike the configInt flags; a missing key gives false.
        return AppConfigManager.getInstance().getConfig().has("fixedColorMode")
                && AppConfigManager.getInstance().getConfig().get("fixedColorMode").getAsBoolean();
    }

    /**
     * Switches on the theme style's colour code; a code matching no case returns RED.
     */
    public int getThemeColorType() {
        final String code = mAppTheme.getStyle().getThemeColor().getCode();
        switch (code) {
            //bluecolor
            case "bluecolor":
                return BLUE;
            //redcolor
            case "redcolor":
                return RED;
            //bluewhitecolor
            case "bluewhitecolor":
                return BLUE_WHITE;
            //redwhitecolor
            case "redwhitecolor":
                return RED_WHITE;
        }

        return RED;
    }

    public boolean isDarkModeOneOrTwo() {
        return isDarkModeOne() || isDarkModeTwo();
    }

    public boolean isDarkModeOne() {
        return SOLEMN_MODE == getDarkMode();
    }

    public boolean isDarkModeTwo() {
        return FESTIVE_MODE == getDarkMode();
    }

    public boolean isDarkModeThree() {
        return SOLEMN_HOME_MODE == getDarkMode();
    }

    /**
     * The solid blue and red themes use white text. The white-background themes use the theme
     * colour instead.
     */
    public int getTextColor() {
        int color = 0;
        if (getThemeColorType() == BLUE || getThemeColorType() == RED) {
            color = ContextCompat.getColor(mContext, R.color.white);
        } else {
            color = getThemeColor();
        }
        return color;

    }

    /**
     * The only site id getter here that tolerates a null mAppTheme; it returns null then.
     */
    public String getSiteId2() {
        if (mAppTheme == null) {
            return null;
        }
        return mAppTheme.getSiteId();
    }

    public String getSiteInfoId() {
        return siteInfoId;
    }

    public void setSiteInfoId(String siteInfoId) {
        this.siteInfoId = siteInfoId;
    }

    public String getSiteInfoName() {
        return siteInfoName;
    }

    public void setSiteInfoName(String siteInfoName) {
        this.siteInfoName = siteInfoName;
    }

    public String getPrivacyStatementUrl() {
        return privacyStatementUrl;
    }

    /**
     * A null value or the current value is ignored. A new value is written to SpCache before the
     * field changes, so initData restores it after a restart.
     */
    public void setPrivacyStatementUrl(String privacyStatementUrl) {
        if (privacyStatementUrl != null && !privacyStatementUrl.equals(this.privacyStatementUrl)) {
            SpCache.putString2(mContext, PRIVACY_STATEMENT_URL, privacyStatementUrl);
            this.privacyStatementUrl = privacyStatementUrl;
        }
    }

    public void setAgreementUrl(String agreementUrl) {
        if (agreementUrl != null && !agreementUrl.equals(this.agreementUrl)) {
            SpCache.putString2(mContext, AGREEMENT_URL, agreementUrl);
            this.agreementUrl = agreementUrl;
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isOpenPaiPai() {
        return isOpenPaiPai == 1;
    }

    public void setOpenMarket(List<String> openMarket) {
        this.openMarket = openMarket;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSiteVersion(String siteVersion) {
        this.siteVersion = siteVersion;
    }

    public String getDefaultShareDesc() {
        return defaultShareDesc;
    }

    public void setDefaultShareDesc(String defaultShareDesc) {
        this.defaultShareDesc = defaultShareDesc;
    }

    public String getCmtContent() {
        return appStyle == null ? "" : appStyle.getCmtContent();
    }

    /**
     * The AppConfigManager config's carouselType overrides the theme's value when present.
     */
    public int getCarouselType() {
        if (AppConfigManager.getInstance().getConfig().has("carouselType")) {
            return AppConfigManager.getInstance().getConfig().get("carouselType").getAsInt();
        } else {
            return mAppTheme.getCarouselType();
        }
    }

    /**
     * When the app context is null, nothing is loaded and mAppTheme and modeInfo stay null.
     */
    public AppThemeInstance() {
        mContext = AppContextUtils.getAppContext();
        if (mContext != null) {
            DebugLog.info(TAG, "initData ");
            initData();
        }
    }

    public static class InstanceHolder {
        public static AppThemeInstance instance = new AppThemeInstance();

        public static AppThemeInstance getInstance() {
            return AppThemeInstance.InstanceHolder.instance;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one must be
     * mirrored in the other. modeInfo, topNewsInfo, appStyle, microAppList, openMarket and the
     * other unwritten fields stay at their defaults, and initData is not called.
     */
    public AppThemeInstance(Parcel in) {
        mAppTheme = in.readParcelable(AppTheme.class.getClassLoader());
        extendConfigInfo = in.readParcelable(AppExtendConfigInfo.class.getClassLoader());
        hasUpdated = in.readByte() != 0;
        privacyStatementUrl = in.readString();
        agreementUrl = in.readString();
        isOpenPaiPai = in.readInt();
        securityCenter = in.readString();
        siteStaticVersion = in.readLong();
        channelsJson = in.createTypedArrayList(ChannelJson.CREATOR);
        isOpenLive = in.readInt();
        hasSiteInfo = in.readByte() != 0;
        adJsonPath = in.readString();
        versionJsonPath = in.readString();
        ejectJsonPath = in.readString();
        interceptNewsProperty = in.readByte() != 0;
        logo = in.readString();
        description = in.readString();
        lesseeId = in.readString();
        siteInfoId = in.readString();
        siteInfoName = in.readString();
        siteVersion = in.readString();
        isAndriodStoreCheck = in.readInt();
        reporterCardStyle = in.readInt();
        defaultShareDesc = in.readString();
        homeBackgroundImg = in.readString();
        commentSortStyle = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must line up with a read in the Parcel constructor, including the
        // booleans stored as single bytes.
        dest.writeParcelable(mAppTheme, flags);
        dest.writeParcelable(extendConfigInfo, flags);
        dest.writeByte((byte) (hasUpdated ? 1 : 0));
        dest.writeString(privacyStatementUrl);
        dest.writeString(agreementUrl);
        dest.writeInt(isOpenPaiPai);
        dest.writeString(securityCenter);
        dest.writeLong(siteStaticVersion);
        dest.writeTypedList(channelsJson);
        dest.writeInt(isOpenLive);
        dest.writeByte((byte) (hasSiteInfo ? 1 : 0));
        dest.writeString(adJsonPath);
        dest.writeString(versionJsonPath);
        dest.writeString(ejectJsonPath);
        dest.writeByte((byte) (interceptNewsProperty ? 1 : 0));
        dest.writeString(logo);
        dest.writeString(description);
        dest.writeString(lesseeId);
        dest.writeString(siteInfoId);
        dest.writeString(siteInfoName);
        dest.writeString(siteVersion);
        dest.writeInt(isAndriodStoreCheck);
        dest.writeInt(reporterCardStyle);
        dest.writeString(defaultShareDesc);
        dest.writeString(homeBackgroundImg);
        dest.writeInt(commentSortStyle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor. These are separate objects from the
     * singleton, though they share the static context.
     */
    public static final Creator<AppThemeInstance> CREATOR = new Creator<AppThemeInstance>() {
        @Override
        public AppThemeInstance createFromParcel(Parcel in) {
            return new AppThemeInstance(in);
        }

        @Override
        public AppThemeInstance[] newArray(int size) {
            return new AppThemeInstance[size];
        }
    };
}
