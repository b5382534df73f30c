/*
 * Holds the app's process-wide theme and site configuration in a single instance that is created
 * when InstanceHolder is first initialized. The constructor stores the application context and, if
 * there is one, runs initData. initData restores the cached mode info, picks the theme JSON (a
 * pending download, the last applied theme, or the bundled asset) and reads the cached privacy
 * URL. Most other members hold values pushed in by setters. The appStyle getters fall back to
 * defaults when appStyle is null, while the theme getters read mAppTheme without a null check. The
 * Parcelable methods write and read a fixed subset of fields in one shared order.
 */
package com.dravator.basic.dao.appConifg;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.blankj.utilcode.util.ColorUtils;
import com.dravator.basic.common.R;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.main.AppMicroData;
import com.dravator.basic.dao.model.response.main.AppStyleData;
import com.dravator.basic.dao.model.response.main.ChannelJson;
import com.dravator.basic.dao.model.response.main.ExpandInfoResponse;
import com.dravator.basic.dao.model.response.main.PersonalCenterConfig;
import com.dravator.basic.dao.model.response.main.TopNewsInfo;

import compat.ColorCompat;

import config.SwitchUtils;

import java.io.File;
import java.util.List;

import com.blankj.utilcode.util.GsonUtils;

import storage.PathConfig;

import com.dravator.basic.common.utils.MetaDataUtils;
import utils.AppUtils;
import utils.AssetUtils;
import utils.ColorParser;
import utils.LogUtils;
import com.dravator.basic.common.utils.SpCache;
import utils.PlatformUtils;
import utils.AppInfoUtils;

public class AppThemeInstance implements Parcelable {
    private static final String TAG = "AppThemeInstance";

    /**
     * Preference keys: APP_THEME holds a downloaded theme JSON waiting to be applied, and
     * APP_THEME_LAST holds the JSON that was last applied.
     */
    public static final String APP_THEME = "APP_THEME";
    public static final String APP_THEME_LAST = "APP_THEME_LAST";
    public static final String APP_MODE = "app_mode";
    /**
     * Preference key for the mode info JSON, written by saveModeInfo and read by loadModeInfo.
     */
    public static final String APP_MODE_LAST = "app_mode_last";

    public String objectStorage;

    private List<String> openMarket;

    public void setOpenMarket(List<String> openMarket) {
        this.openMarket = openMarket;
    }

    /**
     * Returns false whenever the store-check flag is 0. Otherwise it returns true only when
     * siteVersion equals the installed versionName and the "UMENG_CHANNEL" metadata value is in
     * openMarket; a null list gives false.
     */
    public boolean isInOpenMarket(Context context) {
        if (isAndriodStoreCheck == 0)
            return false;
        String version = AppInfoUtils.getVersionName(context);
        String channel = MetaDataUtils.getMetaData("UMENG_CHANNEL");
        return TextUtils.equals(siteVersion, version) && null != openMarket && openMarket.contains(channel);
    }

    public boolean isSolemnMode() {
        return SOLEMN_MODE == getCurrentDarkMode();
    }

    /**
     * Resolved again on every call, so a time-limited mode switches on and off as the clock passes
     * its window without reloading modeInfo.
     */
    public int getCurrentDarkMode() {

        return resolveDarkMode(modeInfo);
    }

    public boolean isFestiveMode() {
        return FESTIVE_MODE == getCurrentDarkMode();
    }

    public boolean isSolemnOrFestiveMode() {
        return isSolemnMode() || isFestiveMode();
    }

    private static final String CONFIG_ASSET_PATH = "apptpl.json";
    private AppTheme mAppTheme;
    /**
     * Static, so every construction, including the singleton's, overwrites the context that all
     * instances share.
     */
    private static Context mContext;
    private String logo;//app logo图标地址
    private String description;
    private String downloadUrl;
    private String darkMode;

    private AppStyleData appStyle;

    /**
     * Theme types returned by getThemeType; the mode constants below reuse the same small integers
     * but are compared only against getCurrentDarkMode.
     */
    public static final int RED = 2;
    public static final int BLUE = 1;
    public static final int FESTIVE_MODE = 2;
    public static final int SOLEMN_MODE = 1;
    public static final int SOLEMN_HOME_MODE = 3;
    private int payAbility;
    public static final int RED_WHITE = 4;
    public static final int BLUE_WHITE = 3;
    /**
     * initAppTheme sets this back to true on each run and clears it only when the theme comes from
     * the bundled asset.
     */
    private boolean hasUpdated = true;//第一次默认为true。
    private String floatJsonPath;
    private String ejectJsonPath;//弹窗配置
    private String adJsonPath;//app广告配置
    private String versionJsonPath;//版本升级配置
    private String carouselThemeColor;//轮播图主题色标识
    private String privacyStatementUrl;//应用隐私声明链接
    private String agreementUrl;//应用协议链接
    private List<AppMicroData> microAppList;//微应用相关
    private int isOpenPaiPai; //是否打开派派
    public static final String PRIVACY_STATEMENT_URL = "PRIVACY_STATEMENT_URL";
    public static final String AGREEMENT_URL = "agreementUrl";
    private String securityCenter; //安全中心地址
    private long siteStaticVersion; //稿件版本号
    private List<ChannelJson> channelsJson; //稿件频道
    private int isOpenLive; //是否打开直播
    private ExpandInfoResponse modeInfo;
    private boolean hasSiteInfo; //是否有独立服务器

    private TopNewsInfo topNewsInfo;//置顶稿件

    private int isAndriodStoreCheck;

    private int reporterCardStyle;

    private String siteInfoId;
    private String siteInfoName;
    private String lesseeId;
    private String siteVersion;

    private static final String APP_VERSION_CODE = "app_version_code";


    /**
     * If the app context is not yet available, initData is skipped, which leaves mAppTheme null
     * and modeInfo unset until initData is called with a context in place.
     */
    public AppThemeInstance() {

        mContext = AppInfoUtils.getAppContext();

        if (mContext != null) {
            LogUtils.debug(TAG, "initData ");
            initData();
        }

    }

    /**
     * Only two resource colors exist: BLUE and BLUE_WHITE map to the blue resource, and every
     * other type maps to the red one.
     */
    public int getThemeColor2(){
        if(getThemeIndex() ==0){
            return ColorCompat.getColor(mContext, R.color.color_theme_blue);
        }
        else{
            return ColorCompat.getColor(mContext, R.color.color_theme_red);
        }
    }

    /**
     * Follows the theme's style chain with no null checks, so mAppTheme and its style must already
     * be loaded.
     */
    public String getDetailVoicePlay2(){
        return  mAppTheme.getStyle().getRft().getDetailVoicePlay();
    }

    public String getSearchFontColor2(){
       // Uses the news-list match font color when it is non-empty, and otherwise falls back to the
       // top navigation search font color.
       if(!TextUtils.isEmpty(mAppTheme.getStyle().getNewsList().getEsMatchFont())){
           return mAppTheme.getStyle().getNewsList().getEsMatchFont();
       }else{
           return mAppTheme.getStyle().getTopNav().getSearchFontColor();
       }

    }

    /**
     * Unlike most theme getters, this returns null instead of dereferencing a missing theme.
     */
    public String getSiteId2(){
        if(mAppTheme == null){
            return null;
        }
        return  mAppTheme.getSiteId();
    }

    // 获取当前主题色 16进制颜色
    public String getThemeColorHex(){
        int colorIndx = getThemeColor2();
        // Turns the resource color int into an RGB string for callers that need text.
        return ColorUtils.int2RgbString(colorIndx);
    }
    //0是蓝色，1是红色
    public int getThemeIndex() {
        // Unknown theme codes resolve to RED in getThemeType, so they land on index 1 here.
        if (getThemeType() == BLUE || getThemeType() == BLUE_WHITE) {
            return 0;
        }
        return 1;
    }

    public void loadModeInfo(){

        // Replaces modeInfo with the cached copy; an empty cache yields a fresh ExpandInfoResponse
        // rather than null.
        String modeInfoLast = SpCache.getString(mContext, APP_MODE_LAST);
        if(TextUtils.isEmpty(modeInfoLast)){
            modeInfo = new ExpandInfoResponse();
        }else{
            modeInfo = GsonUtils.fromJson(modeInfoLast,ExpandInfoResponse.class);
        }
    }


    /**
     * Writes the new mode info only when nothing is cached yet, or when it differs by equals from
     * the cached copy. If the cached JSON parses to null, nothing is written.
     */
    public void saveModeInfo(ExpandInfoResponse modeInfo) {
        if (null != modeInfo) {
            String modeInfoLast = SpCache.getString(mContext, APP_MODE_LAST);
            if(!TextUtils.isEmpty(modeInfoLast)){
                ExpandInfoResponse last = GsonUtils.fromJson(modeInfoLast,ExpandInfoResponse.class);
                if(null != last && !modeInfo.equals(last)){
                    SpCache.putString(mContext, APP_MODE_LAST, GsonUtils.toJson(modeInfo));
                }
            }else{
                SpCache.putString(mContext, APP_MODE_LAST, GsonUtils.toJson(modeInfo));
            }

        }

        // Runs even for a null argument, so modeInfo always ends up reflecting the cache rather
        // than the object passed in.
        loadModeInfo();

    }

    /**
     * With isExpire 1, the mode applies only inside an inclusive millisecond window: for startTime
     * 1000 and endTime 2000, a current time of 1500 returns darkMode and 2001 returns 0. With
     * isExpire 0 it applies unconditionally. Any other value, or a null argument, gives 0, which
     * matches none of the mode constants.
     */
    public int resolveDarkMode(ExpandInfoResponse modeInfo){
        if(null != modeInfo){
            if(modeInfo.getIsExpire() == 1){
                long current = System.currentTimeMillis();
                long startTime = modeInfo.getStartTime();
                long endTime = modeInfo.getEndTime();
                if(current>= startTime &&current<=endTime){
                    return modeInfo.getDarkMode();
                }

            }else if(modeInfo.getIsExpire() == 0){
                return modeInfo.getDarkMode();
            }
        }

        return 0;
    }

    public static final AppThemeInstance getInstance() {
        return InstanceHolder.getInstance();


    }

    public static class InstanceHolder {
        /**
         * Built by the no-argument constructor the first time the holder class is touched, so
         * initData runs against whatever context exists at that moment.
         */
        public static AppThemeInstance INSTANCE = new AppThemeInstance();

        public static AppThemeInstance getInstance() {
            return INSTANCE;
        }
    }


    /**
     * Each of the three steps reads only the preference cache, plus the asset file as a fallback.
     */
    public void initData() {
        loadModeInfo();
        initAppTheme();
        privacyStatementUrl = SpCache
                .getString(mContext, PRIVACY_STATEMENT_URL);
    }

    public int getLeaderStyle() {
        return null == appStyle ? 0 : appStyle.getLeaderStyle();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNavIconDir() {
        // Builds baseDir/NavIcon/<theme version>; for baseDir "/d" and version "7" it gives
        // "/d/NavIcon/7".
        return String.format("%s%s%s%s%s", PathConfig.baseDir, File.separator, "NavIcon", File.separator, mAppTheme.getVersion());
    }

    public String getNavIconPath(String url) {
        // Same layout with any last segment; initAppTheme passes a theme version here to find
        // downloaded icons.
        return String.format("%s%s%s%s%s", PathConfig.baseDir, File.separator, "NavIcon", File.separator, url);
    }



    public int getThemeType() {
        // A Java string switch on a null code throws NullPointerException, and any unlisted code
        // falls through to RED.
        switch (mAppTheme.getStyle().getThemeColor().getCode()) {
            case "bluecolor":
                return BLUE;
            case "redcolor":
                return RED;
            case "bluewhitecolor":
                return BLUE_WHITE;
            case "redwhitecolor":
                return RED_WHITE;
        }
        return RED;
    }

    public boolean isWhiteTheme() {
        return getThemeType() == BLUE_WHITE || getThemeType() == RED_WHITE;
    }

    public boolean isBlueTheme() {
        return getThemeType() == BLUE_WHITE || getThemeType() == BLUE;
    }

    public AppTheme getAppTheme() {
        return this.mAppTheme;
    }

    /**
     * The two plain themes take the resource color through getThemeColorHex, and the two white
     * themes use fixed literals. An unlisted code keeps the default literal, which is the same as
     * the redwhitecolor one.
     */
    public int getThemeColorValue() {
        String key = getAppTheme().getStyle().getThemeColor().getCode();
        String value = "#F54D42";
        switch (key) {
            case "bluecolor":
                value = getThemeColorHex();
                break;
            case "redcolor":
                value = getThemeColorHex();
                break;
            case "bluewhitecolor":
                value = "#01A6EA";
                break;
            case "redwhitecolor":
                value = "#F54D42";
                break;
        }
        return ColorParser.parseColor(value);
    }

    /**
     * 为 false 时表示主题配置取自 assets 中的默认文件
     *
     */
    public boolean hasUpdated() {
        return hasUpdated;
    }

    public final void initAppTheme() {
        // A stored version code that differs from the installed one, including the -1 default on
        // first run, clears both cached theme strings. This forces the asset fallback below until
        // a new theme is downloaded.
        if (SpCache.getInt(mContext, APP_VERSION_CODE, -1) != AppUtils.getVersionCode(mContext)) {
            SpCache.putString(mContext, APP_THEME, "");
            SpCache.putString(mContext, APP_THEME_LAST, "");
            SpCache.putInt(mContext, APP_VERSION_CODE, AppUtils.getVersionCode(mContext));
        }
        String newAppThemeStr = SpCache
                .getString(mContext, APP_THEME);
        hasUpdated = true;

        //默认hasCompleteDownload = true，表示不存在差异版本导致
        //需要数据全部下载完
        boolean hasCompleteDownload = true;

        // A pending theme replaces the current one only if every icon it lists is already on disk.
        if (!TextUtils.isEmpty(newAppThemeStr)) {
            AppTheme appTheme = GsonUtils.fromJson(newAppThemeStr, AppTheme.class);
            //app 存在差异更新 需要和资源文件一看有么有下载完了，如果下载完再替换为当前，没下载完就用之前的
            //避免部分下载了，部分没下载的出现图片错乱情况
            if (appTheme != null && appTheme.getAttrList() != null) {
                for (String uri : appTheme.getAttrList()) {
                    if (!TextUtils.isEmpty(uri)) {
                        // For uri "a/b/icon.png" with version "7", substring keeps the leading
                        // slash ("/icon.png"), and the checked path is NavIcon/7 joined to it.
                        File file = new File(String.format("%s%s%s",
                                getNavIconPath(appTheme.getVersion()), File.separator, uri.substring(uri.lastIndexOf("/"))));
                        if (!file.exists()) {
                            hasCompleteDownload = false;
                            LogUtils.debug(TAG, "initAppTheme: hasCompleteDownload=" + hasCompleteDownload);
                            break;
                        }
                    }
                }
            } else {
                // A pending JSON that parses to null, or has no attribute list, counts as
                // incomplete, so it stays cached under APP_THEME.
                LogUtils.debug(TAG, "initAppTheme: newAppThemeStr==null");
                hasCompleteDownload = false;
            }
            // On success the pending JSON is promoted to APP_THEME_LAST and the pending key is
            // cleared, so the next launch takes the last-theme branch.
            if (hasCompleteDownload) {
                mAppTheme = appTheme;
                SpCache.putString(mContext, APP_THEME, "");
                SpCache.putString(mContext, APP_THEME_LAST, newAppThemeStr);
                BaseApplication.instance().setRoundImg(isImageRadianOn());
                return;
            }
        }
        // Reached when there is no pending theme or its icons are incomplete; an incomplete
        // pending JSON stays under APP_THEME and is checked again on the next run.
        String lastAppThemeStr = SpCache.getString(mContext, APP_THEME_LAST);
        //如果存在历史版本就使用历史版本
        if (TextUtils.isEmpty(lastAppThemeStr)) {
            LogUtils.debug(TAG, "initAppTheme: lastAppTheme=" + lastAppThemeStr);
            //未下载过 或下载失败 加载assets文件中的配置
            String json = AssetUtils.readAssetFile(mContext, CONFIG_ASSET_PATH);
            // If the asset is empty, mAppTheme keeps its previous value, which is null on the
            // first initialization.
            if (!TextUtils.isEmpty(json)) {
                hasUpdated = false;
                mAppTheme = GsonUtils.fromJson(json, AppTheme.class);
                LogUtils.debug(TAG, "initAppTheme: mAppTheme=" + mAppTheme);
            }
        } else {
            mAppTheme = GsonUtils.fromJson(lastAppThemeStr, AppTheme.class);
            LogUtils.debug(TAG, "initAppTheme: mAppTheme=" + mAppTheme);
        }

        // Reached only when the pending theme was not applied. The early return above makes the
        // same call before returning.
        BaseApplication.instance().setRoundImg(isImageRadianOn());


    }

    public boolean isSolemnHomeMode() {
        return SOLEMN_HOME_MODE == getCurrentDarkMode();
    }

    public void setMicroAppList(List<AppMicroData> microAppList) {
        this.microAppList = microAppList;
    }

    public List<AppMicroData> getMicroAppList() {
        return microAppList;
    }


    public boolean isSupportedByPlatform() {
        return PlatformUtils.getInstance().isSupported();
    }

    public boolean isPaiPaiOpen() {
        return 1 == isOpenPaiPai;
    }

    public void setPaiPaiOpen(int isOpenPaiPai) {
        this.isOpenPaiPai = isOpenPaiPai;
    }

    /**
     * Returns the value stored by setPayAbility; getStyleRegionLevel is the separate value read
     * from appStyle.
     */
    public int getRegionLevel() {
        return payAbility;
    }

    public void setPayAbility(int payAbility) {
        this.payAbility = payAbility;
    }

    public int getStyleRegionLevel() {
        return null == appStyle ? 0 : appStyle.getRegionLevel();
    }

    public void setFloatJsonPath(String jsonPath) {
        this.floatJsonPath = jsonPath;
    }

    public void setEjectJsonPath(String jsonPath) {
        this.ejectJsonPath = jsonPath;
    }

    public void setAdJsonPath(String jsonPath) {
        this.adJsonPath = jsonPath;
    }

    public void setVersionJsonPath(String jsonPath) {
        this.versionJsonPath = jsonPath;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Only the value 1 counts as open; any other value, including 0, reads as closed.
     */
    public boolean isGuideOpen() {
        return 1 == mAppTheme.getIsOpenGuide();
    }

    public List<String> getGuidePageImg() {
        return mAppTheme.getGuidePageImg();
    }

    public PersonalCenterConfig getPersonalCenterConfig() {
        return mAppTheme.getPersonalCenterConfig();
    }

    public String getVersionJsonPath() {
        return versionJsonPath;
    }

    public void setCarouselThemeColor(String carouselThemeColor) {
        this.carouselThemeColor = carouselThemeColor;
    }

    public String getCarouselThemeColor() {
        return this.carouselThemeColor;
    }

    public String getCmtContent() {
        return null == appStyle ? "" : appStyle.getCmtContent();
    }

    public int getCarouselType() {
        return mAppTheme.getCarouselType();
    }


    public String getPrivacyStatementUrl() {
        return privacyStatementUrl;
    }

    public void setPrivacyStatementUrl(String privacyStatementUrl) {
        // Persists only a non-null value that changed, and initData reads it back from the cache,
        // so it survives restarts.
        if (null != privacyStatementUrl && !privacyStatementUrl.equals(this.privacyStatementUrl)) {
            SpCache.putString(mContext, PRIVACY_STATEMENT_URL, privacyStatementUrl);
            this.privacyStatementUrl = privacyStatementUrl;
        }
    }

    public void setAgreementUrl(String agreementUrl) {
        // Also persisted only on change, but initData does not reload it, so the field comes only
        // from this setter or a parcel.
        if (null != agreementUrl && !agreementUrl.equals(this.agreementUrl)) {
            SpCache.putString(mContext, AGREEMENT_URL, agreementUrl);
            this.agreementUrl = agreementUrl;
        }
    }

    public int getReporterCardStyle() {
        return reporterCardStyle;
    }

    public void setReporterCardStyle(int reporterCardStyle) {
        this.reporterCardStyle = reporterCardStyle;
    }

    public boolean isImageRadianOn() {
        return 1 == mAppTheme.getImageRadian();
    }

    public String getSafeCenterUrl() {
        // Joins the theme base URL and site id: base "B" and site "9" give
        // "B/html/safeCenter/safeCenter.html?sid=9". The site id is read from the singleton, not
        // from this object.
        return getAppTheme().getBaseUrl() + "/html/safeCenter/safeCenter.html?sid=" + getInstance().getAppTheme().getSiteId();
    }

    public boolean isSmsLoginHidden() {
        // Depends on modeInfo having been set by loadModeInfo.
        return modeInfo.isHideSmsLogin();
    }

    public boolean isSystemSecurityProtectionOn() {
        // All three conditions must hold: the feature switch, a non-null topNewsInfo, and a flag
        // value of exactly 1.
        return SwitchUtils.isSecurityProtectionSupported()
                && null != topNewsInfo
                && 1 == topNewsInfo.getEnableSystemSecurityProtection();
    }

    public boolean isVideoRecommendOpen() {
        return null != appStyle && 1 == appStyle.getOpenVideoRecommend();
    }

    public int getTopicDetailStyle() {
        return null == appStyle ? 0 : appStyle.getTopicDetailStyle();
    }

    public int getTfs1() {
        return null == appStyle ? 0 : appStyle.getTfs1();
    }


    public int getHomePageSpecialCarouselStyle() {
        return null == appStyle ? 0 : appStyle.getHomePageSpecialCarouselSetting();
    }

    public int getHorizontalVideoChannelStyle() {
        return null == appStyle ? 0 : appStyle.getHorizontalVideoChannelStyle();
    }

    public int getRadioChannelStyle() {
        return null == appStyle ? 0 : appStyle.getRadioChannelStyle();
    }

    public int getHomeTitleStyle() {
        // 开关打开时固定返回 -3
        if(SwitchUtils.isHomeTitleStyleFixed()){
            return -3;
        }
        // When the switch is off, the appStyle channel style is used, or 0 if appStyle is missing.
        return null == appStyle ? 0 : appStyle.getHomeTitleChannelStyle();
    }

    public void setAppStyle(AppStyleData appStyle) {
        this.appStyle = appStyle;
    }

    public int getHomeTitleChannelBackgroundColor() {

        // Uses an empty AppStyleData when appStyle is null, so a missing style and a missing
        // background both lead to the same empty-string check.
        AppStyleData data = null == appStyle ? new AppStyleData() : appStyle;
        String bg = data.getHomeTitleChannelBackground();

        if (!TextUtils.isEmpty(bg)) {
            try {
                // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB"; for example "#FF0000" parses
                // to 0xFFFF0000.
                return Color.parseColor(bg);
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure and an absent background both return 0, which callers cannot
                // tell apart from a fully transparent color.
                return 0;
            }
        }
        return 0;
    }

    public boolean isTencentStorage() {
        return null != objectStorage && objectStorage.equals("tx");
    }

    public int getObjectStorageType() {
        // "hw" maps to 3 and "tx" to 2. "ali", null and any unlisted value all give 1.
        int defaultStorageType = 1;
        if (null != objectStorage) {
            switch (objectStorage) {
                case "hw":
                    defaultStorageType = 3;
                    break;
                case "tx":
                    defaultStorageType = 2;
                    break;
                case "ali":
                    defaultStorageType = 1;
                    break;
            }
        }
        return defaultStorageType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly. Fields
        // not written, such as appStyle, modeInfo, topNewsInfo and objectStorage, come back with
        // Java defaults in the copy.
        dest.writeParcelable(this.mAppTheme, flags);
        dest.writeByte(this.hasUpdated ? (byte) 1 : (byte) 0);
        dest.writeString(this.privacyStatementUrl);
        dest.writeString(this.agreementUrl);
        dest.writeInt(this.isOpenPaiPai);
        dest.writeString(this.securityCenter);
        dest.writeLong(this.siteStaticVersion);
        dest.writeTypedList(this.channelsJson);
        dest.writeInt(this.isOpenLive);
        dest.writeByte(this.hasSiteInfo ? (byte) 1 : (byte) 0);
        dest.writeString(this.adJsonPath);
        dest.writeString(this.versionJsonPath);
        dest.writeString(this.ejectJsonPath);
        dest.writeByte(this.interceptNewsProperty ? (byte) 1 : (byte) 0);
        dest.writeString(this.logo);
        dest.writeString(this.description);
        dest.writeString(this.lesseeId);
        dest.writeString(this.siteInfoId);
        dest.writeString(this.siteInfoName);
        dest.writeString(this.siteVersion);
        dest.writeInt(this.isAndriodStoreCheck);
        dest.writeInt(this.reporterCardStyle);
        dest.writeString(this.defaultShareDesc);
    }

    /**
     * Reads the fields back in the same order as writeToParcel. It does not touch mContext or call
     * initData, so the copy holds only the parceled values.
     */
    public AppThemeInstance(Parcel in) {
        // Uses AppTheme's class loader, so the parcel can rebuild the nested theme object.
        this.mAppTheme = in.readParcelable(AppTheme.class.getClassLoader());
        this.hasUpdated = in.readByte() != 0;
        this.privacyStatementUrl = in.readString();
        this.agreementUrl = in.readString();
        this.isOpenPaiPai = in.readInt();
        this.securityCenter = in.readString();
        this.siteStaticVersion = in.readLong();
        this.channelsJson = in.createTypedArrayList(ChannelJson.CREATOR);
        this.isOpenLive = in.readInt();
        this.hasSiteInfo = in.readByte() != 0;
        this.adJsonPath = in.readString();
        this.versionJsonPath = in.readString();
        this.ejectJsonPath = in.readString();
        this.interceptNewsProperty = in.readByte() != 0;
        this.logo = in.readString();
        this.description = in.readString();
        this.lesseeId = in.readString();
        this.siteInfoId = in.readString();
        this.siteInfoName = in.readString();
        this.siteVersion = in.readString();
        this.isAndriodStoreCheck = in.readInt();
        this.reporterCardStyle = in.readInt();
        this.defaultShareDesc = in.readString();
    }

    public static final Creator<AppThemeInstance> CREATOR = new Creator<AppThemeInstance>() {
        @Override
        public AppThemeInstance createFromParcel(Parcel source) {
            return new AppThemeInstance(source);
        }

        @Override
        public AppThemeInstance[] newArray(int size) {
            return new AppThemeInstance[size];
        }
    };

    public TopNewsInfo getTopNewsInfo() {
        return topNewsInfo;
    }

    public void setTopNewsInfo(TopNewsInfo topNewsInfo) {
        this.topNewsInfo = topNewsInfo;
    }

    public boolean hasTopNewsChannel() {
        // The channel shows only when syIsOpen is the string "1" and the channel value is non-null
        // and non-empty.
        return topNewsInfo != null
                && TextUtils.equals(topNewsInfo.getSyIsOpen(), "1")
                && topNewsInfo.getSyChannel() != null
                && !topNewsInfo.getSyChannel().isEmpty();
    }

    public boolean isBannerShowStyleOn() {
        return null != appStyle && 1 == appStyle.getBannerShowStyle();
    }

    public boolean isShowRegion() {
        return null != appStyle && 1 == appStyle.getShowRegion();
    }

    public void setSiteStaticVersion(long siteStaticVersion) {
        this.siteStaticVersion = siteStaticVersion;
    }

    public void setChannelsJson(List<ChannelJson> channelsJson) {
        this.channelsJson = channelsJson;
    }

    public List<ChannelJson> getChannelsJson() {
        return channelsJson;
    }

    public int getLivePreviewStyle() {
        // Defaults to 1 without appStyle, unlike the other style getters, which default to 0.
        return null == appStyle ? 1 : appStyle.getLivePreviewStyle();
    }



    public void setObjectStorage(String objectStorage) {
        this.objectStorage = objectStorage;
    }


    public void setInterceptNewsProperty(boolean interceptNewsProperty) {
        this.interceptNewsProperty = interceptNewsProperty;
    }

    /**
     * Set only through its setter and carried through the parcel as a byte flag.
     */
    private boolean interceptNewsProperty;

    public void setLesseeId(String lesseeId) {
        this.lesseeId = lesseeId;
    }

    public String getLesseeId() {
        return lesseeId;
    }

    public boolean hasSiteInfo() {
        return hasSiteInfo;
    }

    public void setHasSiteInfo(boolean hasSiteInfo) {
        this.hasSiteInfo = hasSiteInfo;
    }

    public void setSiteInfoId(String siteInfoId) {
        this.siteInfoId = siteInfoId;
    }

    public String getSiteInfoId() {
        return siteInfoId;
    }

    public String getSiteInfoName() {
        return siteInfoName;
    }

    public void setSiteInfoName(String siteInfoName) {
        this.siteInfoName = siteInfoName;
    }

    public void setAndriodStoreCheck(int isAndriodStoreCheck) {
        this.isAndriodStoreCheck = isAndriodStoreCheck;
    }

    public void setSiteVersion(String siteVersion) {
        this.siteVersion = siteVersion;
    }

    /**
     * Written last in writeToParcel and read last in the Parcel constructor.
     */
    private String defaultShareDesc;

    public String getDefaultShareDesc() {
        return defaultShareDesc;
    }

    public void setDefaultShareDesc(String defaultShareDesc) {
        this.defaultShareDesc = defaultShareDesc;
    }

}
