/*
 * Answers feature, style and endpoint questions for the rest of the app through static lookups.
 * Most lookups read one key from the JSON config that AppConfigManager holds and, when the key is
 * absent, fall back to defaults picked by SiteConfig site flags and then to a literal. Every call
 * asks AppConfigManager for the config again, so nothing is cached in this class and a replaced
 * config takes effect on the next call. Some results are built from others: getFetchCoinsUrl joins
 * three getters, getLesseeCode parses getFetchSheQuUAString, and the read-delay switches consult
 * their delay times. A few methods act as well as answer: filterFootList edits the tab list it is
 * given, showTipDialog opens a dialog, the first-launch flag is kept in SpCache, and
 * isX5WebViewEnabled calls QbSdk.reset whenever it answers false.
 */
package com.dravator.basic.dao.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.QbSdk;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.AssetReader;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.utils.Md5Utils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.utils.SystemUtils;
import com.dravator.basic.dao.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.main.PersonalCenterConfig;
import com.dravator.client.ClientUtils;
import decoration.GridSpacingDecoration;
import app.decoration.GridSpacingItemDecoration2;
import app.dialog.CommonDialog;
import graphics.ColorMixer;
import app.json.JsonParser2;
import app.startup.LiveState;
import app.state.AppConfigManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.blankj.utilcode.util.SizeUtils;

/**
 * Every member is static, so settings are read through the class itself. The usual order inside a
 * lookup is: a present config key decides (even when its value is false or 0), then the first
 * matching site flag, then a literal default.
 */
public class AppFeatureConfig {
    /** Default page size of lists; X5Initializer also waits this many seconds for an X5 core download. */
    public static final int DEFAULT_LIST_COUNT = 20;

    /**
     * A present key decides, even when false; without it only isFlagLowerH0 sites get true and
     * every other site gets false.
     */
    public static boolean isCustomHomeFloatPopEnabled() {
        boolean isCustomHomeFloatPopEnabled = false;
        if (AppConfigManager.getInstance().getConfig().has("isCustomHomeFloatPopEnabled")) {
            isCustomHomeFloatPopEnabled = AppConfigManager.getInstance().getConfig().get("isCustomHomeFloatPopEnabled").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerH0()){
                isCustomHomeFloatPopEnabled = true;
            }
        }
        return isCustomHomeFloatPopEnabled;
    }
    /**
     * Constant true for every site and config; nothing in this class changes it.
     */
    public static boolean isEnabledByDefault() {
        return true;
    }

    /** Whether web pages open through the O2O client page; off unless configured. */
    public static boolean isO2OClientEnabled() {
        return getConfigBoolean("o2oClientEnabled", false);
    }

    /** Whether client links are routed inside web pages; off unless configured. */
    public static boolean isClientRouteEnabled() {
        return getConfigBoolean("clientRouteEnabled", false);
    }

    /** The same check as {@link #isSupportedDeviceBrand()}, under the name the web pages use. */
    public static boolean isNotHonorDevice() {
        return isSupportedDeviceBrand();
    }

    /** Page size of the news lists: the app config's {@code defaultPageSize}, else {@link #DEFAULT_LIST_COUNT}. */
    public static int getDefaultPageSize() {
        // Example: a config holding defaultPageSize 15 gives 15, and a config without the key
        // gives 20.
        return getConfigInt("defaultPageSize", DEFAULT_LIST_COUNT);
    }

    /** Whether the first channel of the home page shows the sticky (top) items above its list; off unless configured. */
    public static boolean isHomeStickyNewsEnabled() {
        return getConfigBoolean("homeStickyNewsEnabled", false);
    }

    /** Whether the first channel's header takes its colour from the banner; off unless configured. */
    public static boolean isBannerColorHeader() {
        return getConfigBoolean("bannerColorHeader", false);
    }

    /** Whether the channel bar may show channel groups; off unless configured. */
    public static boolean isChannelGroupAllowed() {
        return getConfigBoolean("channelGroupAllowed", false);
    }

    /** Whether pictures are picked with the system picker instead of PictureSelector; off unless configured. */
    public static boolean useSystemImagePicker() {
        return getConfigBoolean("useSystemImagePicker", false);
    }

    /** Whether the header fades in while the first channel scrolls; off unless configured. */
    public static boolean isScrollAlphaEnabled() {
        return getConfigBoolean("scrollAlphaEnabled", false);
    }

    /** The "none" header mode of a channel without a header style (1 picks the other header); 0 unless configured. */
    public static int getNoneMode() {
        return getConfigInt("noneMode", 0);
    }

    /** Style of the subscription row on list items (1: compact); 0 unless configured. */
    public static int getSubscribeInfoStyle() {
        return getConfigInt("subscribeInfoStyle", 0);
    }

    /** Whether this site is one of the special variant pair; a site check, so false. */
    public static boolean isSpecialVariantPair() {
        return false;
    }

    /** Whether client links skip the cloud SDK of another site; a site check, so false. */
    public static boolean shouldRemoveXinYiCloudSDK() {
        return false;
    }

    /** Height of the channel bar in dp: the app config's {@code channelBarHeight}, else 40. */
    public static int getChannelBarHeight() {
        return getConfigInt("channelBarHeight", 40);
    }

    /** Columns of the community channel grid: the app config's {@code communityChannelColumns}, else 4. */
    public static int getCommunityChannelColumns() {
        return getConfigInt("communityChannelColumns", 4);
    }

    /** Extra padding of the channel bar in dp: the app config's {@code channelBarPadding}, else 0. */
    public static int getChannelBarPadding() {
        return getConfigInt("channelBarPadding", 0);
    }

    /** Top margin of the channel bar's logo in dp: the app config's {@code channelLogoTopMargin}, else 0. */
    public static int getChannelLogoTopMargin() {
        return getConfigInt("channelLogoTopMargin", 0);
    }

    /** The search box's placeholder text: the app config's {@code placeholderString}, else empty. */
    public static String getPlaceholderString() {
        JsonObject config = AppConfigManager.getInstance().getConfig();
        // getAsString turns a numeric value into its text, so a configured 5 comes back as the
        // string "5".
        return config.has("placeholderString") ? config.get("placeholderString").getAsString() : "";
    }

    /** Whether a lone channel's title is hidden; the app config's {@code hideSingleChannelTitle}, else off. */
    public static boolean isHideSingleChannelTitle() {
        return getConfigBoolean("hideSingleChannelTitle", false);
    }

    /** Whether this is a site whose carousel background uses a fixed red; a site check, so false. */
    public static boolean isFixedColorSite() {
        return false;
    }

    /** Whether lists show the simple (reduced) item rows; off unless the app config turns it on. */
    public static boolean isSimpleMode(Context context) {
        return getConfigBoolean("simpleMode", false);
    }

    /**
     * Shared boolean lookup: a present key always wins, even with false, otherwise defaultValue is
     * returned. Gson's getAsBoolean parses a string value with Boolean.parseBoolean, so "TRUE"
     * gives true and "1" or "yes" give false. A JSON null, object or array under the key makes it
     * throw, and nothing here catches that.
     */
    private static boolean getConfigBoolean(String key, boolean defaultValue) {
        JsonObject config = AppConfigManager.getInstance().getConfig();
        return config.has(key) ? config.get(key).getAsBoolean() : defaultValue;
    }

    /**
     * Shared integer lookup with the same precedence. A numeric value is narrowed with intValue,
     * so 2.9 gives 2; a string value goes through Integer.parseInt, so "12" gives 12 while "12px"
     * throws NumberFormatException to the caller.
     */
    private static int getConfigInt(String key, int defaultValue) {
        JsonObject config = AppConfigManager.getInstance().getConfig();
        return config.has(key) ? config.get(key).getAsInt() : defaultValue;
    }

    /** Whether the uni-app pages (livelihood, wishes) open in their tabs; off unless the app config turns it on. */
    public static boolean isUniAppEnabled() {
        boolean isUniAppEnabled = false;
        // Only the config can turn this on; there is no site-flag fallback, so a config without
        // the key always yields false.
        if (AppConfigManager.getInstance().getConfig().has("isUniAppEnabled")) {
            isUniAppEnabled = AppConfigManager.getInstance().getConfig().get("isUniAppEnabled").getAsBoolean();
        }
        return isUniAppEnabled;
    }

    /** Whether the full-screen short video page of the given type shows the channel home button; no type does on this site. */
    public static boolean shouldShowForType(int type) {
        return false;
    }
    /**
     * True exactly when SiteConfig.isFlagJ() holds; no config key is read.
     */
    public static boolean isMainVariant() {
        return SiteConfig.isFlagJ();
    }


    /**
     * Constant false for every site and config; the counterpart of isEnabledByDefault.
     */
    public static boolean isDisabledByDefault() {
        return false;
    }

    /**
     * Reads the integer list under filterTypes, accepting JSON numbers and numeric strings and
     * skipping nulls, nested arrays and objects. Example: [5, "7", {}] puts 5 in slot 0 and 7 in
     * slot 1, validCount ends at 2 against a length of 3, and Arrays.copyOf trims the result to
     * {5, 7}. Any exception is logged and turned into an empty array, so callers never receive
     * null.
     */
    public static int[] getFilterTypes(){
        try {
            JsonObject config = AppConfigManager.getInstance().getConfig();
            // Also covers a missing config object. Without the key, isFlagLowerV sites get a
            // one-element default list and every other site an empty array.
            if (config == null || !config.has("filterTypes")) {
                if (SiteConfig.isFlagLowerV()){
                    return new int[]{26};
                }else {
                    return new int[0];
                }

            }
            JsonElement element = config.get("filterTypes");
            // A scalar or object under the key is treated the same as having no filter at all.
            if (element == null || !element.isJsonArray()) {
                return new int[0];
            }
            JsonArray jsonArray = element.getAsJsonArray();
            final int length = jsonArray.size();
            // An empty configured array returns early instead of allocating a zero-length working
            // array.
            if (length == 0) {
                return new int[0];
            }
            int[] _filterTypes = new int[length];
            int validCount = 0;
            for (int i = 0; i < length; i++) {
                JsonElement itemElement = jsonArray.get(i);
                // JsonArray.get yields JsonNull rather than Java null for a null entry; JsonNull
                // fails isJsonPrimitive and is skipped here.
                if (itemElement == null || !itemElement.isJsonPrimitive()) {
                    continue;
                }
                // Numbers go straight through getAsInt, which narrows fractional values, so 3.8 is
                // stored as 3.
                if (itemElement.getAsJsonPrimitive().isNumber()) {
                    _filterTypes[validCount++] = itemElement.getAsInt();
                } else if (itemElement.getAsJsonPrimitive().isString()) {
                    try {
                        _filterTypes[validCount++] = Integer.parseInt(itemElement.getAsString());
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            // When every entry was usable the filled array is returned as it is, avoiding a copy.
            if (validCount == length) {
                return _filterTypes;
            } else {
                return Arrays.copyOf(_filterTypes, validCount);
            }
        } catch (Exception e) {
            DebugLog.error(e.getMessage() + "");
        }
        return new int[0];
    }
    /**
     * A present hideNewsListTag key decides, even when false; without it only isFlagV sites get
     * true.
     */
    public static boolean isHideNewsListTag() {
        boolean isHideNewsListTag = false;
        if (AppConfigManager.getInstance().getConfig().has("hideNewsListTag")) {
            isHideNewsListTag = AppConfigManager.getInstance().getConfig().get("hideNewsListTag").getAsBoolean();
        } else {
            if (SiteConfig.isFlagV()) {
                isHideNewsListTag = true;
            }
        }
        return isHideNewsListTag;
    }


    /**
     * A present key decides; without it the three listed site flags give true.
     * isHideListSourceName reads the same key with a different site list, so the two methods agree
     * whenever the key is set but can differ when it is absent.
     */
    public static boolean isHideNewsListSourceName() {
        boolean isHideNewsListSourceName = false;
        if (AppConfigManager.getInstance().getConfig().has("hideNewsListSourceName")) {
            isHideNewsListSourceName = AppConfigManager.getInstance().getConfig().get("hideNewsListSourceName").getAsBoolean();
        } else {
            if (SiteConfig.isFlagU() || SiteConfig.isFlagC0() || SiteConfig.isFlagLowerN0()) {
                isHideNewsListSourceName = true;
            }
        }
        return isHideNewsListSourceName;
    }

    /**
     * The configured poster slogan read with getAsString; a config without the key gives an empty
     * string.
     */
    public static String getPosterSlogan() {
        if (AppConfigManager.getInstance().getConfig().has("posterSlogan")) {
            return AppConfigManager.getInstance().getConfig().get("posterSlogan").getAsString();
        }
        return "";
    }

    /**
     * A present key decides, even when false; without it only isFlagY sites get true.
     */
    public static boolean isOpenPrivacySetting() {
        if (AppConfigManager.getInstance().getConfig().has("isOpenPrivacySetting")) {
            return AppConfigManager.getInstance().getConfig().get("isOpenPrivacySetting").getAsBoolean();
        } else {
            if (SiteConfig.isFlagY()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folder name of the coins H5 page that getFetchCoinsUrl places after /statics/. The branches
     * are tested in order, so a site matching both isFlagLowerL and isFlagLowerH0 takes the first
     * branch; a site matching none of the three flags gets coins-h5.
     */
    public static String getCoinsH5Path() {
        if (SiteConfig.isFlagLowerL()) {
            return "";
        } else if (SiteConfig.isFlagLowerJ0()) {
            return "";
        } else {
            if (SiteConfig.isFlagLowerH0()){
                return "earn-coins-h5";
            }
        }
        return "coins-h5";
    }

    /**
     * Defaults to true when the key is missing, unlike the switches around it that default to
     * false; only an explicit false in the config turns it off.
     */
    public static boolean isFeedbackAnnouncementEnabled() {
        if (AppConfigManager.getInstance().getConfig().has("isFeedbackAnnouncement")) {
            return AppConfigManager.getInstance().getConfig().get("isFeedbackAnnouncement").getAsBoolean();
        } else {
            return true;
        }
    }

    /**
     * Configured department name read with getAsString; without the key a built-in name is
     * returned.
     */
    public static String getFeedbackAnnouncementDept() {
        if (AppConfigManager.getInstance().getConfig().has("feedbackAnnouncementDept")) {
            return AppConfigManager.getInstance().getConfig().get("feedbackAnnouncementDept").getAsString();
        }
        return "示例传媒";
    }

    /**
     * Configured announcement text; without the key an empty string comes back, so callers can
     * test it with TextUtils.isEmpty.
     */
    public static String getFeedbackAnnouncementContent() {
        if (AppConfigManager.getInstance().getConfig().has("feedbackAnnouncementContent")) {
            return AppConfigManager.getInstance().getConfig().get("feedbackAnnouncementContent").getAsString();
        }
        return "";
    }
    /**
     * On by default. A present key decides either way; without it isFlagLowerS0 sites turn it off.
     */
    public static boolean isShowListPlay() {
        boolean isShowListPlay =true;
        if (AppConfigManager.getInstance().getConfig().has("isShowListPlay")) {
            isShowListPlay = AppConfigManager.getInstance().getConfig().get("isShowListPlay").getAsBoolean();
        } else {
            if(SiteConfig.isFlagLowerS0()){
                isShowListPlay =false;
            }
        }
        return isShowListPlay;
    }

    /**
     * Number of navigation lines. A configured value is returned at once; otherwise the default 2
     * applies, with isFlagLowerZ0, isFlagC0 or isFlagLowerS0 giving 1 and isFlagY giving 3. The
     * 1-group is tested first, so a site in both groups gets 1.
     */
    public static int getFetchCenterNavLineNum() {
        int num = 2;
        if (AppConfigManager.getInstance().getConfig().has("fetchCenterNavLineNum")) {
            return AppConfigManager.getInstance().getConfig().get("fetchCenterNavLineNum").getAsInt();
        } else if (SiteConfig.isFlagLowerZ0() || SiteConfig.isFlagC0() || SiteConfig.isFlagLowerS0()){
            num = 1;
        }else if (SiteConfig.isFlagY()){
            num = 3;
        }
        return num;
    }
    /**
     * Items per navigation line: a configured value returns at once, any of the long list of site
     * flags gives 5, and every other site gets 4. Example: a site matching isFlagLowerP without
     * the key gets 5.
     */
    public static int getFetchCenterNavLineItemNum() {
        int num = 4;
        if (AppConfigManager.getInstance().getConfig().has("fetchCenterNavLineItemNum")) {
            return AppConfigManager.getInstance().getConfig().get("fetchCenterNavLineItemNum").getAsInt();
        } else if (SiteConfig.isFlagB0() || SiteConfig.isFlagLowerS() || SiteConfig.isFlagLowerE0()|| SiteConfig.isFlagLowerP()
        || SiteConfig.isFlagY() || SiteConfig.isFlagLowerZ0() || SiteConfig.isFlagA0() || SiteConfig.isFlagLowerC()
        || SiteConfig.isFlagLowerT() || SiteConfig.isFlagF() || SiteConfig.isFlagLowerA0() || SiteConfig.isFlagLowerD()
        ||SiteConfig.isFlagC0() || SiteConfig.isFlagLowerV0() || SiteConfig.isFlagLowerH() || SiteConfig.isFlagLowerL()
        || SiteConfig.isFlagLowerR0() || SiteConfig.isFlagLowerH0() || SiteConfig.isFlagLowerM0() || SiteConfig.isFlagLowerJ0()
        || SiteConfig.isFlagLowerS0() || SiteConfig.isFlagW() || SiteConfig.isFlagLowerV()){
            num = 5;
        }
        return num;
    }

    /**
     * Recording time value: 60 unless configured; isFlagLowerV sites without the key get 0.
     */
    public static int getRecordVideoSecond() {
        int recordVideoSecond = 60;
        if (AppConfigManager.getInstance().getConfig().has("RecordVideoSecond")) {
            recordVideoSecond = AppConfigManager.getInstance().getConfig().get("RecordVideoSecond").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerV()) {
                recordVideoSecond = 0;
            }
        }
        return recordVideoSecond;
    }

    /**
     * Title line count: a configured value returns at once; otherwise 2, with isFlagLowerN or
     * isFlagLowerT giving 0 and isFlagLowerS0 giving 3.
     */
    public static int getFetchNewsTitleLineNumber() {
        int num = 2;
        if (AppConfigManager.getInstance().getConfig().has("fetchNewsTitleLineNumber")) {
            return AppConfigManager.getInstance().getConfig().get("fetchNewsTitleLineNumber").getAsInt();
        } else if (SiteConfig.isFlagLowerN() || SiteConfig.isFlagLowerT()){
            num = 0;
        }else if (SiteConfig.isFlagLowerS0() ){
            num = 3;
        }
        return num;
    }

    /**
     * A present hideShortVideoCount key decides; without it only isFlagLowerI sites get true.
     */
    public static boolean isHideShortVideoCount() {
        boolean isHideShortVideoCount = false;
        if (AppConfigManager.getInstance().getConfig().has("hideShortVideoCount")) {
            isHideShortVideoCount = AppConfigManager.getInstance().getConfig().get("hideShortVideoCount").getAsBoolean();
        }else {
            if (SiteConfig.isFlagLowerI()){
                isHideShortVideoCount = true;
            }
        }
        return isHideShortVideoCount;
    }

    /**
     * A present key decides; without it any of the eight listed site flags gives true.
     */
    public static boolean isServiceMiddleNavigation() {
        boolean isServiceMiddleNavigation = false;
        if (AppConfigManager.getInstance().getConfig().has("isServiceMiddleNavigation")) {
            isServiceMiddleNavigation = AppConfigManager.getInstance().getConfig().get("isServiceMiddleNavigation").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerR0() ||SiteConfig.isFlagLowerO() || SiteConfig.isFlagLowerU() ||SiteConfig.isFlagLowerA0()
                    || SiteConfig.isFlagLowerP() ||SiteConfig.isFlagA0() || SiteConfig.isFlagY() || SiteConfig.isFlagLowerR()){
                isServiceMiddleNavigation = true;
            }
        }
        return isServiceMiddleNavigation;
    }

    /**
     * A present sourceUseSourceUrl key decides; without it only isFlagLowerD sites get true.
     */
    public static boolean isSourceUseSourceUrl() {
        boolean isSourceUseSourceUrl = false;
        if (AppConfigManager.getInstance().getConfig().has("sourceUseSourceUrl")) {
            isSourceUseSourceUrl = AppConfigManager.getInstance().getConfig().get("sourceUseSourceUrl").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerD()){
                isSourceUseSourceUrl = true;
            }
        }
        return isSourceUseSourceUrl;
    }

    public static String getHideBottomBarUrl() {
        String HideBottomBarUrl = "";
        if (AppConfigManager.getInstance().getConfig().has("HideBottomBarUrl")) {
            // A configured value is read with getAsString; a numeric value would come back as its
            // text.
            HideBottomBarUrl = AppConfigManager.getInstance().getConfig().get("HideBottomBarUrl").getAsString();
        } else {
            if (SiteConfig.isFlagW()){
                HideBottomBarUrl = "";
            }
        }
        return HideBottomBarUrl;
    }

    /**
     * Whether scanned web links open without the full-screen parameters; no setting of this build
     * turns that on.
     */
    public static boolean isFullScreenParamDisabled() {
        return false;
    }

    /**
     * Whether opening a news detail from a list uses a shared-element transition; no setting of
     * this build turns it on.
     */
    public static boolean isReserved() {
        return false;
    }

    /** Whether the reading history opens as an H5 page; this build uses the native page. */
    public static boolean isHistoryH5() {
        return false;
    }

    /**
     * Constant 0 for every site and config.
     */
    public static int getLogoutViewStyle() {
        return 0;
    }

    /**
     * Uses the theme's comment hint when it is non-empty, else the say_something string resource.
     * TextUtils.isEmpty treats null as empty, so a theme without a hint also falls back to the
     * resource.
     */
    public static String getSayingSomethingHint(Context context) {
        StringBuilder cmtContentHint = new StringBuilder();
        String cmtContent = AppThemeInstance.getInstance().getCmtContent();
        cmtContentHint.append(
                TextUtils.isEmpty(cmtContent) ? context.getString(R.string.say_something) : cmtContent);
        return cmtContentHint.toString();
    }

    /**
     * Builds a one-button CommonDialog with the app_tip title, the given message and the confirm
     * label from resources. The builder needs an Activity, so any other context, such as the
     * application context, makes the call do nothing.
     */
    public static void showTipDialog(Context context, String tip) {
        if (context instanceof Activity) {
            new CommonDialog.CommonDialogBuilder((Activity) context)
                    .setTitle(context.getString(R.string.app_tip))
                    .setMessage(tip)
                    .setConfirmText(context.getString(R.string.confirm))
                    .setSingleButton(true)
                    .build().show();
        }
    }


    /**
     * Prefix chosen by the first matching site flag, tested in a fixed order; with no match the
     * StringBuilder stays empty and an empty string is returned. getUserHeaderPrefix and
     * getUserMoreServicePrefix test the flags in the same order, so a site gets a consistent
     * family of prefixes.
     */
    public static String getUserCommonPrefix() {
        StringBuilder stringBuilder = new StringBuilder();
        if (SiteConfig.isFlagLowerV0()) {
            stringBuilder.append("xc_user_common");
        } else if (SiteConfig.isFlagLowerG()) {
            stringBuilder.append("aq_user_common");
        } else if (SiteConfig.isFlagO()) {
            stringBuilder.append("jiaxiu_user_common");
        } else if (SiteConfig.isFlagLowerP()) {
            stringBuilder.append("dg_user_common");
        } else if (SiteConfig.isFlagLowerK0()) {
            stringBuilder.append("sgy_user_common");
        } else if (SiteConfig.isFlagG()) {
            stringBuilder.append("hj_user_common");
        } else if (SiteConfig.isFlagH()) {
            stringBuilder.append("hz_user_common");
        }
        return stringBuilder.toString();
    }

    /**
     * Same flag order as getUserCommonPrefix; these values end with an underscore, unlike the
     * common and more-service prefixes.
     */
    public static String getUserHeaderPrefix() {
        StringBuilder stringBuilder = new StringBuilder();
        if (SiteConfig.isFlagLowerV0()) {
            stringBuilder.append("xc_user_header_");
        } else if (SiteConfig.isFlagLowerG()) {
            stringBuilder.append("aq_user_header_");
        } else if (SiteConfig.isFlagO()) {
            stringBuilder.append("jiaxiu_user_header_");
        } else if (SiteConfig.isFlagLowerP()) {
            stringBuilder.append("dg_user_header_");
        } else if (SiteConfig.isFlagLowerK0()) {
            stringBuilder.append("sgy_user_header_");
        } else if (SiteConfig.isFlagG()) {
            stringBuilder.append("hj_user_header_");
        } else if (SiteConfig.isFlagH()) {
            stringBuilder.append("hz_user_header_");
        }
        return stringBuilder.toString();
    }

    /**
     * Only isFlagLowerV0 sites get a prefix; every other site gets an empty string.
     */
    public static String getUserTaskPrefix() {
        StringBuilder stringBuilder = new StringBuilder();
        if (SiteConfig.isFlagLowerV0()) {
            stringBuilder.append("xc_user_task");
        }
        return stringBuilder.toString();
    }

    /**
     * A present key decides; without it isFlagLowerP or isFlagLowerJ0 sites get true.
     */
    public static boolean isCustomizeFestiveTitleBarBg() {
        boolean isCustomizeFestiveTitleBarBg = false;
        if (AppConfigManager.getInstance().getConfig().has("isCustomizeFestiveTitleBarBg")) {
            isCustomizeFestiveTitleBarBg = AppConfigManager.getInstance().getConfig().get("isCustomizeFestiveTitleBarBg").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerP() || SiteConfig.isFlagLowerJ0()) {
                isCustomizeFestiveTitleBarBg = true;
            }
        }
        return isCustomizeFestiveTitleBarBg;
    }

    /**
     * Title bar style with no config override: isFlagW gives 2, then isFlagLowerH0, isFlagLowerJ0
     * or isFlagLowerV give 1, and all others 0. isFlagW is tested first, so a site in both groups
     * gets 2.
     */
    public static int getTitleBarStyle() {
        if (SiteConfig.isFlagW()){
            return 2;
        }else if (SiteConfig.isFlagLowerH0() || SiteConfig.isFlagLowerJ0() || SiteConfig.isFlagLowerV()) {
            return 1;
        }else {
            return 0;
        }

    }
    /**
     * A present key decides; without it only isFlagLowerS0 sites get true.
     */
    public static boolean isTopicDetailStyle0NewsListTransType() {
        boolean isTopicDetailStyle0NewsListTransType = false;
        if (AppConfigManager.getInstance().getConfig().has("isTopicDetailStyle0NewsListTransType")) {
            isTopicDetailStyle0NewsListTransType = AppConfigManager.getInstance().getConfig().get("isTopicDetailStyle0NewsListTransType").getAsBoolean();
        }else {
            if (SiteConfig.isFlagLowerS0()){
                isTopicDetailStyle0NewsListTransType = true;
            }
        }
        return isTopicDetailStyle0NewsListTransType;
    }
    /**
     * Constant false for every site and config.
     */
    public static boolean isHideNewsDetailSource() {
        return false;
    }

    /**
     * Home page index selected at start: a configured int, else 1 on isFlagH sites and 0
     * elsewhere.
     */
    public static int getSelectHomePageDefaultIndex() {
        int defaultIndex = 0;
        if (AppConfigManager.getInstance().getConfig().has("selectHomePageDefaultIndex")) {
            defaultIndex = AppConfigManager.getInstance().getConfig().get("selectHomePageDefaultIndex").getAsInt();
        } else {
            if (SiteConfig.isFlagH()){
                defaultIndex = 1;
            }
        }
        return defaultIndex;
    }

    /**
     * The preference key ends with the app version name, so each version has its own flag: for
     * version name V the key is FIRST_BASIC_FUNCTION followed by V. setFirstBasicFunction writes
     * the same key, so a flag stored by one version is never seen by the next.
     */
    public static boolean isFirstBasicFunctionLaunch(Context context) {
        return SpCache.getBoolean(context, "FIRST_BASIC_FUNCTION" + AppContextUtils.getAppVersionName(context));
    }

    /**
     * Writes the flag that isFirstBasicFunctionLaunch reads, under the same version-specific key.
     */
    public static void setFirstBasicFunction(Context context, boolean first) {
        SpCache.putBoolean2(context, "FIRST_BASIC_FUNCTION" + AppContextUtils.getAppVersionName(context), first);
    }

    /**
     * True exactly when SiteConfig.isFlagLowerR() holds.
     */
    public static boolean isSpecialVariantR() {
        if (SiteConfig.isFlagLowerR()){
            return true;
        }
        return false;
    }
    /**
     * Always the negation of isV0Variant.
     */
    public static boolean isNonV0Variant() {
        return !SiteConfig.isFlagLowerV0();
    }

    /**
     * Same value as SiteConfig.isFlagLowerV0().
     */
    public static boolean isV0Variant(){
        if (SiteConfig.isFlagLowerV0()){
            return true;
        }else {
            return false;
        }
    }

    /**
     * On by default. A present openWeiBoLogin key decides; without it isFlagLowerM0 sites turn it
     * off.
     */
    public static boolean isOpenWeiBoLogin() {
        boolean isOpenWeiBoLogin = true;
        if (AppConfigManager.getInstance().getConfig().has("openWeiBoLogin")) {
            isOpenWeiBoLogin = AppConfigManager.getInstance().getConfig().get("openWeiBoLogin").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerM0()){
                isOpenWeiBoLogin = false;
            }
        }
        return isOpenWeiBoLogin;
    }

    /**
     * Navigation type code: the configured int, else 20024 on isFlagY sites and 20004 for every
     * other site.
     */
    public static int getServiceNavigationTypeAndroid() {
        int serviceNavigationTypeAndroid = 20004;
        if (AppConfigManager.getInstance().getConfig().has("serviceNavigationTypeAndroid")) {
            serviceNavigationTypeAndroid = AppConfigManager.getInstance().getConfig().get("serviceNavigationTypeAndroid").getAsInt();
        } else {
            if (SiteConfig.isFlagY()){
                serviceNavigationTypeAndroid = 20024;
            }
        }
        return serviceNavigationTypeAndroid;
    }

    /**
     * Both conditions must hold: the site is isFlagLowerT or isFlagB0, and the section name equals
     * jiayuan or shequ exactly, case included. The literal is the receiver of equals, so a null
     * section name simply gives false.
     */
    public static boolean isJiayuanOrShequSection(String sectionName) {
        return (SiteConfig.isFlagLowerT() ||
                SiteConfig.isFlagB0()) &&
                ("jiayuan".equals(sectionName) || "shequ".equals(sectionName));
    }

    /**
     * Colour chosen in priority order: a white theme, or an isFlagG site on page type 2, gives
     * white; then the isFlagLowerH branch; then a configured colour string; then the site default.
     * The white-theme test comes before the config, so a configured colour has no effect under a
     * white theme.
     */
    public static int getTitleBarBackgroundColor(int pageType) {
        int colorInt;
        if (AppThemeInstance.getInstance().isWhiteTheme()
                || (SiteConfig.isFlagG()
                && pageType == 2)
        ) {
            colorInt = Color.WHITE;
        } else if (SiteConfig.isFlagLowerH()) {
            colorInt = Color.parseColor("");
        } else {
            // The key is literally named getCustomTitleBarBackgroundColor. Accepted values are
            // those of Color.parseColor, such as #RRGGBB, #AARRGGBB or a colour name; a string
            // like #12 throws and is caught, giving transparent rather than the theme colour.
            if (AppConfigManager.getInstance().getConfig().has("getCustomTitleBarBackgroundColor")) {
                String colorStr = AppConfigManager.getInstance().getConfig().get("getCustomTitleBarBackgroundColor").getAsString();
                try {
                    colorInt = Color.parseColor(colorStr);
                } catch (Exception e) {
                    colorInt = Color.TRANSPARENT;
                }
            } else {
                // Without the key, isFlagLowerJ0 sites get a transparent bar and the rest the
                // theme colour.
                if (SiteConfig.isFlagLowerJ0()){
                    colorInt = Color.TRANSPARENT;
                }else {
                    colorInt = AppThemeInstance.getInstance().getThemeColor();
                }
            }
        }
        return colorInt;
    }

    /**
     * Channel title font size: configured int, else 18; the first flag group gives 16 and isFlagE
     * gives 17. The 16-group is tested first, so a site in both gets 16.
     */
    public static int getChannelTitleFontSize() {
        int titleFontSize = 18;
        if (AppConfigManager.getInstance().getConfig().has("channelTitleFontsize")) {
            titleFontSize = AppConfigManager.getInstance().getConfig().get("channelTitleFontsize").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerV()||SiteConfig.isFlagLowerG()||SiteConfig.isFlagH()
             ||SiteConfig.isFlagLowerL()||SiteConfig.isFlagLowerT()||SiteConfig.isFlagLowerH0()||SiteConfig.isFlagLowerS0()){
                titleFontSize = 16;
            }else if (SiteConfig.isFlagE()){
                titleFontSize = 17;
            }
        }
        return titleFontSize;
    }

    /**
     * Returns true unless the config sets topicNoShowTime to false; there is no site fallback.
     */
    public static boolean isTopicNoShowTime() {
        boolean noShowTime = true;
        if (AppConfigManager.getInstance().getConfig().has("topicNoShowTime")) {
            noShowTime = AppConfigManager.getInstance().getConfig().get("topicNoShowTime").getAsBoolean();
        }
        return noShowTime;
    }

    /**
     * Builds a new decoration on every call: isFlagLowerQ0 uses GridSpacingDecoration with 6 dp
     * gaps, isFlagLowerL GridSpacingItemDecoration2 with 6 dp, and the rest
     * GridSpacingItemDecoration2 with 2 dp. SizeUtils.dp2px converts with the screen density, so 6
     * dp is 18 px at density 3. RecyclerView applies every decoration added, so adding a second
     * result doubles the gaps.
     */
    public static RecyclerView.ItemDecoration getNewsListItemDecoration() {
        if (SiteConfig.isFlagLowerQ0()) {
            return new GridSpacingDecoration(SizeUtils.dp2px(6.0F), SizeUtils.dp2px(6.0F));
        }
        if (SiteConfig.isFlagLowerL()){
            return  new GridSpacingItemDecoration2(SizeUtils.dp2px(6.0F), SizeUtils.dp2px(6.0F));
        }
        return new GridSpacingItemDecoration2(SizeUtils.dp2px(2.0F), SizeUtils.dp2px(2.0F));
    }

    /**
     * True only when the theme's footAcr is 1, except that in the open market an even-sized list,
     * or an isFlagH site, gives false. Example: footAcr 1 in the open market with 5 items on a
     * non-H site gives true and with 4 items false; outside the open market footAcr 1 gives true
     * whatever the size, and any other footAcr gives false.
     */
    public static boolean shouldHideFootBar(List<?> list, AppTheme appTheme, Context context) {
        final int dataSize = list.size();
        if (appTheme.getFootAcr() == 1
                && AppThemeInstance.getInstance().isInOpenMarket(context)) {
            // (dataSize & 1) == 0 tests for an even size; an empty list counts as even.
            if ((dataSize & 1) == 0
                    || SiteConfig.isFlagH()
            ) {
                return false;
            }
        }
        return appTheme.getFootAcr() == 1;
    }

    /**
     * List image height: a configured float wins; otherwise the first matching branch picks 69,
     * 85, 80, 70, 60, 72 or 83, and sites matching none keep 90. isBlankKeyEnabled is consulted in
     * the third branch, so that switch also moves this height. Example: an isFlagLowerD site
     * without the key gets 69 even if it also matches a later flag.
     */
    public static float getListImageHeight() {
        float imageHeight = 90.0F;
        if (AppConfigManager.getInstance().getConfig().has("listImageHeight")) {
            imageHeight = AppConfigManager.getInstance().getConfig().get("listImageHeight").getAsFloat();
        } else {
            if (SiteConfig.isFlagLowerD()){
                imageHeight = 69.0F;
            }else if (SiteConfig.isFlagLowerT()){
                imageHeight = 85.0F;
            }else if (isBlankKeyEnabled() || SiteConfig.isFlagC0()){
                imageHeight = 80.0F;
            }else if (SiteConfig.isFlagLowerG() || SiteConfig.isFlagLowerN0() || SiteConfig.isFlagLowerJ0()){
                imageHeight = 70.0F;
            }else if (SiteConfig.isFlagLowerV0()){
                imageHeight = 60.0F;
            }else if (SiteConfig.isFlagLowerH0()){
                imageHeight = 72.0F;
            }else if (SiteConfig.isFlagLowerV()){
                imageHeight = 83.0F;
            }
        }
        return imageHeight;
    }

    /**
     * English voices come from xunFeiTtsEnglishVoiceName, or vimary when that key is absent. Other
     * voices have their own lookup and per-site branches, where isFlagI sites get vixy; a site
     * reaching the end gets an empty string.
     */
    public static String getXunFeiTtsVoiceName(boolean isEnglish) {
        if (isEnglish) {
            if (AppConfigManager.getInstance().getConfig().has("xunFeiTtsEnglishVoiceName")) {
                return AppConfigManager.getInstance().getConfig().get("xunFeiTtsEnglishVoiceName").getAsString();
            } else
                return "vimary";
        } else {
            if (AppConfigManager.getInstance().getConfig().has("")) {
                return AppConfigManager.getInstance().getConfig().get("").getAsString();
            } else {
                if (SiteConfig.isFlagLowerH0()){
                    return "";
                }
                if (SiteConfig.isFlagO()){
                    return "";
                }
                if (SiteConfig.isFlagI()){
                    return "vixy";
                }
            }
        }
        return "";
    }

    /**
     * Font size difference for the channel logo title: the configured int, else 2 on isFlagLowerV
     * sites and -1 elsewhere.
     */
    public static int getChannelLogoTitleFontSizeDiff() {
        int diff = -1;
        if (AppConfigManager.getInstance().getConfig().has("channelLogoTitleFontSizeDiff")) {
            diff = AppConfigManager.getInstance().getConfig().get("channelLogoTitleFontSizeDiff").getAsInt();
        }else {
            if (SiteConfig.isFlagLowerV()) {
                diff = 2;
            }
        }
        return diff;
    }

    /**
     * Configured margin, else 1; no site fallback.
     */
    public static int getChannelLogoTitleTopMargin() {
        int margin = 1;
        if (AppConfigManager.getInstance().getConfig().has("channelLogoTitleTopMargin")) {
            margin = AppConfigManager.getInstance().getConfig().get("channelLogoTitleTopMargin").getAsInt();
        }
        return margin;
    }


    /**
     * Constant 0.08 for every site and config.
     */
    public static float getMaskRatio() {
        return 0.08f;
    }

    /**
     * Ratio that getMaskedColor passes to ColorMixer.blend; 0 unless configured.
     */
    public static float getMaskTransparency() {
        float transparency = 0.0f;
        if (AppConfigManager.getInstance().getConfig().has("maskTransparency")) {
            transparency = AppConfigManager.getInstance().getConfig().get("maskTransparency").getAsFloat();
        }
        return transparency;
    }

    /**
     * True for isFlagLowerG or isFlagLowerF0 sites; isGroupVariantAlt evaluates the identical
     * condition.
     */
    public static boolean isGroupVariant() {
        return SiteConfig.isFlagLowerG() || SiteConfig.isFlagLowerF0();
    }

    /**
     * Identical condition to isGroupVariant, so the two always return the same value.
     */
    public static boolean isGroupVariantAlt() {
        return SiteConfig.isFlagLowerG() || SiteConfig.isFlagLowerF0();
    }

    /**
     * True when any of the eight listed site flags holds; no config key is read.
     */
    public static boolean isSpecialVariantZ() {
        return SiteConfig.isFlagLowerN() || SiteConfig.isFlagC() || SiteConfig.isFlagN() || SiteConfig.isFlagLowerW0()
                || SiteConfig.isFlagLowerI0() || SiteConfig.isFlagLowerK0() || SiteConfig.isFlagLowerM0() || SiteConfig.isFlagY();
    }

    /**
     * Blends the colour with black, using getMaskTransparency as the ratio passed to
     * ColorMixer.blend. A null or empty colorTxt is first replaced by the carousel theme colour. A
     * failure such as an unparsable colour string lands in the catch, where every site except
     * isFlagLowerT gets the plain theme colour without any blend.
     */
    public static int getMaskedColor(String colorTxt) {
        int color;
        try {
            if (TextUtils.isEmpty(colorTxt)) {
                colorTxt = AppThemeInstance.getInstance().getCarouselThemeColor();
            }
            float maskRatio = getMaskTransparency();
            color = ColorMixer.blend(Color.parseColor(colorTxt), Color.BLACK, maskRatio);
        } catch (Exception e) {
            if (SiteConfig.isFlagLowerT()) {
                color = Color.parseColor("");
            } else {
                color = AppThemeInstance.getInstance().getThemeColor();
            }
        }

        return color;
    }

    /**
     * True only when the device check passes and the stored SMALL_VIDEO_SWITCH preference is not
     * true, so a stored true means the feature is switched off. The application context is used,
     * so no caller context is needed.
     */
    public static boolean isSmallVideoEnabled() {
        if (isSupportedOnDevice()) {
            return !SpCache.getBoolean(AppContextUtils.getAppContext(), "SMALL_VIDEO_SWITCH");
        } else {
            return false;
        }
    }

    /**
     * Constant true, so isSmallVideoEnabled depends only on the stored preference.
     */
    public static boolean isSupportedOnDevice() {
        return true;
    }

    /**
     * Constant false for every site and config.
     */
    public static boolean isReprintEnabled() {
        return false;
    }

    /**
     * A present key decides; without it the result mirrors
     * AppThemeInstance.isInOpenMarket(context).
     */
    public static boolean closeLocationWhenMarketChecking(Context context) {
        if (AppConfigManager.getInstance().getConfig().has("closeLocationWhenMarketChecking")) {
            return AppConfigManager.getInstance().getConfig().get("closeLocationWhenMarketChecking").getAsBoolean();
        } else
            return AppThemeInstance.getInstance().isInOpenMarket(context);
    }

    /**
     * On by default. A present key decides; without it isFlagLowerJ0 or isFlagLowerM0 sites turn
     * it off.
     */
    public static boolean isVideoNewsNeedReadPoint() {
        boolean isVideoNewsNeedReadPoint = true;
        if (AppConfigManager.getInstance().getConfig().has("isVideoNewsNeedReadPoint")) {
            isVideoNewsNeedReadPoint = AppConfigManager.getInstance().getConfig().get("isVideoNewsNeedReadPoint").getAsBoolean();
        }else {
            if (SiteConfig.isFlagLowerJ0() || SiteConfig.isFlagLowerM0()){
                isVideoNewsNeedReadPoint = false;
            }
        }
        return isVideoNewsNeedReadPoint;
    }

    /**
     * Same value as SiteConfig.isFlagLowerG().
     */
    public static boolean isVariantG() {
        if (SiteConfig.isFlagLowerG()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Constant true for every site and config.
     */
    public static boolean isSystemSecurityProtectionEnabled() {
        return true;
    }

    public static String getCloudShareUrl() {
        if (TextUtils.isEmpty("")) {
            return "";
        }
        return "https://.market.platform.example/statics/cloud" +
                "-application-o2o-user-h5/pages/ucenter/accountManage/cloudShare/cloudShare";
    }

    /**
     * Configured URL, else a fixed page for isFlagW sites, else null. Callers must handle null
     * here, unlike getRobotUrl, which returns an empty string.
     */
    public static String getMoreLeaderPageUrl() {
        if (AppConfigManager.getInstance().getConfig().has("moreLeaderPageUrl")) {
            return AppConfigManager.getInstance().getConfig().get("moreLeaderPageUrl").getAsString();
        }else {
            if (SiteConfig.isFlagW()){
                return "https://www.customer-one.example//h5/zq/index.html#/?hideTopView=0&showOutlinkMenu=0&hideCloseButton=1";
            }
        }
        return null;
    }

    /**
     * Configured URL, else a fixed assistant page for isFlagLowerT sites, else an empty string.
     */
    public static String getRobotUrl() {
        if (AppConfigManager.getInstance().getConfig().has("robotUrl")) {
            return AppConfigManager.getInstance().getConfig().get("robotUrl").getAsString();
        } else {
            if (SiteConfig.isFlagLowerT()){
                return "https://assistant.platform.example/?hideTopView=1&login=1";
            }
        }
        return "";
    }

    /**
     * A present key decides. Without it the switch is on for isFlagLowerV0 and isFlagB0, and for
     * any site whose getStatisticNewsReadDelayTime is positive: a configured
     * statisticNewsReadDelayTime of 8 alone turns it on, and isFlagLowerL sites are on through
     * their default delay of 3.
     */
    public static boolean isStatisticNewsReadDelayEnabled() {
        boolean statisticNewsReadDelay = false;
        if (AppConfigManager.getInstance().getConfig().has("statisticNewsReadDelay")) {
            statisticNewsReadDelay = AppConfigManager.getInstance().getConfig().get("statisticNewsReadDelay").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerV0() || SiteConfig.isFlagB0() || getStatisticNewsReadDelayTime() > 0) {
                statisticNewsReadDelay = true;
            }
        }
        return statisticNewsReadDelay;
    }

    /**
     * Video counterpart: a present key decides; without it the switch is on exactly when
     * getStatisticVideoNewsReadDelayTime is positive, for example 10 on isFlagLowerJ0 sites.
     */
    public static boolean isStatisticVideoNewsReadDelay() {
        boolean statisticVideoNewsReadDelay = false;
        if (AppConfigManager.getInstance().getConfig().has("statisticVideoNewsReadDelay")) {
            statisticVideoNewsReadDelay = AppConfigManager.getInstance().getConfig().get("statisticVideoNewsReadDelay").getAsBoolean();
        } else {
            if (getStatisticVideoNewsReadDelayTime() > 0) {
                statisticVideoNewsReadDelay = true;
            }
        }
        return statisticVideoNewsReadDelay;
    }

    /**
     * Configured level, else 0; no site fallback.
     */
    public static int getShowRegionLevelConfig() {
        int showRegionLevel = 0;
        if (AppConfigManager.getInstance().getConfig().has("showRegionLevelConfig")) {
            showRegionLevel = AppConfigManager.getInstance().getConfig().get("showRegionLevelConfig").getAsInt();
        }
        return showRegionLevel;
    }
    /**
     * Reads the key exactly as spelled, showNewsCommetCountOnNewsList; without it isFlagLowerE0 or
     * isFlagU sites get true.
     */
    public static boolean isShowNewsCommentCountOnNewsList() {
        boolean isShowNewsCommentCountOnNewsList = false;
        if (AppConfigManager.getInstance().getConfig().has("showNewsCommetCountOnNewsList")) {
            isShowNewsCommentCountOnNewsList = AppConfigManager.getInstance().getConfig().get("showNewsCommetCountOnNewsList").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerE0() || SiteConfig.isFlagU() ){
                isShowNewsCommentCountOnNewsList = true;
            }
        }
        return isShowNewsCommentCountOnNewsList;
    }
    /**
     * A present key decides. Otherwise the theme's showNewsListReadCount chooses: 1 turns it on,
     * any value other than 1 or -1, such as 0, leaves it off, and for isFlagLowerR0 sites the -1
     * path also depends on LiveState's loading state at the moment of the call.
     */
    public static boolean isShowNewsViewOnNewsList() {
        boolean isShowNewsViewOnNewsList = false;
        if (AppConfigManager.getInstance().getConfig().has("showNewsViewOnNewsList")) {
            isShowNewsViewOnNewsList = AppConfigManager.getInstance().getConfig().get("showNewsViewOnNewsList").getAsBoolean();
        } else {
            int showNewsListReadCount = AppThemeInstance.getInstance().getShowNewsListReadCount();
            if (showNewsListReadCount == -1) {
                // -1 leaves the choice to the site defaults
                isShowNewsViewOnNewsList = SiteConfig.isFlagLowerE0() || SiteConfig.isFlagLowerQ0()
                        || SiteConfig.isFlagLowerH() || (SiteConfig.isFlagLowerR0() && LiveState.instance.getLoading());
            } else if (showNewsListReadCount == 1) {
                isShowNewsViewOnNewsList = true;
            }
        }
        return isShowNewsViewOnNewsList;
    }

    /**
     * Same value as SiteConfig.isFlagB0().
     */
    public static boolean isAltVariant() {
        return SiteConfig.isFlagB0();
    }

    /**
     * Default channel code by the first matching flag; three of the flags name the codes news,
     * tuijian and tuijian119150, and a site matching none gets an empty string.
     */
    public static String getDefaultChannelCode() {
        if (SiteConfig.isFlagLowerN()) {
            return "news";
        } else if (SiteConfig.isFlagN()) {
            return "";
        } else if (SiteConfig.isFlagLowerI0()) {
            return "";
        } else if (SiteConfig.isFlagLowerK0()) {
            return "tuijian";
        } else if (SiteConfig.isFlagLowerM0()) {
            return "tuijian119150";
        }
        return "";
    }
    /**
     * True unless the site is isFlagLowerT or isFlagD.
     */
    public static boolean isNotTOrDVariant() {
        return !SiteConfig.isFlagLowerT() && !SiteConfig.isFlagD();
    }
    /**
     * True unless the site is isFlagLowerT.
     */
    public static boolean isNotTVariant() {
        return !SiteConfig.isFlagLowerT();
    }
    /**
     * A present topNavRightCapsule key decides; without it only isFlagLowerH0 sites get true.
     */
    public static boolean isTopNavRightCapsuleEnabled() {
        boolean isTopNavRightCapsuleEnabled = false;
        if (AppConfigManager.getInstance().getConfig().has("topNavRightCapsule")) {
            isTopNavRightCapsuleEnabled = AppConfigManager.getInstance().getConfig().get("topNavRightCapsule").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerH0()){
                isTopNavRightCapsuleEnabled = true;
            }
        }
        return isTopNavRightCapsuleEnabled;
    }
    /**
     * A present canVoiceComment key decides; without it only isFlagLowerG sites get true.
     */
    public static boolean isCanVoiceComment() {
        boolean isCanVoiceComment = false;
        if (AppConfigManager.getInstance().getConfig().has("canVoiceComment")) {
            isCanVoiceComment = AppConfigManager.getInstance().getConfig().get("canVoiceComment").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerG()){
                isCanVoiceComment = true;
            }
        }
        return isCanVoiceComment;
    }
    /**
     * A present key decides; without it isFlagLowerU or isFlagB0 sites get true.
     */
    public static boolean canDeleteComment() {
        boolean canDeleteComment = false;
        if (AppConfigManager.getInstance().getConfig().has("canDeleteComment")) {
            canDeleteComment = AppConfigManager.getInstance().getConfig().get("canDeleteComment").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerU() || SiteConfig.isFlagB0()){
                canDeleteComment = true;
            }
        }
        return canDeleteComment;
    }
    /**
     * Defaults to true; only a present forceBindPhone key can turn it off, with no site fallback.
     */
    public static boolean isForceBindPhone() {
        boolean isForceBindPhone = true;
        if (AppConfigManager.getInstance().getConfig().has("forceBindPhone")) {
            isForceBindPhone = AppConfigManager.getInstance().getConfig().get("forceBindPhone").getAsBoolean();
        }
        return isForceBindPhone;
    }
    /**
     * A present key decides; without it only isFlagU sites get true.
     */
    public static boolean isFetchListCommentBtnSkipCommentPage(){
        boolean isFetchListCommentBtnSkipCommentPage = false;
        if (AppConfigManager.getInstance().getConfig().has("fetchListCommentBtnSkipCommentPage")) {
            isFetchListCommentBtnSkipCommentPage = AppConfigManager.getInstance().getConfig().get("fetchListCommentBtnSkipCommentPage").getAsBoolean();
        }else {
            if (SiteConfig.isFlagU()){
                isFetchListCommentBtnSkipCommentPage = true;
            }
        }
        return isFetchListCommentBtnSkipCommentPage;
    }

    /** Whether page statistics are bound to content pages: the "isPageStatisticEnabled" setting, else false. */
    public static boolean isPageStatisticEnabled() {
        return AppConfigManager.getInstance().getConfig().has("isPageStatisticEnabled")
                && AppConfigManager.getInstance().getConfig().get("isPageStatisticEnabled").getAsBoolean();
    }

    /**
     * A present key decides; without it isFlagC0, isFlagI, isFlagLowerH0 or isFlagLowerU0 sites
     * get true.
     */
    public static boolean isAutoPlayVideoInNewsList() {
        boolean isAutoPlayVideoInNewsList = false;
        if (AppConfigManager.getInstance().getConfig().has("isAutoPlayVideoInNewsList")) {
            isAutoPlayVideoInNewsList = AppConfigManager.getInstance().getConfig().get("isAutoPlayVideoInNewsList").getAsBoolean();
        }else {
            if (SiteConfig.isFlagC0() || SiteConfig.isFlagI() || SiteConfig.isFlagLowerH0()|| SiteConfig.isFlagLowerU0()){
                isAutoPlayVideoInNewsList = true;
            }
        }
        return isAutoPlayVideoInNewsList;
    }

    /**
     * True only when the key is set and decodedUrl contains the configured fragment as a plain
     * substring; a null or empty decodedUrl gives false. Example: with the key set to share=1, a
     * URL ending in ?share=1&a=2 matches.
     */
    public static boolean shouldShareWebPage(String decodedUrl) {
        boolean shouldShareWebPage = false;
        if (AppConfigManager.getInstance().getConfig().has("evaluateJavascriptShareWebPageInfo")) {
            String url = AppConfigManager.getInstance().getConfig().get("evaluateJavascriptShareWebPageInfo").getAsString();
            shouldShareWebPage = !TextUtils.isEmpty(decodedUrl) && decodedUrl.contains(url);
        }
        return shouldShareWebPage;
    }

    /**
     * Navigation style: the configured int, else 1, 2 or 3 by the first matching flag group and 0
     * for everyone else. Example: an isFlagLowerN site that also matches isFlagLowerK0 gets 1
     * because that group is tested first.
     */
    public static int getChildChannelTopNavigationStyle() {
        int style;
        if (AppConfigManager.getInstance().getConfig().has("childChannelTopNavigationStyle")) {
            style = AppConfigManager.getInstance().getConfig().get("childChannelTopNavigationStyle").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerN() || SiteConfig.isFlagD0()) {
                style = 1;
            } else if (SiteConfig.isFlagB0() || SiteConfig.isFlagLowerE0() || SiteConfig.isFlagO() || SiteConfig.isFlagLowerK0()) {
                style = 2;
            } else if (SiteConfig.isFlagLowerG()) {
                style = 3;
            } else {
                style = 0;
            }
        }
        return style;
    }

    /**
     * Configured style, else 1; no site fallback.
     */
    public static int getFetchUserCenterStyle() {
        int style = 1;
        if (AppConfigManager.getInstance().getConfig().has("fetchUserCenterStyle")) {
            style = AppConfigManager.getInstance().getConfig().get("fetchUserCenterStyle").getAsInt();
        }
        return style;
    }
    /**
     * Configured filter type, else 1 on isFlagLowerG or isFlagLowerH0 sites and 0 elsewhere.
     */
    public static int getFetchHomeStickNewsFilterType() {
        int style = 0;
        if (AppConfigManager.getInstance().getConfig().has("fetchHomeStickNewsFilterType")) {
            style = AppConfigManager.getInstance().getConfig().get("fetchHomeStickNewsFilterType").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerG()|| SiteConfig.isFlagLowerH0()){
                style = 1;
            }
        }
        return style;
    }


    /**
     * Request timeout value for the site JSON: 3 unless configured, 6 on isFlagLowerH0 sites; the
     * unit is applied by the caller.
     */
    public static int getSiteJsonRequestTimeout() {
        int timeout = 3;
        if (AppConfigManager.getInstance().getConfig().has("siteJsonRequestTimeout")) {
            timeout = AppConfigManager.getInstance().getConfig().get("siteJsonRequestTimeout").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerH0()){
                timeout = 6;
            }
        }
        return timeout;
    }

    /**
     * Same defaults as getSiteJsonRequestTimeout, but read from its own channelJsonRequestTimeout
     * key, so the two can be tuned apart.
     */
    public static int getChannelJsonRequestTimeout() {
        int timeout = 3;
        if (AppConfigManager.getInstance().getConfig().has("channelJsonRequestTimeout")) {
            timeout = AppConfigManager.getInstance().getConfig().get("channelJsonRequestTimeout").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerH0()){
                timeout = 6;
            }
        }
        return timeout;
    }

    /**
     * Configured tips text, else an empty string.
     */
    public static String getBenDiChannelTips() {
        String str = "";
        if (AppConfigManager.getInstance().getConfig().has("benDiChannelTips")) {
            str = AppConfigManager.getInstance().getConfig().get("benDiChannelTips").getAsString();
        }
        return str;
    }

    /**
     * Writes either the configured string or a Gson-built JSON object with the keys siteId,
     * apiSign, host and other (true) into the channel's description, overwriting what it held.
     * HashMap iteration, not insertion order, decides the key order in that JSON. A null channel
     * makes the final setter call throw.
     */
    public static void setBenDiChannelOtherSiteInfo(ChannelBean benDiChannel) {
        String str;
        if (AppConfigManager.getInstance().getConfig().has("benDiChannelOtherSiteInfo")) {
            str = AppConfigManager.getInstance().getConfig().get("benDiChannelOtherSiteInfo").getAsString();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("siteId", "");
            map.put("apiSign", "");
            map.put("host", "");
            map.put("other", true);
            str = new Gson().toJson(map);
        }
        benDiChannel.setDescription(str);
    }

    public static String getBlankKeyValue() {
        String str = null;
        if (AppConfigManager.getInstance().getConfig().has("")) {
            str = AppConfigManager.getInstance().getConfig().get("").getAsString();
        } else {
            if (!TextUtils.isEmpty("")) {
                str = "";
            }
        }
        return str;
    }

    /**
     * A configured site id wins; otherwise the per-site chain runs in order and the first matching
     * flag decides.
     */
    public static String getXycmCloudSiteId() {
        String str = "";
        if (AppConfigManager.getInstance().getConfig().has("xycmCloudSiteId")) {
            str = AppConfigManager.getInstance().getConfig().get("xycmCloudSiteId").getAsString();
        } else {
            if (SiteConfig.isFlagLowerV()){
                str = "";
            }else if (SiteConfig.isFlagW()){
                str = "";
            }else if (SiteConfig.isFlagLowerS0()){
                str = "";
            }else if (SiteConfig.isFlagE0()){
                str = "";
            }else if (SiteConfig.isFlagLowerU0()){
                str = "";
            }else if (SiteConfig.isFlagLowerH0()){
                str = "";
            }else if (SiteConfig.isFlagLowerH0()){
                str = "";
            }else if (SiteConfig.isFlagLowerJ0()){
                str = "";
            }else if (SiteConfig.isFlagLowerR0()){
                str = "";
            }else if (SiteConfig.isFlagLowerQ0()){
                str = "";
            }else if (SiteConfig.isFlagA0()){
                str = "";
            }else if (SiteConfig.isFlagA()){
                str = "";
            }else if (SiteConfig.isFlagLowerK0()){
                str = "";
            }else if (SiteConfig.isFlagLowerP()){
                str = "";
            }else if (SiteConfig.isFlagG()){
                str = "";
            }else if (SiteConfig.isFlagY()){
                str = "";
            }else if (SiteConfig.isFlagLowerG()){
                str = "";
            }else if (SiteConfig.isFlagLowerL()){
                str = "";
            }else if (SiteConfig.isFlagLowerI()){
                str = "";
            }
        }
        return str;
    }

    /**
     * A configured sign wins; otherwise the per-site chain runs, and a site matching none of its
     * flags falls back to the api sign of AppThemeInstance's current theme.
     */
    public static String getXycmCloudApiSign() {
        String str = "";
        if (AppConfigManager.getInstance().getConfig().has("xycmCloudApiSign")) {
            str = AppConfigManager.getInstance().getConfig().get("xycmCloudApiSign").getAsString();
        } else {
            if (SiteConfig.isFlagLowerV()){
                str = "";
            }else if (SiteConfig.isFlagW()){
                str = "";
            }else if (SiteConfig.isFlagLowerS0()){
                str = "";
            }else if (SiteConfig.isFlagE0()){
                str = "";
            }else if (SiteConfig.isFlagLowerU0()){
                str = "";
            }else if (SiteConfig.isFlagLowerH0()){
                str = "";
            }else if (SiteConfig.isFlagLowerJ0()){
                str = "";
            }else if (SiteConfig.isFlagLowerR0()){
                str = "";
            }else if (SiteConfig.isFlagLowerQ0()){
                str = "";
            }else if (SiteConfig.isFlagA0()){
                str = "";
            }else if (SiteConfig.isFlagA()){
                str = "";
            }else if (SiteConfig.isFlagLowerK0()){
                str = "";
            }else if (SiteConfig.isFlagLowerP()){
                str = "";
            }else if (SiteConfig.isFlagG()){
                str = "";
            }else if (SiteConfig.isFlagY()){
                str = "";
            }else if (SiteConfig.isFlagLowerG()){
                str = "";
            }else if (SiteConfig.isFlagLowerL()){
                str = "";
            }else if (SiteConfig.isFlagLowerI()){
                str = "";
            }else {
                str = AppThemeInstance.getInstance().getAppTheme().getApiSign();
            }
        }
        return str;
    }

    /**
     * Configured base URL, otherwise the per-site chain; a trailing slash is then added when
     * missing, so example.host/api becomes example.host/api/ while a value already ending in / is
     * left alone. Callers can therefore append relative paths directly.
     */
    public static String getXycmCloudBaseUrl() {
        String str = "";
        if (AppConfigManager.getInstance().getConfig().has("xycmCloudBaseUrl")) {
            str = AppConfigManager.getInstance().getConfig().get("xycmCloudBaseUrl").getAsString();
        } else {
            if (SiteConfig.isFlagLowerV()){
                str = "";
            }else if (SiteConfig.isFlagLowerU0()){
                str = "";
            }else if (SiteConfig.isFlagE0()){
                str = "";
            }else if (SiteConfig.isFlagW()){
                str = "";
            }else if (SiteConfig.isFlagLowerS0()){
                str = "";
            }else if (SiteConfig.isFlagLowerH0()){
                str = "";
            }else if (SiteConfig.isFlagLowerJ0()){
                str = "";
            }else if (SiteConfig.isFlagLowerR0()){
                str = "";
            }else if (SiteConfig.isFlagH()){
                str = "";
            }else if (SiteConfig.isFlagLowerQ0()){
                str = "";
            }else if (SiteConfig.isFlagA0()){
                str = "";
            }else if (SiteConfig.isFlagA()){
                str = "";
            }else if (SiteConfig.isFlagN()){
                str = "";
            }else if (SiteConfig.isFlagM()){
                str = "";
            }else if (SiteConfig.isFlagLowerG0()){
                str = "";
            }else if (SiteConfig.isFlagC()){
                str = "";
            }else if (SiteConfig.isFlagLowerW()){
                str = "";
            }else if (SiteConfig.isFlagQ()){
                str = "";
            }else if (SiteConfig.isFlagLowerL0()){
                str = "";
            }else if (SiteConfig.isFlagLowerZ0()){
                str = "";
            }else if (SiteConfig.isFlagD0()){
                str = "";
            }else if (SiteConfig.isFlagB()){
                str = "";
            }else if (SiteConfig.isFlagLowerK0()){
                str = "";
            }else if (SiteConfig.isFlagLowerP()){
                str = "";
            }else if (SiteConfig.isFlagG()){
                str = "";
            }else if (SiteConfig.isFlagY()){
                str = "";
            }else if (SiteConfig.isFlagLowerG()){
                str = "";
            }else if (SiteConfig.isFlagLowerL()){
                str = "";
            }else if (SiteConfig.isFlagLowerI()){
                str = "";
            }else {
                str = "";
            }
        }
        // Runs on the configured value too, so a configured URL is normalised the same way.
        if (!str.endsWith("/")) {
            str += "/";
        }
        return str;
    }


    /**
     * A present key decides; without it isFlagH, isFlagLowerL or isFlagLowerH0 sites get true.
     */
    public static boolean isStatisticAppPushControlForCoin() {
        boolean isStatisticAppPushControlForCoin = false;
        if (AppConfigManager.getInstance().getConfig().has("statisticAppPushControlForCoin")) {
            isStatisticAppPushControlForCoin = AppConfigManager.getInstance().getConfig().get("statisticAppPushControlForCoin").getAsBoolean();
        } else {
            if (SiteConfig.isFlagH() ||SiteConfig.isFlagLowerL() || SiteConfig.isFlagLowerH0()){
                isStatisticAppPushControlForCoin = true;
            }
        }
        return isStatisticAppPushControlForCoin;
    }
    /**
     * True when any of the ten listed site flags holds; no config key is read.
     */
    public static boolean isSpecialLayoutVariant() {
        return SiteConfig.isFlagW() ||
                SiteConfig.isFlagLowerJ0() ||
                SiteConfig.isFlagY() ||
                SiteConfig.isFlagH() ||
                SiteConfig.isFlagLowerL() ||
                SiteConfig.isFlagLowerR0() ||
                SiteConfig.isFlagLowerH0() ||
                SiteConfig.isFlagLowerK0() ||
                SiteConfig.isFlagLowerS0() ||
                SiteConfig.isFlagE0();
    }

    /**
     * Without its config entry, true for isFlagS, isFlagLowerT0, isFlagLowerO0 or isFlagZ sites.
     * Its result also feeds getListImageHeight and isXinYiCloudSDKEnabled.
     */
    public static boolean isBlankKeyEnabled() {
        boolean enabled = false;
        if (AppConfigManager.getInstance().getConfig().has("")) {
            enabled = AppConfigManager.getInstance().getConfig().get("").getAsBoolean();
        }else {
            if (SiteConfig.isFlagS() || SiteConfig.isFlagLowerT0() || SiteConfig.isFlagLowerO0() || SiteConfig.isFlagZ()){
                enabled = true;
            }
        }
        return enabled;
    }

    /**
     * A present key decides; without it only isFlagLowerN0 sites get true.
     */
    public static boolean isAdCodeUseCityLevel() {
        boolean isAdCodeUseCityLevel = false;
        if (AppConfigManager.getInstance().getConfig().has("isAdCodeUseCityLevel")) {
            isAdCodeUseCityLevel = AppConfigManager.getInstance().getConfig().get("isAdCodeUseCityLevel").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerN0()){
                isAdCodeUseCityLevel = true;
            }
        }
        return isAdCodeUseCityLevel;
    }

    /**
     * A present key decides; without it isFlagLowerU or isFlagJ sites get true.
     */
    public static boolean shouldRequestBbsPraiseAndAttention() {
        boolean shouldRequestBbsPraiseAndAttention = false;
        if (AppConfigManager.getInstance().getConfig().has("shouldRequestBbsPraiseAndAttention")) {
            shouldRequestBbsPraiseAndAttention = AppConfigManager.getInstance().getConfig().get("shouldRequestBbsPraiseAndAttention").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerU() || SiteConfig.isFlagJ()){
                shouldRequestBbsPraiseAndAttention = true;
            }
        }
        return shouldRequestBbsPraiseAndAttention;
    }

    /**
     * A present key decides; without it only isFlagLowerM0 sites get true.
     */
    public static boolean isShowSkipDoubleVideoBtn() {
        boolean isShowSkipDoubleVideoBtn = false;
        if (AppConfigManager.getInstance().getConfig().has("isShowSkipDoubleVideoBtn")) {
            isShowSkipDoubleVideoBtn = AppConfigManager.getInstance().getConfig().get("isShowSkipDoubleVideoBtn").getAsBoolean();
        }else {
            if (SiteConfig.isFlagLowerM0()){
                isShowSkipDoubleVideoBtn = true;
            }
        }
        return isShowSkipDoubleVideoBtn;
    }

    /**
     * Constant false for every site and config.
     */
    public static boolean isVerticalVideoAutoNext() {
        return false;
    }

    /**
     * Constant true for every site and config.
     */
    public static boolean isCanPlayInPreload() {
        return true;
    }

    /**
     * Same value as SiteConfig.isFlagLowerG(); no config key is read.
     */
    public static boolean isDeleteSendDynamic() {
        return SiteConfig.isFlagLowerG();
    }

    /**
     * Recommend API selector: the configured int, else 3 on isFlagLowerV, 2 on isFlagLowerQ0, and
     * 0 elsewhere.
     */
    public static int getShortVideoListRecommendApi() {
        int api = 0;
        if (AppConfigManager.getInstance().getConfig().has("shortVideoListRecommendApi")) {
            api = AppConfigManager.getInstance().getConfig().get("shortVideoListRecommendApi").getAsInt();
        }else {
            if (SiteConfig.isFlagLowerV()){
                api = 3;
            }else if (SiteConfig.isFlagLowerQ0()){
                api = 2;
            }
        }
        return api;
    }

    /**
     * 4 for isFlagLowerG or isFlagH sites, 3 for all others; no config key is read.
     */
    public static int getBottomTabCount() {
        int size = 3;
        if (SiteConfig.isFlagLowerG() || SiteConfig.isFlagH()) {
            size = 4;
        }
        return size;
    }

    /**
     * Only the config can turn this on; without the key it is false for every site.
     */
    public static boolean isNewsStyleCardFlashHotRankUsePublishTimeSort() {
        boolean isNewsStyleCardFlashHotRankUsePublishTimeSort = false;
        if (AppConfigManager.getInstance().getConfig().has("isNewsStyleCardFlashHotRankUsePublishTimeSort")) {
            isNewsStyleCardFlashHotRankUsePublishTimeSort = AppConfigManager.getInstance().getConfig().get("isNewsStyleCardFlashHotRankUsePublishTimeSort").getAsBoolean();
        }
        return isNewsStyleCardFlashHotRankUsePublishTimeSort;
    }

    /**
     * Only the config can turn this on; without the key it is false for every site.
     */
    public static boolean isVideoDescRemoveHtmlTag() {
        boolean isVideoDescRemoveHtmlTag = false;
        if (AppConfigManager.getInstance().getConfig().has("isVideoDescRemoveHtmlTag")) {
            isVideoDescRemoveHtmlTag = AppConfigManager.getInstance().getConfig().get("isVideoDescRemoveHtmlTag").getAsBoolean();
        }
        return isVideoDescRemoveHtmlTag;
    }

    /**
     * A present key decides; without it only isFlagLowerT sites get true.
     */
    public static boolean isNeedShowVideoBlackList() {
        boolean isNeedShowVideoBlackList = false;
        if (AppConfigManager.getInstance().getConfig().has("needShowVideoBlackList")) {
            isNeedShowVideoBlackList = AppConfigManager.getInstance().getConfig().get("needShowVideoBlackList").getAsBoolean();
        }else {
            if (SiteConfig.isFlagLowerT()) {
                isNeedShowVideoBlackList = true;
            }
        }
        return isNeedShowVideoBlackList;
    }

    /**
     * A present isAutoPlayNext key decides; without it only isFlagLowerU0 sites get true.
     */
    public static boolean isAutoPlayNext() {
        boolean isAutoPlayNext = false;
        if (AppConfigManager.getInstance().getConfig().has("isAutoPlayNext")) {
            isAutoPlayNext = AppConfigManager.getInstance().getConfig().get("isAutoPlayNext").getAsBoolean();
        }else {
            if (SiteConfig.isFlagLowerU0()){
                isAutoPlayNext = true;
            }
        }
        return isAutoPlayNext;
    }

    /**
     * Defaults to true; only a present key can turn it off.
     */
    public static boolean isAddIndicatorWhite() {
        boolean isAddIndicatorWhite = true;
        if (AppConfigManager.getInstance().getConfig().has("isAddIndicatorWhite")) {
            isAddIndicatorWhite = AppConfigManager.getInstance().getConfig().get("isAddIndicatorWhite").getAsBoolean();
        }
        return isAddIndicatorWhite;
    }

    /**
     * A present countDownReadReward key decides; without it isFlagLowerM0 or isFlagLowerV sites
     * get true.
     */
    public static boolean isCountDownReadReward() {
        boolean isCountDownReadReward = false;
        if (AppConfigManager.getInstance().getConfig().has("countDownReadReward")) {
            isCountDownReadReward = AppConfigManager.getInstance().getConfig().get("countDownReadReward").getAsBoolean();
        }else {
            if (SiteConfig.isFlagLowerM0() ||SiteConfig.isFlagLowerV()){
                isCountDownReadReward = true;
            }
        }
        return isCountDownReadReward;
    }
    /**
     * A present countDownWatchShortVideoReward key decides; without it isFlagLowerM0, isFlagB0 or
     * isFlagLowerV sites get true.
     */
    public static boolean isCountDownWatchShortVideoRewardEnabled() {
        boolean isCountDownWatchShortVideoRewardEnabled = false;
        if (AppConfigManager.getInstance().getConfig().has("countDownWatchShortVideoReward")) {
            isCountDownWatchShortVideoRewardEnabled = AppConfigManager.getInstance().getConfig().get("countDownWatchShortVideoReward").getAsBoolean();
        }else {
            if (SiteConfig.isFlagLowerM0() ||SiteConfig.isFlagB0()|| SiteConfig.isFlagLowerV()){
                isCountDownWatchShortVideoRewardEnabled = true;
            }
        }
        return isCountDownWatchShortVideoRewardEnabled;
    }
    /**
     * On by default. A present key decides; without it isFlagLowerH0 or isFlagLowerK sites turn it
     * off.
     */
    public static boolean isShowNewsDetailTitleBarAudioPlayButton() {
        boolean isShowNewsDetailTitleBarAudioPlayButton = true;
        if (AppConfigManager.getInstance().getConfig().has("isShowNewsDetailTitleBarAudioPlayButton")) {
            isShowNewsDetailTitleBarAudioPlayButton = AppConfigManager.getInstance().getConfig().get("isShowNewsDetailTitleBarAudioPlayButton").getAsBoolean();
        }else {
            if (SiteConfig.isFlagLowerH0() ||SiteConfig.isFlagLowerK()){
                isShowNewsDetailTitleBarAudioPlayButton = false;
            }
        }
        return isShowNewsDetailTitleBarAudioPlayButton;
    }

    /**
     * A present key decides; without it isFlagLowerH0 or isFlagLowerR sites get true.
     */
    public static boolean isShowNewsDetailBottomBarShareCount() {
        boolean isShowNewsDetailBottomBarShareCount = false;
        if (AppConfigManager.getInstance().getConfig().has("isShowNewsDetailBottomBarShareCount")) {
            isShowNewsDetailBottomBarShareCount = AppConfigManager.getInstance().getConfig().get("isShowNewsDetailBottomBarShareCount").getAsBoolean();
        }else {
            if (SiteConfig.isFlagLowerH0() ||SiteConfig.isFlagLowerR()){
                isShowNewsDetailBottomBarShareCount = true;
            }
        }
        return isShowNewsDetailBottomBarShareCount;
    }

    /**
     * A present key decides; without it isFlagLowerH0 or isFlagLowerS0 sites get true.
     */
    public static boolean isShortVideoSupportLongPressSpeedPlay() {
        boolean isShortVideoSupportLongPressSpeedPlay = false;
        if (AppConfigManager.getInstance().getConfig().has("isShortVideoSupportLongPressSpeedPlay")) {
            isShortVideoSupportLongPressSpeedPlay = AppConfigManager.getInstance().getConfig().get("isShortVideoSupportLongPressSpeedPlay").getAsBoolean();
        }else {
            if (SiteConfig.isFlagLowerH0() ||SiteConfig.isFlagLowerS0()) {
                isShortVideoSupportLongPressSpeedPlay = true;
            }
        }
        return isShortVideoSupportLongPressSpeedPlay;
    }

    /**
     * Search type: the configured int, else 1, 2, 3 or 4 by the first matching flag group and 0
     * for every other site.
     */
    public static int getFetchNewsSearchType() {
        int type = 0;
        if (AppConfigManager.getInstance().getConfig().has("fetchNewsSearchType")) {
            type = AppConfigManager.getInstance().getConfig().get("fetchNewsSearchType").getAsInt();
        }else {
            if (SiteConfig.isFlagLowerO()) {
                type = 1;
            }else if (SiteConfig.isFlagH() || SiteConfig.isFlagLowerL() || SiteConfig.isFlagLowerJ0()){
                type = 2;
            }else if (SiteConfig.isFlagLowerT()){
                type = 3;
            }else if (SiteConfig.isFlagLowerG() || SiteConfig.isFlagLowerH0()){
                type = 4;
            }
        }
        return type;
    }

    /**
     * On by default. A present key decides; without it isFlagY or isFlagLowerS0 sites turn it off.
     */
    public static boolean isShowChatRoom() {
        boolean isShowChatRoom = true;
        if (AppConfigManager.getInstance().getConfig().has("isShowChatRoom")) {
            isShowChatRoom = AppConfigManager.getInstance().getConfig().get("isShowChatRoom").getAsBoolean();
        } else {
            if (SiteConfig.isFlagY() || SiteConfig.isFlagLowerS0()){
                isShowChatRoom = false;
            }
        }
        return isShowChatRoom;
    }

    /**
     * A present key decides; without it isFlagLowerH0, isFlagLowerM0 or isFlagLowerV sites get
     * true.
     */
    public static boolean isStatisticShortVideoIntegral() {
        boolean isStatisticShortVideoIntegral = false;
        if (AppConfigManager.getInstance().getConfig().has("isStatisticShortVideoIntegral")) {
            isStatisticShortVideoIntegral = AppConfigManager.getInstance().getConfig().get("isStatisticShortVideoIntegral").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerH0() || SiteConfig.isFlagLowerM0() || SiteConfig.isFlagLowerV()){
                isStatisticShortVideoIntegral = true;
            }
        }
        return isStatisticShortVideoIntegral;
    }

    /**
     * A present shortVideoShowDetail key decides; without it only isFlagLowerS0 sites get true.
     */
    public static boolean isShortVideoShowDetail() {
        boolean isShortVideoShowDetail = false;
        if (AppConfigManager.getInstance().getConfig().has("shortVideoShowDetail")) {
            isShortVideoShowDetail = AppConfigManager.getInstance().getConfig().get("shortVideoShowDetail").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerS0()){
                isShortVideoShowDetail = true;
            }
        }
        return isShortVideoShowDetail;
    }

    /**
     * A present key decides; without it isFlagLowerH0, isFlagB0 or isFlagU sites get true.
     */
    public static boolean isShortVideoSupportBindLink() {
        boolean isShortVideoSupportBindLink = false;
        if (AppConfigManager.getInstance().getConfig().has("isShortVideoSupportBindLink")){
            isShortVideoSupportBindLink = AppConfigManager.getInstance().getConfig().get("isShortVideoSupportBindLink").getAsBoolean();
        }else {
            if (SiteConfig.isFlagLowerH0() || SiteConfig.isFlagB0() || SiteConfig.isFlagU()){
                isShortVideoSupportBindLink = true;
            }
        }
        return isShortVideoSupportBindLink;
    }

    /**
     * Strips the prefix recognised by isMediaCategoryCode: mediacategory_12 becomes 12. Only the
     * second underscore-separated part is kept, so mediacategory_a_b becomes a. Any other code,
     * including null and empty, comes back unchanged.
     */
    public static String stripChannelPrefix(String code) {
        if (isMediaCategoryCode(code)) {
            String[] split = code.split("_");
            if (split.length > 1) {
                code = split[1];
            }
        }
        return code;
    }

    /**
     * A present key decides; without it isFlagH or isFlagLowerL sites get true.
     */
    public static boolean isFloatViewDrag() {
        boolean isFloatViewDrag = false;
        if (AppConfigManager.getInstance().getConfig().has("isFloatViewDrag")) {
            isFloatViewDrag = AppConfigManager.getInstance().getConfig().get("isFloatViewDrag").getAsBoolean();
        } else {
            if (SiteConfig.isFlagH() ||SiteConfig.isFlagLowerL() ){
                isFloatViewDrag = true;
            }
        }
        return isFloatViewDrag;
    }
    /**
     * True when type appears in the list under isTopLeaderAbsent; without the key the list is
     * empty and every type gives false. Example: a configured [3, 7] makes type 7 true and type 5
     * false. A non-array value makes getAsJsonArray throw IllegalStateException to the caller.
     */
    public static boolean isTopLeaderAbsent(int type) {
        int[] absentTypes;
        if (AppConfigManager.getInstance().getConfig().has("isTopLeaderAbsent")) {
            JsonArray array = AppConfigManager.getInstance().getConfig().get("isTopLeaderAbsent").getAsJsonArray();
            absentTypes = new int[array.size()];
            for (int i = 0; i < array.size(); i++) {
                absentTypes[i] = array.get(i).getAsInt();
            }
        } else {
            absentTypes = new int[0];
        }
        final int N = absentTypes.length;
        for (int i = 0; i < N; i++) {
            if (absentTypes[i] == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * A present key decides; without it isFlagH, isFlagLowerH0 or isFlagLowerV sites get true.
     */
    public static boolean shouldShowDefaultHomePage() {
        boolean shouldShowDefaultHomePage = false;
        if (AppConfigManager.getInstance().getConfig().has("shouldShowDefaultHomePage")) {
            shouldShowDefaultHomePage = AppConfigManager.getInstance().getConfig().get("shouldShowDefaultHomePage").getAsBoolean();
        } else {
            if (SiteConfig.isFlagH() ||SiteConfig.isFlagLowerH0() || SiteConfig.isFlagLowerV()){
                shouldShowDefaultHomePage = true;
            }
        }
        return shouldShowDefaultHomePage;
    }

    /**
     * A present needNewsHistory key decides; without it only isFlagLowerH0 sites get true.
     */
    public static boolean isNeedNewsHistory() {
        boolean isNeedNewsHistory = false;
        if (AppConfigManager.getInstance().getConfig().has("needNewsHistory")) {
            isNeedNewsHistory = AppConfigManager.getInstance().getConfig().get("needNewsHistory").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerH0()){
                isNeedNewsHistory = true;
            }
        }
        return isNeedNewsHistory;
    }

    /**
     * Reads the key exactly as spelled, carouselViewShowMoreBotton; defaults to true.
     */
    public static boolean isCarouselViewShowMoreButton() {
        boolean isCarouselViewShowMoreButton = true;
        if (AppConfigManager.getInstance().getConfig().has("carouselViewShowMoreBotton")) {
            isCarouselViewShowMoreButton = AppConfigManager.getInstance().getConfig().get("carouselViewShowMoreBotton").getAsBoolean();
        }
        return isCarouselViewShowMoreButton;
    }

    /**
     * True when the title contains any configured entry of
     * onlyShowNewsListTopicStyleCardImageTitles as a substring. Example: entries [Live, Video] and
     * the title Live tonight give true. A null title always gives false.
     */
    public static boolean containsTopicCardTitle(String title) {
        String[] hideTopicLabelTitles;
        if (AppConfigManager.getInstance().getConfig().has("onlyShowNewsListTopicStyleCardImageTitles")) {
            JsonArray array = AppConfigManager.getInstance().getConfig().get("onlyShowNewsListTopicStyleCardImageTitles").getAsJsonArray();
            // An empty configured array is treated like a missing key, so the site fallback below
            // applies.
            if (array == null || array.isEmpty()) {
                hideTopicLabelTitles = null;
            } else {
                hideTopicLabelTitles = new String[array.size()];
                for (int i = 0; i < array.size(); i++) {
                    hideTopicLabelTitles[i] = array.get(i).getAsString();
                }
            }
        } else {
            hideTopicLabelTitles = null;
        }
        // For sites other than isFlagLowerV the fallback list is empty, so the loop finds nothing
        // and the result is false.
        if (hideTopicLabelTitles == null || hideTopicLabelTitles.length == 0) {
            if (SiteConfig.isFlagLowerV()) {
                hideTopicLabelTitles = new String[]{""};
            } else {
                hideTopicLabelTitles = new String[]{};
            }
        }
        // Returns on the first entry found in the title; the order of entries does not change the
        // result.
        for (String hideTopicLabelTitle : hideTopicLabelTitles) {
            if (title != null && title.contains(hideTopicLabelTitle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A present key decides; without it any of the long list of site flags gives true.
     */
    public static boolean isEnableNewsListVoiceBroadcast() {
        boolean isEnableNewsListVoiceBroadcast = false;
        if (AppConfigManager.getInstance().getConfig().has("enableNewsListVoiceBroadcast")) {
            isEnableNewsListVoiceBroadcast = AppConfigManager.getInstance().getConfig().get("enableNewsListVoiceBroadcast").getAsBoolean();
        } else {
            if (SiteConfig.isFlagJ()
            ||SiteConfig.isFlagLowerG() || SiteConfig.isFlagD0() || SiteConfig.isFlagS()
                    || SiteConfig.isFlagLowerJ() || SiteConfig.isFlagLowerO0() || SiteConfig.isFlagLowerT0()
                    || SiteConfig.isFlagLowerM0() || SiteConfig.isFlagLowerD() || SiteConfig.isFlagLowerH0()
                    || SiteConfig.isFlagLowerU0() || SiteConfig.isFlagC0() || SiteConfig.isFlagLowerS0()
                    ||SiteConfig.isFlagU()){
                isEnableNewsListVoiceBroadcast = true;
            }
        }
        return isEnableNewsListVoiceBroadcast;
    }

    /**
     * On by default. A present key decides; without it isFlagY, isFlagLowerL or isFlagLowerS0
     * sites turn it off.
     */
    public static boolean isShowProgramList() {
        boolean isShowProgramList = true;
        if (AppConfigManager.getInstance().getConfig().has("isShowProgramList")) {
            isShowProgramList = AppConfigManager.getInstance().getConfig().get("isShowProgramList").getAsBoolean();
        } else {
            if (SiteConfig.isFlagY()|| SiteConfig.isFlagLowerL() || SiteConfig.isFlagLowerS0()){
                isShowProgramList = false;
            }
        }
        return isShowProgramList;
    }

    /**
     * Only the config can turn this on; without the key it is false for every site.
     */
    public static boolean isShowVerticalVideoLoading() {
        boolean isShowVerticalVideoLoading = false;
        if (AppConfigManager.getInstance().getConfig().has("showVerticalVideoLoading")) {
            isShowVerticalVideoLoading = AppConfigManager.getInstance().getConfig().get("showVerticalVideoLoading").getAsBoolean();
        }
        return isShowVerticalVideoLoading;
    }

    /**
     * A present key decides; without it isFlagLowerV0 or isFlagE0 sites get true.
     */
    public static boolean isForbidLaunchOnEmulator() {
        boolean isForbidLaunchOnEmulator = false;
        if (AppConfigManager.getInstance().getConfig().has("forbidLaunchOnEmulator")) {
            isForbidLaunchOnEmulator = AppConfigManager.getInstance().getConfig().get("forbidLaunchOnEmulator").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerV0() || SiteConfig.isFlagE0()){
                isForbidLaunchOnEmulator = true;
            }
        }
        return isForbidLaunchOnEmulator;
    }

    /**
     * A present key decides; without it only isFlagW sites get true.
     */
    public static boolean isShowAllFlyCardNews() {
        boolean isShowAllFlyCardNews = false;
        if (AppConfigManager.getInstance().getConfig().has("isShowAllFlyCardNews")) {
            isShowAllFlyCardNews = AppConfigManager.getInstance().getConfig().get("isShowAllFlyCardNews").getAsBoolean();
        } else {
            if (SiteConfig.isFlagW()){
                isShowAllFlyCardNews = true;
            }
        }
        return isShowAllFlyCardNews;
    }

    /**
     * A present key decides; without it only isFlagW sites get true.
     */
    public static boolean isPlayingHideTitle() {
        boolean isPlayingHideTitle = false;
        if (AppConfigManager.getInstance().getConfig().has("isPlayingHideTitle")) {
            isPlayingHideTitle = AppConfigManager.getInstance().getConfig().get("isPlayingHideTitle").getAsBoolean();
        } else {
            if (SiteConfig.isFlagW()){
                isPlayingHideTitle = true;
            }
        }
        return isPlayingHideTitle;
    }
    /**
     * A present key decides; without it only isFlagLowerS0 sites get true.
     */
    public static boolean isAllowPinToTopVideo() {
        boolean isAllowPinToTopVideo = false;
        if (AppConfigManager.getInstance().getConfig().has("isAllowPinToTopVideo")) {
            isAllowPinToTopVideo = AppConfigManager.getInstance().getConfig().get("isAllowPinToTopVideo").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerS0()){
                isAllowPinToTopVideo = true;
            }
        }
        return isAllowPinToTopVideo;
    }
    /**
     * A present key decides; without it only isFlagLowerS0 sites get true.
     */
    public static boolean isVideoPlayCanChangeSpeed() {
        boolean isVideoPlayCanChangeSpeed = false;
        if (AppConfigManager.getInstance().getConfig().has("isVideoPlayCanChangeSpeed")) {
            isVideoPlayCanChangeSpeed = AppConfigManager.getInstance().getConfig().get("isVideoPlayCanChangeSpeed").getAsBoolean();
        }else {
            if (SiteConfig.isFlagLowerS0()){
                isVideoPlayCanChangeSpeed = true;
            }
        }
        return isVideoPlayCanChangeSpeed;
    }

    /**
     * Maps a weather description to a background drawable name; the conditions are tested in a
     * fixed order and the first match decides. A null description gives an empty string before any
     * test runs.
     */
    public static String getWeatherBackgroundIcon(String weather) {
        if (weather == null) {
            return "";
        }
        String icon = "";
        if (weather.contains("") || weather.contains("") || weather.contains("")) {
            icon = "";
        } else if (weather.contains("") ||
                "".equals(weather) ||
                "".equals(weather) ||
                "".equals(weather) ||
                "".equals(weather) ||
                "".equals(weather)) {
            icon = "icon_weather_bg_sun";
        } else if (weather.contains("")) {
            icon = "icon_weather_bg_xue";
            if (weather.contains("")) {
                icon = "";
            }
        } else if (weather.contains("")) {
            icon = "icon_weather_bg_rain";
        } else if (weather.contains("")) {
            icon = "icon_weather_bg_wind";
        } else if (weather.contains("")) {
            icon = "icon_weather_bg_haze";
        } else if (weather.contains("") || weather.contains("") || weather.contains("")) {
            icon = "icon_weather_bg_shachen";
        } else if (weather.contains("")) {
            icon = "icon_weather_bg_dawu";
        } else if (weather.contains("")) {
            icon = "icon_weather_bg_gaowen";
        } else if (weather.contains("")) {
            icon = "icon_weather_bg_diwen";
        }
        return icon;
    }

    /**
     * Foreground icon counterpart of getWeatherBackgroundIcon with the same order of tests; a null
     * description, or one matching no condition, gives icon_weather_weizhi.
     */
    public static String getWeatherIcon(String weather) {
        if (weather == null) {
            return "icon_weather_weizhi";
        }
        String icon = "icon_weather_weizhi";
        if (weather.contains("")) {
            icon = "icon_weather_duoyun";
        } else if (weather.contains("") || weather.contains("")) {
            icon = "icon_weather_yun";
        } else if (weather.contains("") ||
                        "".equals(weather) ||
                        "".equals(weather) ||
                        "".equals(weather) ||
                        "".equals(weather) ||
                        "".equals(weather)) {
            icon = "icon_weather_sun";
        } else if (weather.contains("")) {
            icon = "icon_weather_xue";
            if(weather.contains("")){
                icon = "";
            }
        } else if (weather.contains("")) {
            icon = "icon_weather_rain";
        } else if (weather.contains("")) {
            icon = "icon_weather_wind";
        } else if (weather.contains("")) {
            icon = "icon_weather_haze";
        } else if (weather.contains("") || weather.contains("") || weather.contains("")) {
            icon = "icon_weather_shachen";
        } else if (weather.contains("")) {
            icon = "icon_weather_dawu";
        } else if (weather.contains("")) {
            icon = "icon_weather_gaowen";
        } else if (weather.contains("")) {
            icon = "icon_weather_diwen";
        }
        return icon;
    }

    /**
     * homeServeV2 for isFlagH sites and null for every other site, so callers must check for null.
     */
    public static String getHomeServeKey(){
        StringBuilder builder = new StringBuilder();
        if(SiteConfig.isFlagH()){
            builder.append("homeServeV2");
        }else{
            return null;
        }
        return builder.toString();
    }
    /**
     * A present availablePgcMedia key decides; without it any of the eight listed site flags gives
     * true.
     */
    public static boolean isAvailablePgcMedia() {
        boolean isAvailablePgcMedia = false;
        if (AppConfigManager.getInstance().getConfig().has("availablePgcMedia")) {
            isAvailablePgcMedia = AppConfigManager.getInstance().getConfig().get("availablePgcMedia").getAsBoolean();
        }else {
            if (SiteConfig.isFlagLowerH0()||SiteConfig.isFlagE()||SiteConfig.isFlagLowerR0() ||SiteConfig.isFlagLowerB0()||SiteConfig.isFlagLowerP()||SiteConfig.isFlagLowerN0()||SiteConfig.isFlagLowerG()||SiteConfig.isFlagB0()){
                isAvailablePgcMedia = true;
            }
        }
        return isAvailablePgcMedia;
    }

    /** Whether the article page shows its hot comments block instead of the plain comment list title. */
    public static boolean isShowHotComment() {
        boolean isShowHotComment = false;
        if (AppConfigManager.getInstance().getConfig().has("isShowHotComment")) {
            isShowHotComment = AppConfigManager.getInstance().getConfig().get("isShowHotComment").getAsBoolean();
        }
        return isShowHotComment;
    }

    /** Whether comments repeating an earlier text are held back behind a footer. */
    public static boolean isFilterRepeatComment() {
        boolean isFilterRepeatComment = false;
        if (AppConfigManager.getInstance().getConfig().has("isFilterRepeatComment")) {
            isFilterRepeatComment = AppConfigManager.getInstance().getConfig().get("isFilterRepeatComment").getAsBoolean();
        }
        return isFilterRepeatComment;
    }

    /** Whether a video page's share button hides and shows with the player's controls. */
    public static boolean isShareHideWithControls() {
        boolean isShareHideWithControls = false;
        if (AppConfigManager.getInstance().getConfig().has("isShareHideWithControls")) {
            isShareHideWithControls = AppConfigManager.getInstance().getConfig().get("isShareHideWithControls").getAsBoolean();
        }
        return isShareHideWithControls;
    }

    /** Whether opening a video article reports it as read at once. */
    public static boolean isReadReportOnDetail() {
        boolean isReadReportOnDetail = false;
        if (AppConfigManager.getInstance().getConfig().has("isReadReportOnDetail")) {
            isReadReportOnDetail = AppConfigManager.getInstance().getConfig().get("isReadReportOnDetail").getAsBoolean();
        }
        return isReadReportOnDetail;
    }

    /** How a video article lists its reporters: 1 a row of cards, else their names. */
    public static int getReporterStyle() {
        int reporterStyle = 0;
        if (AppConfigManager.getInstance().getConfig().has("reporterStyle")) {
            reporterStyle = AppConfigManager.getInstance().getConfig().get("reporterStyle").getAsInt();
        }
        return reporterStyle;
    }

    /**
     * On by default. A present key decides; without it isFlagLowerJ0 sites turn it off.
     */
    public static boolean isShowCommentSort() {
        boolean isShowCommentSort = true;
        if (AppConfigManager.getInstance().getConfig().has("isShowCommentSort")) {
            isShowCommentSort = AppConfigManager.getInstance().getConfig().get("isShowCommentSort").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerJ0()){
                isShowCommentSort = false;
            }
        }
        return isShowCommentSort;
    }

    /**
     * True when any of the five listed site flags holds; no config key is read.
     */
    public static boolean isSelectedVariantGroupDEFG() {
        return SiteConfig.isFlagD0() || SiteConfig.isFlagA() || SiteConfig.isFlagLowerK0() || SiteConfig.isFlagLowerB() ||SiteConfig.isFlagE0();
    }

    /**
     * Without the key, the long site list decides, and it includes every site for which
     * isBlankKeyEnabled is true, so that switch also enables this one.
     */
    public static boolean isXinYiCloudSDKEnabled() {
        // The remote flag names the removal, so its value is inverted
        if (AppConfigManager.getInstance().getConfig().has("removeXinYiCloudSDK")) {
            return !AppConfigManager.getInstance().getConfig().get("removeXinYiCloudSDK").getAsBoolean();
        }
        return SiteConfig.isFlagLowerN() || SiteConfig.isFlagJ()
                || SiteConfig.isFlagG() || SiteConfig.isFlagLowerV0()
                || isBlankKeyEnabled() || SiteConfig.isFlagD() || SiteConfig.isFlagA0()
                || SiteConfig.isFlagLowerB()
                ||SiteConfig.isFlagLowerC() ||SiteConfig.isFlagI() ||SiteConfig.isFlagLowerT() || SiteConfig.isFlagF()
                ||SiteConfig.isFlagLowerA0() ||SiteConfig.isFlagC0() || SiteConfig.isFlagLowerD() ||SiteConfig.isFlagD0()
                ||SiteConfig.isFlagO() ||SiteConfig.isFlagLowerZ0() || SiteConfig.isFlagLowerW() ||SiteConfig.isFlagN()
                ||SiteConfig.isFlagM() ||SiteConfig.isFlagLowerG0() ||SiteConfig.isFlagC() ||SiteConfig.isFlagLowerW0() ||SiteConfig.isFlagLowerL0()
                || SiteConfig.isFlagB() ||SiteConfig.isFlagA() ||SiteConfig.isFlagLowerQ0();
    }

    /**
     * Constant 10 for every site and config.
     */
    public static int getDefaultLimit() {
        return 10;
    }

    /**
     * On isFlagM sites, hashes the text through Md5Utils with a fixed salt over two rounds; every
     * other site gets an empty string.
     */
    public static String getCommenterSaltedHash(String text) {
        if (SiteConfig.isFlagM()) {
            return Md5Utils.md5WithSaltAndRounds(text, "SALT_PLACEHOLDER", 2);
        }
        return "";
    }

    /**
     * Configured image URL, else an empty string.
     */
    public static String getChannelBgBannerImageUrl() {
        String url = "";
        if (AppConfigManager.getInstance().getConfig().has("channelBgBannerImageUrl")) {
            url = AppConfigManager.getInstance().getConfig().get("channelBgBannerImageUrl").getAsString();
        }
        return url;
    }

    /**
     * Plain MD5 through Md5Utils, with no salt and no site condition.
     */
    public static String getMd5(String text) {
        return Md5Utils.md5(text);
    }

    /**
     * On by default. A present key decides; without it isFlagLowerV sites turn it off.
     */
    public static boolean isShowNewsListTopicStyleCardLabel() {
        boolean isShowNewsListTopicStyleCardLabel = true;
        if (AppConfigManager.getInstance().getConfig().has("isShowNewsListTopicStyleCardLabel")) {
            isShowNewsListTopicStyleCardLabel = AppConfigManager.getInstance().getConfig().get("isShowNewsListTopicStyleCardLabel").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerV()) {
                isShowNewsListTopicStyleCardLabel = false;
            }
        }
        return isShowNewsListTopicStyleCardLabel;
    }

    /**
     * A present key decides; without it the result is true unless the site has one of the ten
     * listed flags.
     */
    public static boolean isShowCategoryIndicators() {
        if (AppConfigManager.getInstance().getConfig().has("showCategoryIndicators")) {
            return AppConfigManager.getInstance().getConfig().get("showCategoryIndicators").getAsBoolean();
        }
        return !SiteConfig.isFlagLowerE() && !SiteConfig.isFlagLowerU() && !SiteConfig.isFlagM() && !SiteConfig.isFlagLowerB0()
                && !SiteConfig.isFlagS() && !SiteConfig.isFlagD() && !SiteConfig.isFlagLowerL() && !SiteConfig.isFlagLowerH()
                && !SiteConfig.isFlagLowerK0() && !SiteConfig.isFlagLowerP();
    }

    /**
     * Only the config can turn this on; without the key it is false for every site.
     */
    public static boolean isShowPhonePwd() {
        boolean isShowPhonePwd = false;
        if (AppConfigManager.getInstance().getConfig().has("isShowPhonePwd")) {
            isShowPhonePwd = AppConfigManager.getInstance().getConfig().get("isShowPhonePwd").getAsBoolean();
        }
        return isShowPhonePwd;
    }

    public static String getRFTRadioDetailPageTitle() {
        // A configured title is returned verbatim before any site branch is tried.
        if (AppConfigManager.getInstance().getConfig().has("RFTRadioDetailPageTitle")) {
            return AppConfigManager.getInstance().getConfig().get("RFTRadioDetailPageTitle").getAsString();
        }
        if (SiteConfig.isFlagY()) {
            return "";
        }
        if (SiteConfig.isFlagLowerH0()) {
            return "";
        }
        return "";
    }

    /**
     * Configured style, else 1 on isFlagLowerD, isFlagY or isFlagLowerH0 sites and 0 elsewhere.
     */
    public static int getRFTRadioVodDetailStyle() {
        int style = 0;
        if (AppConfigManager.getInstance().getConfig().has("RFTRadioVodDetailStyle")) {
            style = AppConfigManager.getInstance().getConfig().get("RFTRadioVodDetailStyle").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerD() || SiteConfig.isFlagY() || SiteConfig.isFlagLowerH0()) {
                style = 1;
            }
        }
        return style;
    }

    /** Corner radius (dp) of list images, from "imageRadius"; 3 (the holders' own default) when unset. */
    public static int getImageRadius() {
        if (AppConfigManager.getInstance().getConfig().has("imageRadius")) {
            return AppConfigManager.getInstance().getConfig().get("imageRadius").getAsInt();
        }
        return 3;
    }

    /**
     * Configured style, else 1 on isFlagLowerT sites and 0 elsewhere.
     */
    public static int getRFTTelevisionVodDetailStyle() {
        int style = 0;
        if (AppConfigManager.getInstance().getConfig().has("RFTTelevisionVodDetailStyle")) {
            style = AppConfigManager.getInstance().getConfig().get("RFTTelevisionVodDetailStyle").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerT()) {
                style = 1;
            }
        }
        return style;
    }

    /**
     * A present key decides; without it only isFlagLowerV sites get true.
     */
    public static boolean isShowTopicLabelIgnoreTitleHide() {
        boolean isShowTopicLabelIgnoreTitleHide = false;
        if (AppConfigManager.getInstance().getConfig().has("isShowTopicLabelIgnoreTitleHide")) {
            isShowTopicLabelIgnoreTitleHide = AppConfigManager.getInstance().getConfig().get("isShowTopicLabelIgnoreTitleHide").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerV()) {
                isShowTopicLabelIgnoreTitleHide = true;
            }
        }
        return isShowTopicLabelIgnoreTitleHide;
    }

    /**
     * Configured URL first, then one fixed page for isFlagO or isFlagLowerK0 sites, another for
     * isFlagH, and a general page for every other site; the result is never null.
     */
    public static String getRealNameAuthUrl() {
        if (AppConfigManager.getInstance().getConfig().has("realNameAuthUrl")) {
            return AppConfigManager.getInstance().getConfig().get("realNameAuthUrl").getAsString();
        }
        if (SiteConfig.isFlagO() || SiteConfig.isFlagLowerK0()) {
            return "https://www.customer-two.example/statics/o2o-locallife-ykb/index.html#/pages/auth/auth?isPreview=1";
        }
        if (SiteConfig.isFlagH()) {
            return "https://www.customer-one.example/h5/real-name/index.html?hideTopView=1";
        }
        return "https://www.customer-one.example/h5/real-name-auth/index.html?showOutlinkMenu=0";
    }

    /**
     * On by default. A present key decides; without it isFlagLowerD or isFlagLowerV sites turn it
     * off.
     */
    public static boolean isFloatAdScrollAnimatorEnabled() {
        boolean isFloatAdScrollAnimatorEnabled = true;
        if (AppConfigManager.getInstance().getConfig().has("isFloatAdScrollAnimatorEnabled")) {
            isFloatAdScrollAnimatorEnabled = AppConfigManager.getInstance().getConfig().get("isFloatAdScrollAnimatorEnabled").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerD() || SiteConfig.isFlagLowerV()) {
                isFloatAdScrollAnimatorEnabled = false;
            }
        }
        return isFloatAdScrollAnimatorEnabled;
    }

    /**
     * On by default. A present key decides; without it isFlagLowerV sites turn it off, the
     * opposite of their default in isShowTopicLabelIgnoreTitleHide.
     */
    public static boolean isShowTopicLabelWhenTitleHide() {
        boolean isShowTopicLabelWhenTitleHide = true;
        if (AppConfigManager.getInstance().getConfig().has("isShowTopicLabelWhenTitleHide")) {
            isShowTopicLabelWhenTitleHide = AppConfigManager.getInstance().getConfig().get("isShowTopicLabelWhenTitleHide").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerV()) {
                isShowTopicLabelWhenTitleHide = false;
            }
        }
        return isShowTopicLabelWhenTitleHide;
    }

    /**
     * Defaults to true; only a present showRegionAppConfig key can turn it off.
     */
    public static boolean isShowRegionAppConfig() {
        boolean isShowRegionAppConfig = true;
        if (AppConfigManager.getInstance().getConfig().has("showRegionAppConfig")) {
            isShowRegionAppConfig = AppConfigManager.getInstance().getConfig().get("showRegionAppConfig").getAsBoolean();
        }
        return isShowRegionAppConfig;
    }

    /**
     * A present key decides; without it only isFlagLowerM0 sites get true.
     */
    public static boolean isSmallVideoFullVideoShow() {
        boolean isSmallVideoFullVideoShow = false;
        if (AppConfigManager.getInstance().getConfig().has("isSmallVideoFullVideoShow")) {
            isSmallVideoFullVideoShow = AppConfigManager.getInstance().getConfig().get("isSmallVideoFullVideoShow").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerM0()) {
                isSmallVideoFullVideoShow = true;
            }
        }
        return isSmallVideoFullVideoShow;
    }

    /**
     * Configured collection code, else an empty string.
     */
    public static String getReportCollectionCode() {
        String code = "";
        if (AppConfigManager.getInstance().getConfig().has("ReportCollectionCode")) {
            code = AppConfigManager.getInstance().getConfig().get("ReportCollectionCode").getAsString();
        }
        return code;
    }

    /**
     * Only the config can turn this on; without the key it is false for every site.
     */
    public static boolean isFontSizeCompatibleTablets() {
        boolean isFontSizeCompatibleTablets = false;
        if (AppConfigManager.getInstance().getConfig().has("isFontSizeCompatibleTablets")) {
            isFontSizeCompatibleTablets = AppConfigManager.getInstance().getConfig().get("isFontSizeCompatibleTablets").getAsBoolean();
        }
        return isFontSizeCompatibleTablets;
    }

    /**
     * True when the site is isFlagLowerT or isFlagB0 and the type is anything other than 1.
     */
    public static boolean isNonDefaultSectionType(int type) {
        return (SiteConfig.isFlagLowerT() ||
                SiteConfig.isFlagB0()) &&
                type != 1;
    }

    /**
     * A present key decides; without it isFlagLowerV or isFlagLowerG sites get true.
     */
    public static boolean isHideNewsListMediaStyleCardLabel() {
        boolean isHideNewsListMediaStyleCardLabel = false;
        if (AppConfigManager.getInstance().getConfig().has("isHideNewsListMediaStyleCardLabel")) {
            isHideNewsListMediaStyleCardLabel = AppConfigManager.getInstance().getConfig().get("isHideNewsListMediaStyleCardLabel").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerV() || SiteConfig.isFlagLowerG()) {
                isHideNewsListMediaStyleCardLabel = true;
            }
        }
        return isHideNewsListMediaStyleCardLabel;
    }

    /**
     * Configured text first, then the share_intro_hz string resource for isFlagH sites, then the
     * theme's default share description; the activity is used only for the resource lookup.
     */
    public static String getShareDesc(Activity activity) {
        if (AppConfigManager.getInstance().getConfig().has("shareDesc")) {
            return AppConfigManager.getInstance().getConfig().get("shareDesc").getAsString();
        }
        if (SiteConfig.isFlagH()) {
            return activity.getString(R.string.share_intro_hz);
        }
        return AppThemeInstance.getInstance().getDefaultShareDesc();
    }

    /**
     * True when any of the eleven listed site flags holds; no config key is read.
     */
    public static boolean isSecondarySiteGroup() {
        return SiteConfig.isFlagO() || SiteConfig.isFlagLowerM0() || SiteConfig.isFlagB0() || SiteConfig.isFlagLowerX0()
                || SiteConfig.isFlagN() || SiteConfig.isFlagF() || SiteConfig.isFlagM() || SiteConfig.isFlagLowerY0()
                || SiteConfig.isFlagLowerW() || SiteConfig.isFlagB() || SiteConfig.isFlagLowerW0();
    }

    public static String getSlidingVerifyUrl() {
        // A configured slidingVerifyUrl is returned verbatim, without any formatting.
        if (AppConfigManager.getInstance().getConfig().has("slidingVerifyUrl")) {
            return AppConfigManager.getInstance().getConfig().get("slidingVerifyUrl").getAsString();
        }
        return String.format("%s/h5/sliding-verify/index.html?hideTopView=1", "");
    }

    /**
     * Null-safe prefix test: mediacategory_5 gives true, while Mediacategory_5 gives false because
     * startsWith is case-sensitive.
     */
    public static boolean isMediaCategoryCode(String code) {
        return !TextUtils.isEmpty(code) && code.startsWith("mediacategory_");
    }

    /**
     * A present key decides; without it only isFlagH sites get true.
     */
    public static boolean isTopicShortVideoHorizontal() {
        boolean isTopicShortVideoHorizontal = false;
        if (AppConfigManager.getInstance().getConfig().has("isTopicShortVideoHorizontal")) {
            isTopicShortVideoHorizontal = AppConfigManager.getInstance().getConfig().get("isTopicShortVideoHorizontal").getAsBoolean();
        } else {
            if (SiteConfig.isFlagH()) {
                isTopicShortVideoHorizontal = true;
            }
        }
        return isTopicShortVideoHorizontal;
    }

    /**
     * A present key decides; without it only isFlagLowerL sites get true.
     */
    public static boolean isStatisticKeepOnlineOnlyForXYCloudCoin() {
        boolean isStatisticKeepOnlineOnlyForXYCloudCoin = false;
        if (AppConfigManager.getInstance().getConfig().has("statisticKeepOnlineOnlyForXYCloudCoin")) {
            isStatisticKeepOnlineOnlyForXYCloudCoin = AppConfigManager.getInstance().getConfig().get("statisticKeepOnlineOnlyForXYCloudCoin").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerL()) {
                isStatisticKeepOnlineOnlyForXYCloudCoin = true;
            }
        }
        return isStatisticKeepOnlineOnlyForXYCloudCoin;
    }

    public static String getFetchCloudCountAppId() {
        // A configured app id is returned verbatim; it also ends up in the appId parameter built
        // by getFetchCoinsUrl.
        if (AppConfigManager.getInstance().getConfig().has("fetchCloudCountAppId")) {
            return AppConfigManager.getInstance().getConfig().get("fetchCloudCountAppId").getAsString();
        }
        if (!TextUtils.isEmpty("")) {
            return "";
        }
        return "";
    }

    /**
     * Configured time, else 5 on isFlagLowerL or isFlagLowerH0 sites and 0 elsewhere.
     */
    public static int getStatisticKeepOnlineCustomTime() {
        int time = 0;
        if (AppConfigManager.getInstance().getConfig().has("statisticKeepOnlineCustomTime")) {
            time = AppConfigManager.getInstance().getConfig().get("statisticKeepOnlineCustomTime").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerL() || SiteConfig.isFlagLowerH0()) {
                time = 5;
            }
        }
        return time;
    }

    /**
     * A present key decides; without it isFlagB0 or isFlagLowerB sites get true.
     */
    public static boolean isMediaChannelShowMediaClassification() {
        boolean isMediaChannelShowMediaClassification = false;
        if (AppConfigManager.getInstance().getConfig().has("isMediaChannelShowMediaClassification")) {
            isMediaChannelShowMediaClassification = AppConfigManager.getInstance().getConfig().get("isMediaChannelShowMediaClassification").getAsBoolean();
        } else {
            if (SiteConfig.isFlagB0() || SiteConfig.isFlagLowerB()) {
                isMediaChannelShowMediaClassification = true;
            }
        }
        return isMediaChannelShowMediaClassification;
    }

    /**
     * Only the config can turn this on; without the key it is false for every site.
     */
    public static boolean isUAAddMediaList() {
        boolean isUAAddMediaList = false;
        if (AppConfigManager.getInstance().getConfig().has("isUAAddMediaList")) {
            isUAAddMediaList = AppConfigManager.getInstance().getConfig().get("isUAAddMediaList").getAsBoolean();
        }
        return isUAAddMediaList;
    }

    /**
     * Only the config can turn this on; without the key it is false for every site.
     */
    public static boolean isStatisticNewLiveReadCount() {
        boolean isStatisticNewLiveReadCount = false;
        if (AppConfigManager.getInstance().getConfig().has("statisticNewLiveReadCount")) {
            isStatisticNewLiveReadCount = AppConfigManager.getInstance().getConfig().get("statisticNewLiveReadCount").getAsBoolean();
        }
        return isStatisticNewLiveReadCount;
    }

    public static String getFetchCloudCountAppKey() {
        // A configured app key is returned verbatim before any other branch.
        if (AppConfigManager.getInstance().getConfig().has("fetchCloudCountAppKey")) {
            return AppConfigManager.getInstance().getConfig().get("fetchCloudCountAppKey").getAsString();
        }
        if (!TextUtils.isEmpty("")) {
            return "";
        }
        return "";
    }

    /**
     * Delay value: the configured int, else 3 for isFlagLowerL, 10 for isFlagLowerJ0 or
     * isFlagLowerV, 15 for isFlagLowerP and 0 otherwise. A positive result also turns on
     * isStatisticNewsReadDelayEnabled when that method's own key is absent.
     */
    public static int getStatisticNewsReadDelayTime() {
        int time = 0;
        if (AppConfigManager.getInstance().getConfig().has("statisticNewsReadDelayTime")) {
            time = AppConfigManager.getInstance().getConfig().get("statisticNewsReadDelayTime").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerL()) {
                time = 3;
            } else if (SiteConfig.isFlagLowerJ0() || SiteConfig.isFlagLowerV()) {
                time = 10;
            } else if (SiteConfig.isFlagLowerP()) {
                time = 15;
            }
        }
        return time;
    }

    /**
     * True when any of the seven listed site flags holds; no config key is read.
     */
    public static boolean isTertiarySiteGroup() {
        return SiteConfig.isFlagS() || SiteConfig.isFlagO() || SiteConfig.isFlagLowerU() || SiteConfig.isFlagM()
                || SiteConfig.isFlagC0() || SiteConfig.isFlagLowerV0() || SiteConfig.isFlagLowerH0();
    }

    /**
     * A present useH5Comment key decides; without it only isFlagLowerH0 sites get true.
     */
    public static boolean isUseH5Comment() {
        boolean isUseH5Comment = false;
        if (AppConfigManager.getInstance().getConfig().has("useH5Comment")) {
            isUseH5Comment = AppConfigManager.getInstance().getConfig().get("useH5Comment").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerH0()) {
                isUseH5Comment = true;
            }
        }
        return isUseH5Comment;
    }

    public static String getFetchCloudMKBaseUrl() {
        // A configured base URL is returned verbatim, without the trailing-slash step of
        // getXycmCloudBaseUrl.
        if (AppConfigManager.getInstance().getConfig().has("fetchCloudMKBaseUrl")) {
            return AppConfigManager.getInstance().getConfig().get("fetchCloudMKBaseUrl").getAsString();
        }
        if (!TextUtils.isEmpty("")) {
            return "https://";
        }
        return "https://marketing-api.platform.example";
    }

    /**
     * Configured int, else 10 for isFlagLowerJ0, 15 for isFlagLowerP and 0 otherwise; a positive
     * value turns on isStatisticVideoNewsReadDelay when that method's own key is absent.
     */
    public static int getStatisticVideoNewsReadDelayTime() {
        int time = 0;
        if (AppConfigManager.getInstance().getConfig().has("statisticVideoNewsReadDelayTime")) {
            time = AppConfigManager.getInstance().getConfig().get("statisticVideoNewsReadDelayTime").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerJ0()) {
                time = 10;
            } else if (SiteConfig.isFlagLowerP()) {
                time = 15;
            }
        }
        return time;
    }

    /**
     * Only the config can turn this on; without the key it is false for every site.
     */
    public static boolean isNewFestive() {
        boolean isNewFestive = false;
        if (AppConfigManager.getInstance().getConfig().has("isNewFestive")) {
            isNewFestive = AppConfigManager.getInstance().getConfig().get("isNewFestive").getAsBoolean();
        }
        return isNewFestive;
    }

    /**
     * Only the config can turn this on; without the key it is false for every site.
     */
    public static boolean isCommonVariantGroup() {
        boolean isCommonVariantGroup = false;
        if (AppConfigManager.getInstance().getConfig().has("isCommonVariantGroup")) {
            isCommonVariantGroup = AppConfigManager.getInstance().getConfig().get("isCommonVariantGroup").getAsBoolean();
        }
        return isCommonVariantGroup;
    }

    /**
     * Only the config can turn this on; without the key it is false for every site.
     */
    public static boolean useDisagreeCancelText() {
        boolean useDisagreeCancelText = false;
        if (AppConfigManager.getInstance().getConfig().has("useDisagreeCancelText")) {
            useDisagreeCancelText = AppConfigManager.getInstance().getConfig().get("useDisagreeCancelText").getAsBoolean();
        }
        return useDisagreeCancelText;
    }

    /**
     * Same value as SiteConfig.isFlagU().
     */
    public static boolean isVariantU() {
        return SiteConfig.isFlagU();
    }

    /**
     * A present useNewLivePlatform key decides; without it any of the long list of site flags
     * gives true.
     */
    public static boolean isUseNewLivePlatform() {
        boolean isUseNewLivePlatform = false;
        if (AppConfigManager.getInstance().getConfig().has("useNewLivePlatform")) {
            isUseNewLivePlatform = AppConfigManager.getInstance().getConfig().get("useNewLivePlatform").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerV() || SiteConfig.isFlagE0() || SiteConfig.isFlagW() || SiteConfig.isFlagLowerS0()
                    || SiteConfig.isFlagU() || SiteConfig.isFlagLowerH0() || SiteConfig.isFlagLowerJ0() || SiteConfig.isFlagLowerR0()
                    || SiteConfig.isFlagLowerQ0() || SiteConfig.isFlagA0() || SiteConfig.isFlagLowerY() || SiteConfig.isFlagLowerP()
                    || SiteConfig.isFlagG() || SiteConfig.isFlagY() || SiteConfig.isFlagLowerG() || SiteConfig.isFlagLowerI()
                    || SiteConfig.isFlagLowerL() || SiteConfig.isFlagY() || SiteConfig.isFlagLowerU0()) {
                isUseNewLivePlatform = true;
            }
        }
        return isUseNewLivePlatform;
    }

    public static String getFetchCloudCountOSSHost() {
        // A configured host is returned verbatim before the site branch.
        if (AppConfigManager.getInstance().getConfig().has("fetchCloudCountOSSHost")) {
            return AppConfigManager.getInstance().getConfig().get("fetchCloudCountOSSHost").getAsString();
        }
        if (SiteConfig.isFlagU()) {
            return "";
        }
        return "";
    }

    /**
     * 5 for isFlagH sites, 3 for all others; no config key is read.
     */
    public static int getDefaultItemCount() {
        if (SiteConfig.isFlagH()) {
            return 5;
        }
        return 3;
    }

    /**
     * True for isFlagO or isFlagLowerK0 sites.
     */
    public static boolean isPairedVariant() {
        return SiteConfig.isFlagO() || SiteConfig.isFlagLowerK0();
    }

    /**
     * A present key decides; without it isFlagW or isFlagLowerS0 sites get true.
     */
    public static boolean isUseColorfulWeatherIcon() {
        boolean isUseColorfulWeatherIcon = false;
        if (AppConfigManager.getInstance().getConfig().has("isUseColorfulWeatherIcon")) {
            isUseColorfulWeatherIcon = AppConfigManager.getInstance().getConfig().get("isUseColorfulWeatherIcon").getAsBoolean();
        } else {
            if (SiteConfig.isFlagW() || SiteConfig.isFlagLowerS0()) {
                isUseColorfulWeatherIcon = true;
            }
        }
        return isUseColorfulWeatherIcon;
    }

    /**
     * True for isFlagLowerG, isFlagLowerS0 or isFlagLowerV sites.
     */
    public static boolean isTriVariantGroup() {
        return SiteConfig.isFlagLowerG() || SiteConfig.isFlagLowerS0() || SiteConfig.isFlagLowerV();
    }

    public static String getFetchCloudRYBaseUrl() {
        // A configured base URL is returned verbatim.
        if (AppConfigManager.getInstance().getConfig().has("fetchCloudRYBaseUrl")) {
            return AppConfigManager.getInstance().getConfig().get("fetchCloudRYBaseUrl").getAsString();
        }
        if (!TextUtils.isEmpty("")) {
            return "https://";
        }
        return "https://cloud-api.platform.example";
    }

    /**
     * Top news count: the configured int, else 2 for the four listed flags, 3 for isFlagLowerS0,
     * and 5 for every other site.
     */
    public static int getTopNewsNum() {
        int num = 5;
        if (AppConfigManager.getInstance().getConfig().has("topNewsNum")) {
            num = AppConfigManager.getInstance().getConfig().get("topNewsNum").getAsInt();
        } else {
            if (SiteConfig.isFlagO() || SiteConfig.isFlagLowerK0() || SiteConfig.isFlagH() || SiteConfig.isFlagLowerV0()) {
                num = 2;
            } else if (SiteConfig.isFlagLowerS0()) {
                num = 3;
            }
        }
        return num;
    }

    /**
     * On by default. A present key decides; without it isFlagW sites turn it off.
     */
    public static boolean isNewsListCoverImageFadeIn() {
        boolean isNewsListCoverImageFadeIn = true;
        if (AppConfigManager.getInstance().getConfig().has("isNewsListCoverImageFadeIn")) {
            isNewsListCoverImageFadeIn = AppConfigManager.getInstance().getConfig().get("isNewsListCoverImageFadeIn").getAsBoolean();
        } else {
            if (SiteConfig.isFlagW()) {
                isNewsListCoverImageFadeIn = false;
            }
        }
        return isNewsListCoverImageFadeIn;
    }

    /**
     * A present key decides; without it isFlagLowerM0, isFlagS or isFlagC0 sites get true.
     */
    public static boolean isNeedElderMode() {
        boolean isNeedElderMode = false;
        if (AppConfigManager.getInstance().getConfig().has("isNeedElderMode")) {
            isNeedElderMode = AppConfigManager.getInstance().getConfig().get("isNeedElderMode").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerM0() || SiteConfig.isFlagS() || SiteConfig.isFlagC0()) {
                isNeedElderMode = true;
            }
        }
        return isNeedElderMode;
    }

    /**
     * On by default. A present key decides; without it isFlagLowerS0 or isFlagLowerU0 sites turn
     * it off.
     */
    public static boolean isUseRatioToPlaceholder() {
        boolean isUseRatioToPlaceholder = true;
        if (AppConfigManager.getInstance().getConfig().has("isUseRatioToPlaceholder")) {
            isUseRatioToPlaceholder = AppConfigManager.getInstance().getConfig().get("isUseRatioToPlaceholder").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerS0() || SiteConfig.isFlagLowerU0()) {
                isUseRatioToPlaceholder = false;
            }
        }
        return isUseRatioToPlaceholder;
    }

    public static String getFetchCloudCountTransferKey() {
        // A configured key is returned verbatim before any other branch.
        if (AppConfigManager.getInstance().getConfig().has("fetchCloudCountTransferKey")) {
            return AppConfigManager.getInstance().getConfig().get("fetchCloudCountTransferKey").getAsString();
        }
        if (!TextUtils.isEmpty("")) {
            return "";
        }
        return "";
    }

    /**
     * Style chain tested in the order 11, 10, 8, 6, 5, 3, 2, 1, with 0 as the fallback; the first
     * matching flag decides, so a site matching both isFlagLowerV and isFlagLowerL gets 11, not 1.
     */
    public static int getTopNewsStyle() {
        int style;
        if (AppConfigManager.getInstance().getConfig().has("topNewsStyle")) {
            style = AppConfigManager.getInstance().getConfig().get("topNewsStyle").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerV()) {
                style = 11;
            } else if (SiteConfig.isFlagLowerJ0()) {
                style = 10;
            } else if (SiteConfig.isFlagLowerQ0() || SiteConfig.isFlagB()) {
                style = 8;
            } else if (SiteConfig.isFlagLowerT()) {
                style = 6;
            } else if (SiteConfig.isFlagA0() || SiteConfig.isFlagLowerB()) {
                style = 5;
            } else if (SiteConfig.isFlagLowerN()) {
                style = 3;
            } else if (SiteConfig.isFlagO() || SiteConfig.isFlagLowerK0() || SiteConfig.isFlagLowerY0()) {
                style = 2;
            } else if (SiteConfig.isFlagLowerP() || SiteConfig.isFlagB0() || SiteConfig.isFlagLowerV0() || SiteConfig.isFlagLowerZ0()
                    || SiteConfig.isFlagLowerW0() || SiteConfig.isFlagLowerW() || SiteConfig.isFlagM() || SiteConfig.isFlagLowerG0()
                    || SiteConfig.isFlagLowerL0() || SiteConfig.isFlagA() || SiteConfig.isFlagN() || SiteConfig.isFlagH()
                    || SiteConfig.isFlagLowerL() || SiteConfig.isFlagC() || SiteConfig.isFlagLowerR() || SiteConfig.isFlagLowerG()
                    || SiteConfig.isFlagLowerH0() || SiteConfig.isFlagLowerL() || SiteConfig.isFlagLowerS0() || SiteConfig.isFlagW()
                    || SiteConfig.isFlagLowerU0()) {
                style = 1;
            } else {
                style = 0;
            }
        }
        return style;
    }

    /**
     * False only when the RomUtils ROM check and the Build.BRAND comparison, which ignores case,
     * both match; any other device, including other brands on that ROM, gives true.
     */
    public static boolean isSupportedDeviceBrand() {
        return !com.blankj.utilcode.util.RomUtils.isHuawei() || !Build.BRAND.equalsIgnoreCase("HONOR");
    }

    /**
     * A present key decides; without it any of the four listed site flags gives true.
     */
    public static boolean isXyShowNewbeansBalance() {
        boolean isXyShowNewbeansBalance = false;
        if (AppConfigManager.getInstance().getConfig().has("xyShowNewbeansBalance")) {
            isXyShowNewbeansBalance = AppConfigManager.getInstance().getConfig().get("xyShowNewbeansBalance").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerV0() || SiteConfig.isFlagLowerX0() || SiteConfig.isFlagLowerY0() || SiteConfig.isFlagB0()) {
                isXyShowNewbeansBalance = true;
            }
        }
        return isXyShowNewbeansBalance;
    }

    /**
     * Configured URL first; otherwise the base from getFetchCloudBaseUrl, then /statics/, the
     * folder from getCoinsH5Path, /index.html#/?appId= and the id from getFetchCloudCountAppId.
     * With base B, folder coins-h5 and id A the result is B/statics/coins-h5/index.html#/?appId=A.
     */
    public static String getFetchCoinsUrl() {
        if (AppConfigManager.getInstance().getConfig().has("fetchCoinsUrl")) {
            return AppConfigManager.getInstance().getConfig().get("fetchCoinsUrl").getAsString();
        }
        return getFetchCloudBaseUrl() + "/statics/" + getCoinsH5Path() + "/index.html#/?appId=" + getFetchCloudCountAppId();
    }

    /**
     * User-agent suffix: isFlagW, isFlagU and isFlagLowerP sites add their own token after the
     * shared tokens, tested in that order; every other site gets the shared tokens alone.
     */
    public static String getUserAgentSuffix() {
        if (SiteConfig.isFlagW()) {
            return "dravator MediaConvergenceXinhua xyApp xkyApp";
        }
        if (SiteConfig.isFlagU()) {
            return "dravator MediaConvergenceXinhua xyApp pdmiryun";
        }
        if (SiteConfig.isFlagLowerP()) {
            return "dravator MediaConvergenceXinhua xyApp dgappmessenger";
        }
        return "dravator MediaConvergenceXinhua xyApp";
    }

    /**
     * A present key decides; without it isFlagLowerH0, isFlagLowerJ0 or isFlagLowerV sites get
     * true.
     */
    public static boolean isNewsListSetBackgroundWhite() {
        boolean isNewsListSetBackgroundWhite = false;
        if (AppConfigManager.getInstance().getConfig().has("isNewsListSetBackgroundWhite")) {
            isNewsListSetBackgroundWhite = AppConfigManager.getInstance().getConfig().get("isNewsListSetBackgroundWhite").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerH0() || SiteConfig.isFlagLowerJ0() || SiteConfig.isFlagLowerV()) {
                isNewsListSetBackgroundWhite = true;
            }
        }
        return isNewsListSetBackgroundWhite;
    }

    /**
     * True unless SystemUtils reports the X5 engine unsupported or the site has one of the six
     * listed flags. Every false answer also calls QbSdk.reset(context), so the check has a side
     * effect that repeats on each call returning false.
     */
    public static boolean isX5WebViewEnabled(Context context) {
        if (!SystemUtils.isX5Unsupported() && !SiteConfig.isFlagB0() && !SiteConfig.isFlagLowerY0() && !SiteConfig.isFlagLowerX0()
                && !SiteConfig.isFlagO() && !SiteConfig.isFlagF() && !SiteConfig.isFlagD()) {
            return true;
        }
        QbSdk.reset(context);
        return false;
    }

    /**
     * Configured type, else 1 on isFlagJ sites and 2 elsewhere.
     */
    public static int getXyShowStraitCircleType() {
        int type = 2;
        if (AppConfigManager.getInstance().getConfig().has("xyShowStraitCircleType")) {
            type = AppConfigManager.getInstance().getConfig().get("xyShowStraitCircleType").getAsInt();
        } else {
            if (SiteConfig.isFlagJ()) {
                type = 1;
            }
        }
        return type;
    }

    public static String getFetchCloudBaseUrl() {
        // A configured base URL is returned verbatim; getFetchCoinsUrl builds on this value.
        if (AppConfigManager.getInstance().getConfig().has("fetchCloudBaseUrl")) {
            return AppConfigManager.getInstance().getConfig().get("fetchCloudBaseUrl").getAsString();
        }
        if (!TextUtils.isEmpty("")) {
            return "https://";
        }
        return "https://activity.platform.example";
    }

    public static String getVideoShareTitlePrefix() {
        // A configured prefix is returned verbatim before the site branch.
        if (AppConfigManager.getInstance().getConfig().has("videoShareTitlePrefix")) {
            return AppConfigManager.getInstance().getConfig().get("videoShareTitlePrefix").getAsString();
        }
        if (SiteConfig.isFlagW()) {
            return "";
        }
        return "";
    }

    /**
     * A present key decides; without it only isFlagLowerH0 sites get true.
     */
    public static boolean isNewsListVideoPlayMute() {
        boolean isNewsListVideoPlayMute = false;
        if (AppConfigManager.getInstance().getConfig().has("isNewsListVideoPlayMute")) {
            isNewsListVideoPlayMute = AppConfigManager.getInstance().getConfig().get("isNewsListVideoPlayMute").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerH0()) {
                isNewsListVideoPlayMute = true;
            }
        }
        return isNewsListVideoPlayMute;
    }

    /**
     * A present key decides; without it isFlagW, isFlagLowerD or isFlagLowerS0 sites get true.
     */
    public static boolean isAdjustBottomLayoutToBelowPic() {
        boolean isAdjustBottomLayoutToBelowPic = false;
        if (AppConfigManager.getInstance().getConfig().has("adjustBottomLayoutToBelowPic")) {
            isAdjustBottomLayoutToBelowPic = AppConfigManager.getInstance().getConfig().get("adjustBottomLayoutToBelowPic").getAsBoolean();
        } else {
            if (SiteConfig.isFlagW() || SiteConfig.isFlagLowerD() || SiteConfig.isFlagLowerS0()) {
                isAdjustBottomLayoutToBelowPic = true;
            }
        }
        return isAdjustBottomLayoutToBelowPic;
    }

    public static String getSiteLabel() {
        if (SiteConfig.isFlagLowerR0()) {
            return "";
        } else if (SiteConfig.isFlagLowerU()) {
            return "";
        } else if (SiteConfig.isFlagB0()) {
            return "";
        } else if (SiteConfig.isFlagLowerE0()) {
            return "";
        } else if (SiteConfig.isFlagH()) {
            return "";
        } else if (SiteConfig.isFlagO() || SiteConfig.isFlagLowerK0()) {
            return "";
        } else if (SiteConfig.isFlagD()) {
            return "";
        } else if (SiteConfig.isFlagLowerT()) {
            return "";
        } else if (SiteConfig.isFlagLowerA0()) {
            return "";
        } else if (SiteConfig.isFlagLowerM0()) {
            return "";
        } else if (SiteConfig.isFlagLowerD()) {
            return "";
        } else if (SiteConfig.isFlagLowerV0()) {
            return "";
        } else if (SiteConfig.isFlagC0()) {
            return "";
        } else if (SiteConfig.isFlagLowerI()) {
            return "";
        } else if (SiteConfig.isFlagLowerJ0()) {
            return "";
        } else if (SiteConfig.isFlagLowerS0()) {
            return "";
        } else if (SiteConfig.isFlagW()) {
            return "";
        } else if (SiteConfig.isFlagE0()) {
            return "";
        }
        return "";
    }

    /**
     * Configured FestivalSpecial text, else an empty string.
     */
    public static String getFestivalSpecial() {
        String str = "";
        if (AppConfigManager.getInstance().getConfig().has("FestivalSpecial")) {
            str = AppConfigManager.getInstance().getConfig().get("FestivalSpecial").getAsString();
        }
        return str;
    }

    /**
     * Configured channel code, else kxcard for isFlagLowerS0 sites and an empty string for every
     * other site.
     */
    public static String getFreezeOnTopNewsListChannelCode() {
        String code = "";
        if (AppConfigManager.getInstance().getConfig().has("freezeOnTopNewsListChannelCode")) {
            code = AppConfigManager.getInstance().getConfig().get("freezeOnTopNewsListChannelCode").getAsString();
        } else {
            if (SiteConfig.isFlagLowerS0()) {
                code = "kxcard";
            }
        }
        return code;
    }

    /** Whether names and pictures the user posts are scanned for content first (app setting "needContentCheck"). */
    public static boolean needContentCheck() {
        if (AppConfigManager.getInstance().getConfig().has("needContentCheck")) {
            return AppConfigManager.getInstance().getConfig().get("needContentCheck").getAsBoolean();
        }
        return false;
    }

    /**
     * && binds tighter than ||, so isFlagLowerM0 sites always get true, and other sites need a
     * non-null personal center config whose invitationCode is 1.
     */
    public static boolean isShowInvitationCode() {
        PersonalCenterConfig config = AppThemeInstance.getInstance().getPersonalCenterConfig();
        return SiteConfig.isFlagLowerM0() || config != null && config.getInvitationCode() == 1;
    }

    /**
     * Configured value first, then true for isFlagW or isFlagLowerV sites, then whatever the
     * current theme reports.
     */
    public static boolean isVideoOpenRecommend() {
        if (AppConfigManager.getInstance().getConfig().has("isVideoOpenRecommend")) {
            return AppConfigManager.getInstance().getConfig().get("isVideoOpenRecommend").getAsBoolean();
        }
        if (SiteConfig.isFlagW() || SiteConfig.isFlagLowerV()) {
            return true;
        }
        return AppThemeInstance.getInstance().isOpenVideoRecommend();
    }

    /**
     * Host that getMineQuickUrl and getYdsgHomeUrl build on: isFlagLowerP0 sites get a separate
     * host, and sites matching neither flag the default host.
     */
    public static String getCloudH5BaseUrl() {
        if (SiteConfig.isFlagY()) {
            return "";
        }
        if (SiteConfig.isFlagLowerP0()) {
            return "https://app.staging.mobile-cloud.example";
        }
        return "https://app.platform.example";
    }

    /**
     * Configured value first; then true for the six listed flags; then, for isFlagLowerT or
     * isFlagU sites, true only while the app is in the open market, checked with the application
     * context; every other site gets false.
     */
    public static boolean isOpenOtherAppShowSkipAlert() {
        if (AppConfigManager.getInstance().getConfig().has("isOpenOtherAppShowSkipAlert")) {
            return AppConfigManager.getInstance().getConfig().get("isOpenOtherAppShowSkipAlert").getAsBoolean();
        }
        if (SiteConfig.isFlagLowerB() || SiteConfig.isFlagLowerQ0() || SiteConfig.isFlagC0() || SiteConfig.isFlagLowerZ0()
                || SiteConfig.isFlagY() || SiteConfig.isFlagX()) {
            return true;
        }
        return (SiteConfig.isFlagLowerT() || SiteConfig.isFlagU())
                && AppThemeInstance.getInstance().isInOpenMarket(AppContextUtils.getAppContext());
    }

    /**
     * Constant page URL for every site and config.
     */
    public static String getWeatherPageUrl() {
        return "https://www.customer-one.example/html/weather.html";
    }

    /**
     * Appends a fixed H5 route to getCloudH5BaseUrl, so the host follows that method's site
     * choice.
     */
    public static String getMineQuickUrl() {
        return getCloudH5BaseUrl()
                + "/statics/cloud-ydsg-h5/index.html#/pages/mineQuick/mineQuick?isYDRMModule=1&hideTopView=1&canBack=1";
    }

    /**
     * A present key decides; without it only isFlagW sites get true.
     */
    public static boolean isVideoVerticalWXStyle() {
        boolean isVideoVerticalWXStyle = false;
        if (AppConfigManager.getInstance().getConfig().has("isVideoVerticalWXStyle")) {
            isVideoVerticalWXStyle = AppConfigManager.getInstance().getConfig().get("isVideoVerticalWXStyle").getAsBoolean();
        } else {
            if (SiteConfig.isFlagW()) {
                isVideoVerticalWXStyle = true;
            }
        }
        return isVideoVerticalWXStyle;
    }

    /**
     * Same host as getMineQuickUrl with the module's home route appended.
     */
    public static String getYdsgHomeUrl() {
        return getCloudH5BaseUrl() + "/statics/cloud-ydsg-h5/index.html#/?isYDRMModule=1&hideTopView=1";
    }

    /**
     * A present slideVerifyCode key decides; without it isFlagLowerH0 or isFlagLowerM0 sites get
     * true.
     */
    public static boolean isSlideVerifyCode() {
        boolean isSlideVerifyCode = false;
        if (AppConfigManager.getInstance().getConfig().has("slideVerifyCode")) {
            isSlideVerifyCode = AppConfigManager.getInstance().getConfig().get("slideVerifyCode").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerH0() || SiteConfig.isFlagLowerM0()) {
                isSlideVerifyCode = true;
            }
        }
        return isSlideVerifyCode;
    }

    /**
     * On by default. A present key decides; without it any of the five listed site flags turns it
     * off.
     */
    public static boolean isXYCloudEarnCoinCountReadHighScoreNews() {
        boolean isXYCloudEarnCoinCountReadHighScoreNews = true;
        if (AppConfigManager.getInstance().getConfig().has("isXYCloudEarnCoinCountReadHighScoreNews")) {
            isXYCloudEarnCoinCountReadHighScoreNews = AppConfigManager.getInstance().getConfig().get("isXYCloudEarnCoinCountReadHighScoreNews").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerT() || SiteConfig.isFlagH() || SiteConfig.isFlagLowerJ0() || SiteConfig.isFlagLowerX0()
                    || SiteConfig.isFlagU()) {
                isXYCloudEarnCoinCountReadHighScoreNews = false;
            }
        }
        return isXYCloudEarnCoinCountReadHighScoreNews;
    }

    /**
     * Configured style, else 2 on isFlagLowerD sites and 1 elsewhere.
     */
    public static int getYwHVideoStyle() {
        int style = 1;
        if (AppConfigManager.getInstance().getConfig().has("ywHVideoStyle")) {
            style = AppConfigManager.getInstance().getConfig().get("ywHVideoStyle").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerD()) {
                style = 2;
            }
        }
        return style;
    }

    /**
     * Defaults to true; only a present loadGzBankData key can turn it off.
     */
    public static boolean isLoadGzBankData() {
        boolean isLoadGzBankData = true;
        if (AppConfigManager.getInstance().getConfig().has("loadGzBankData")) {
            isLoadGzBankData = AppConfigManager.getInstance().getConfig().get("loadGzBankData").getAsBoolean();
        }
        return isLoadGzBankData;
    }

    /**
     * A present fetchAppSiteType key decides; without it any of the twelve listed site flags gives
     * true.
     */
    public static boolean isFetchAppSiteType() {
        boolean isFetchAppSiteType = false;
        if (AppConfigManager.getInstance().getConfig().has("fetchAppSiteType")) {
            isFetchAppSiteType = AppConfigManager.getInstance().getConfig().get("fetchAppSiteType").getAsBoolean();
        } else {
            if (SiteConfig.isFlagD0() || SiteConfig.isFlagO() || SiteConfig.isFlagLowerZ0() || SiteConfig.isFlagLowerW()
                    || SiteConfig.isFlagN() || SiteConfig.isFlagM() || SiteConfig.isFlagLowerG0() || SiteConfig.isFlagC()
                    || SiteConfig.isFlagLowerW0() || SiteConfig.isFlagLowerL0() || SiteConfig.isFlagB() || SiteConfig.isFlagA()) {
                isFetchAppSiteType = true;
            }
        }
        return isFetchAppSiteType;
    }

    /**
     * Extracts the lesseeCode value from getFetchSheQuUAString: the string is split on spaces and
     * the first token containing lesseeCode is split on /. Example: dravator lesseeCode/ykb gives
     * the tokens dravator and lesseeCode/ykb, so the result is ykb. A matching token without a
     * slash, or no matching token, gives an empty string.
     */
    public static String getLesseeCode() {
        String userAgent = getFetchSheQuUAString();
        String lesseeCode = "";
        if (TextUtils.isEmpty(userAgent)) {
            return "";
        }
        String[] parts = userAgent.split(" ");
        if (parts != null && parts.length > 0) {
            for (String part : parts) {
                if (!TextUtils.isEmpty(part) && part.contains("lesseeCode")) {
                    String[] pair = part.split("/");
                    if (pair != null && pair.length > 1) {
                        lesseeCode = pair[1];
                    }
                    // Returns on the first matching token even when it yields nothing, so later
                    // tokens are never examined.
                    return lesseeCode;
                }
            }
        }
        return lesseeCode;
    }

    // Drops foot tabs that must stay hidden in the open market or in restricted mode
    public static List<FootListBean> filterFootList(Context context, List<FootListBean> footList) {
        // A null list passes through as null. Otherwise the given list itself is changed and
        // returned, so a caller holding it sees the additions and removals; it must therefore be a
        // list that supports add and remove.
        if (footList == null) {
            return null;
        }
        // isFlagLowerW0 sites append a tab parsed from the singleChannel.json asset before the
        // filtering, so that tab goes through the same checks as the rest; an empty read or a null
        // parse result adds nothing.
        if (SiteConfig.isFlagLowerW0()) {
            String json = AssetReader.readAsset(context, "singleChannel.json");
            if (!TextUtils.isEmpty(json)) {
                FootListBean singleChannel = JsonParser2.fromJson(json, FootListBean.class);
                if (singleChannel != null) {
                    footList.add(singleChannel);
                }
            }
        }
        boolean inOpenMarket = AppThemeInstance.getInstance().isInOpenMarket(context);
        boolean restricted = AppThemeInstance.getInstance().isSystemSecurityProtectionEnabled();
        // Nothing is removed unless the app is in the open market or in the restricted mode
        // reported by AppThemeInstance.
        if (restricted || inOpenMarket) {
            // Deleting through the iterator is the supported way to remove entries while walking
            // the list.
            Iterator<FootListBean> iterator = footList.iterator();
            while (iterator.hasNext()) {
                FootListBean bean = iterator.next();
                // Null entries are skipped and left in the list.
                if (bean == null) {
                    continue;
                }
                // In the open market, out-link tabs are dropped when their code is a client URL or
                // matches one of the per-site code patterns below; each removal moves on to the
                // next tab without running the later checks.
                if (inOpenMarket && AppTheme.ToolType.valueOf(bean.getToolType()) == AppTheme.ToolType.outlink) {
                    if (ClientUtils.isClientUrl(bean.getOutLinkCode())) {
                        iterator.remove();
                        continue;
                    }
                    String outLinkCode = bean.getOutLinkCode();
                    if (SiteConfig.isFlagLowerJ0() && !TextUtils.isEmpty(outLinkCode)
                            && (outLinkCode.contains("h5/decoration-h5/index.html#/?code=73a4cb398465409884c0773e6be42fae")
                            || outLinkCode.contains("pages/tour/tour"))) {
                        iterator.remove();
                        continue;
                    }
                    if (SiteConfig.isFlagLowerQ0() && !TextUtils.isEmpty(outLinkCode) && outLinkCode.startsWith("innerPage:service")) {
                        iterator.remove();
                        continue;
                    }
                    if (SiteConfig.isFlagLowerV0() && !TextUtils.isEmpty(outLinkCode)
                            && (outLinkCode.contains("h5-smart-information") || outLinkCode.contains(""))) {
                        iterator.remove();
                        continue;
                    }
                    if (SiteConfig.isFlagH() && !TextUtils.isEmpty(outLinkCode) && outLinkCode.contains("newshenghuo")) {
                        iterator.remove();
                        continue;
                    }
                    if (SiteConfig.isFlagLowerL() && !TextUtils.isEmpty(outLinkCode)
                            && (outLinkCode.contains("cloud-application-o2o-user-h5")
                            || outLinkCode.contains("bhminsheng"))) {
                        iterator.remove();
                        continue;
                    }
                    if (SiteConfig.isFlagLowerR0() && !TextUtils.isEmpty(outLinkCode)
                            && outLinkCode.contains("")) {
                        iterator.remove();
                        continue;
                    }
                }
                // In restricted mode, personal and out-link tabs are removed and every other tool
                // type stays; this runs after the open-market checks for tabs that survived them.
                if (restricted) {
                    AppTheme.ToolType type = AppTheme.ToolType.valueOf(bean.getToolType());
                    if (type != AppTheme.ToolType.personal && type != AppTheme.ToolType.outlink) {
                        continue;
                    }
                    iterator.remove();
                }
            }
        }
        return footList;
    }

    /**
     * True for isFlagY or isFlagB0 sites.
     */
    public static boolean isAltVariantPair() {
        return SiteConfig.isFlagY() || SiteConfig.isFlagB0();
    }

    /**
     * Flash style: the configured int, else 1 to 6 by the first matching flag and 0 for every
     * other site.
     */
    public static int getFastFlashStyle() {
        int style;
        if (AppConfigManager.getInstance().getConfig().has("fastFlashStyle")) {
            style = AppConfigManager.getInstance().getConfig().get("fastFlashStyle").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerN() || SiteConfig.isFlagLowerS0()) {
                style = 1;
            } else if (SiteConfig.isFlagLowerM0()) {
                style = 2;
            } else if (SiteConfig.isFlagLowerT()) {
                style = 3;
            } else if (SiteConfig.isFlagLowerA0()) {
                style = 4;
            } else if (SiteConfig.isFlagLowerD()) {
                style = 5;
            } else if (SiteConfig.isFlagU()) {
                style = 6;
            } else {
                style = 0;
            }
        }
        return style;
    }

    /**
     * Configured channel code, else zb_lunbo for isFlagU or isFlagLowerV sites, else an empty
     * string.
     */
    public static String getLiveNewBannerChannelCode() {
        String code = "";
        if (AppConfigManager.getInstance().getConfig().has("liveNewBannerChannelCode")) {
            code = AppConfigManager.getInstance().getConfig().get("liveNewBannerChannelCode").getAsString();
        } else {
            if (SiteConfig.isFlagU() || SiteConfig.isFlagLowerV()) {
                code = "zb_lunbo";
            }
        }
        return code;
    }

    /**
     * A present key decides; without it only isFlagLowerH0 sites get true.
     */
    public static boolean isRFTVideoPlaybackSupportRecordProgress() {
        boolean isRFTVideoPlaybackSupportRecordProgress = false;
        if (AppConfigManager.getInstance().getConfig().has("isRFTVideoPlaybackSupportRecordProgress")) {
            isRFTVideoPlaybackSupportRecordProgress = AppConfigManager.getInstance().getConfig().get("isRFTVideoPlaybackSupportRecordProgress").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerH0()) {
                isRFTVideoPlaybackSupportRecordProgress = true;
            }
        }
        return isRFTVideoPlaybackSupportRecordProgress;
    }

    /**
     * Configured value first, then per-site values: a full URL for isFlagLowerY and channel codes
     * for isFlagLowerG, isFlagLowerH0 and isFlagLowerV, so callers may receive either a URL or a
     * code.
     */
    public static String getFetchHomeStrickiestPath() {
        if (AppConfigManager.getInstance().getConfig().has("fetchHomeStrickiestPath")) {
            return AppConfigManager.getInstance().getConfig().get("fetchHomeStrickiestPath").getAsString();
        }
        if (SiteConfig.isFlagLowerY()) {
            return "https://www.customer-one.example/json/site/top.json";
        }
        if (SiteConfig.isFlagH()) {
            return "";
        }
        if (SiteConfig.isFlagLowerG()) {
            return "homepagetopnews";
        }
        if (SiteConfig.isFlagLowerH0()) {
            return "zhiling";
        }
        if (SiteConfig.isFlagLowerS0()) {
            return "";
        }
        if (SiteConfig.isFlagLowerV()) {
            return "home_toutiao";
        }
        return "";
    }

    /**
     * Reads the key exactly as spelled, needSKipProgramListH5Page; without it only isFlagLowerH0
     * sites get true.
     */
    public static boolean isNeedSkipProgramListH5Page() {
        boolean isNeedSkipProgramListH5Page = false;
        if (AppConfigManager.getInstance().getConfig().has("needSKipProgramListH5Page")) {
            isNeedSkipProgramListH5Page = AppConfigManager.getInstance().getConfig().get("needSKipProgramListH5Page").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerH0()) {
                isNeedSkipProgramListH5Page = true;
            }
        }
        return isNeedSkipProgramListH5Page;
    }

    /**
     * Configured style, else 3 on isFlagP sites and 0 elsewhere.
     */
    public static int getHorizontalTopicStyleWithTopicTitle() {
        int style = 0;
        if (AppConfigManager.getInstance().getConfig().has("horizontalTopicStyleWithTopicTitle")) {
            style = AppConfigManager.getInstance().getConfig().get("horizontalTopicStyleWithTopicTitle").getAsInt();
        } else {
            if (SiteConfig.isFlagP()) {
                style = 3;
            }
        }
        return style;
    }

    /**
     * Same flag order as getUserCommonPrefix, with a more_service ending instead of common.
     */
    public static String getUserMoreServicePrefix() {
        StringBuilder stringBuilder = new StringBuilder();
        if (SiteConfig.isFlagLowerV0()) {
            stringBuilder.append("xc_user_more_service");
        } else if (SiteConfig.isFlagLowerG()) {
            stringBuilder.append("aq_user_more_service");
        } else if (SiteConfig.isFlagO()) {
            stringBuilder.append("jiaxiu_user_more_service");
        } else if (SiteConfig.isFlagLowerP()) {
            stringBuilder.append("dg_user_more_service");
        } else if (SiteConfig.isFlagLowerK0()) {
            stringBuilder.append("sgy_user_more_service");
        } else if (SiteConfig.isFlagG()) {
            stringBuilder.append("hj_user_more_service");
        } else if (SiteConfig.isFlagH()) {
            stringBuilder.append("hz_user_more_service");
        }
        return stringBuilder.toString();
    }

    /**
     * Reads the key spelled injectFontToh5; without it isFlagB0 or isFlagLowerX0 sites get true.
     */
    public static boolean isInjectFontToH5() {
        boolean isInjectFontToH5 = false;
        if (AppConfigManager.getInstance().getConfig().has("injectFontToh5")) {
            isInjectFontToH5 = AppConfigManager.getInstance().getConfig().get("injectFontToh5").getAsBoolean();
        } else {
            if (SiteConfig.isFlagB0() || SiteConfig.isFlagLowerX0()) {
                isInjectFontToH5 = true;
            }
        }
        return isInjectFontToH5;
    }

    /**
     * A present key decides; without it any of the six listed site flags gives true.
     */
    public static boolean isShortVideoListHideAuthorName() {
        boolean isShortVideoListHideAuthorName = false;
        if (AppConfigManager.getInstance().getConfig().has("isShortVideoListHideAuthorName")) {
            isShortVideoListHideAuthorName = AppConfigManager.getInstance().getConfig().get("isShortVideoListHideAuthorName").getAsBoolean();
        } else {
            if (SiteConfig.isFlagY() || SiteConfig.isFlagLowerL() || SiteConfig.isFlagLowerH0() || SiteConfig.isFlagLowerR()
                    || SiteConfig.isFlagLowerS0() || SiteConfig.isFlagLowerU0()) {
                isShortVideoListHideAuthorName = true;
            }
        }
        return isShortVideoListHideAuthorName;
    }

    /**
     * A present key decides; without it only isFlagY sites get true.
     */
    public static boolean isNeedShowNewLiveTimeDownCount() {
        boolean isNeedShowNewLiveTimeDownCount = false;
        if (AppConfigManager.getInstance().getConfig().has("needShowNewLiveTimeDownCount")) {
            isNeedShowNewLiveTimeDownCount = AppConfigManager.getInstance().getConfig().get("needShowNewLiveTimeDownCount").getAsBoolean();
        } else {
            if (SiteConfig.isFlagY()) {
                isNeedShowNewLiveTimeDownCount = true;
            }
        }
        return isNeedShowNewLiveTimeDownCount;
    }

    /**
     * Parses the configured colour string; an unparsable value and a missing key both give the
     * theme colour.
     */
    public static int getNewFestiveColor() {
        if (AppConfigManager.getInstance().getConfig().has("newFestiveColor")) {
            String colorStr = AppConfigManager.getInstance().getConfig().get("newFestiveColor").getAsString();
            try {
                return Color.parseColor(colorStr);
            } catch (Exception e) {
                return AppThemeInstance.getInstance().getThemeColor();
            }
        }
        return AppThemeInstance.getInstance().getThemeColor();
    }

    /**
     * A present key decides; without it only isFlagE0 sites get true.
     */
    public static boolean isShortVideoPlayerForceVerticalVideo() {
        boolean isShortVideoPlayerForceVerticalVideo = false;
        if (AppConfigManager.getInstance().getConfig().has("isShortVideoPlayerForceVerticalVideo")) {
            isShortVideoPlayerForceVerticalVideo = AppConfigManager.getInstance().getConfig().get("isShortVideoPlayerForceVerticalVideo").getAsBoolean();
        } else {
            if (SiteConfig.isFlagE0()) {
                isShortVideoPlayerForceVerticalVideo = true;
            }
        }
        return isShortVideoPlayerForceVerticalVideo;
    }

    /**
     * Configured background value, else an empty string.
     */
    public static String getNewFestiveTopBg() {
        String str = "";
        if (AppConfigManager.getInstance().getConfig().has("newFestiveTopBg")) {
            str = AppConfigManager.getInstance().getConfig().get("newFestiveTopBg").getAsString();
        }
        return str;
    }

    /**
     * Configured string first; otherwise the first matching site flag picks the text after the
     * dravator token, several of them carrying a lesseeCode/ entry that getLesseeCode extracts.
     * Sites matching none get the dravator token followed by a space.
     */
    public static String getFetchSheQuUAString() {
        if (AppConfigManager.getInstance().getConfig().has("fetchSheQuUAString")) {
            return AppConfigManager.getInstance().getConfig().get("fetchSheQuUAString").getAsString();
        }
        if (SiteConfig.isFlagLowerX0() || SiteConfig.isFlagB0()) {
            return "dravator " + "lesseeCode/xyqm pid/330100000000";
        }
        if (SiteConfig.isFlagLowerY0()) {
            return "dravator " + "xinchang lesseeCode/xhyd pid/330600000000";
        }
        if (SiteConfig.isFlagLowerG()) {
            return "dravator " + "lesseeCode/anqing";
        }
        if (SiteConfig.isFlagLowerK0()) {
            return "dravator " + "lesseeCode/ykb";
        }
        if (SiteConfig.isFlagLowerB()) {
            return "dravator " + "lesseeCode/alashan";
        }
        if (SiteConfig.isFlagLowerP()) {
            return "dravator " + "dgappmessenger";
        }
        if (SiteConfig.isFlagD() || SiteConfig.isFlagA0()) {
            return "dravator " + "xyApp";
        }
        if (SiteConfig.isFlagLowerV0()) {
            return "dravator " + "xinchang";
        }
        return "dravator ";
    }

    /**
     * On by default. A present nickUseAt key decides; without it isFlagW sites turn it off.
     */
    public static boolean isNickUseAt() {
        boolean isNickUseAt = true;
        if (AppConfigManager.getInstance().getConfig().has("nickUseAt")) {
            isNickUseAt = AppConfigManager.getInstance().getConfig().get("nickUseAt").getAsBoolean();
        } else {
            if (SiteConfig.isFlagW()) {
                isNickUseAt = false;
            }
        }
        return isNickUseAt;
    }

    /**
     * A present key decides; without it only isFlagLowerT0 sites get true.
     */
    public static boolean isFetchTabbarMiddleGifPlayForever() {
        boolean isFetchTabbarMiddleGifPlayForever = false;
        if (AppConfigManager.getInstance().getConfig().has("fetchTabbarMiddleGifPlayForever")) {
            isFetchTabbarMiddleGifPlayForever = AppConfigManager.getInstance().getConfig().get("fetchTabbarMiddleGifPlayForever").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerT0()) {
                isFetchTabbarMiddleGifPlayForever = true;
            }
        }
        return isFetchTabbarMiddleGifPlayForever;
    }

    /**
     * Shares the hideNewsListSourceName key with isHideNewsListSourceName but falls back to a
     * different site list, so the two agree only when the key is present.
     */
    public static boolean isHideListSourceName() {
        boolean isHideListSourceName = false;
        if (AppConfigManager.getInstance().getConfig().has("hideNewsListSourceName")) {
            isHideListSourceName = AppConfigManager.getInstance().getConfig().get("hideNewsListSourceName").getAsBoolean();
        } else {
            if (SiteConfig.isFlagW() || SiteConfig.isFlagLowerP() || SiteConfig.isFlagLowerG() || SiteConfig.isFlagLowerJ0()
                    || SiteConfig.isFlagLowerV()) {
                isHideListSourceName = true;
            }
        }
        return isHideListSourceName;
    }

    /**
     * Tab bar style: the configured int, else 2, 3 or 4 by the first matching flag group and 1 for
     * every other site.
     */
    public static int getFetchTabbarStyle() {
        int style;
        if (AppConfigManager.getInstance().getConfig().has("fetchTabbarStyle")) {
            style = AppConfigManager.getInstance().getConfig().get("fetchTabbarStyle").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerE() || SiteConfig.isFlagW() || SiteConfig.isFlagLowerU() || SiteConfig.isFlagD()
                    || SiteConfig.isFlagH() || SiteConfig.isFlagLowerG() || SiteConfig.isFlagLowerH0() || SiteConfig.isFlagLowerH()
                    || SiteConfig.isFlagE0()) {
                style = 2;
            } else if (SiteConfig.isFlagLowerT0()) {
                style = 3;
            } else if (SiteConfig.isFlagLowerB0() || SiteConfig.isFlagLowerQ0() || SiteConfig.isFlagLowerK0() || SiteConfig.isFlagLowerL()) {
                style = 4;
            } else {
                style = 1;
            }
        }
        return style;
    }

    /**
     * Configured style, else 1 on isFlagLowerH0, isFlagW or isFlagLowerV sites and 0 elsewhere.
     */
    public static int getNewLiveOnListStyle() {
        int style = 0;
        if (AppConfigManager.getInstance().getConfig().has("newLiveOnListStyle")) {
            style = AppConfigManager.getInstance().getConfig().get("newLiveOnListStyle").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerH0() || SiteConfig.isFlagW() || SiteConfig.isFlagLowerV()) {
                style = 1;
            }
        }
        return style;
    }

    /**
     * Configured style, else 1 on isFlagLowerH0, isFlagU or isFlagLowerV sites and 0 elsewhere.
     */
    public static int getNewLivePreviewHeaderStyle() {
        int style = 0;
        if (AppConfigManager.getInstance().getConfig().has("newLivePreviewHeaderStyle")) {
            style = AppConfigManager.getInstance().getConfig().get("newLivePreviewHeaderStyle").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerH0() || SiteConfig.isFlagU() || SiteConfig.isFlagLowerV()) {
                style = 1;
            }
        }
        return style;
    }

    /**
     * A configured value overrides everything, including the incoming style. Otherwise a style of
     * 2 or 3 comes back unchanged, and any other style is replaced by the site default (2, 3, 4, 5
     * or 6 by the first matching flag) or 0. Example: style 1 on a site with none of the flags
     * gives 0, and style 3 on an isFlagLowerV site stays 3.
     */
    public static int getFetchVerticalVideoStyle(int style) {
        if (AppConfigManager.getInstance().getConfig().has("fetchVerticalVideoStyle")) {
            return AppConfigManager.getInstance().getConfig().get("fetchVerticalVideoStyle").getAsInt();
        }
        if (style != 2 && style != 3) {
            if (SiteConfig.isFlagLowerV()) {
                return 2;
            }
            if (SiteConfig.isFlagH()) {
                return 3;
            }
            if (SiteConfig.isFlagLowerQ0()) {
                return 4;
            }
            if (SiteConfig.isFlagG()) {
                return 5;
            }
            if (SiteConfig.isFlagLowerS0()) {
                return 6;
            }
            style = 0;
        }
        return style;
    }

    /**
     * Configured style, else 4 for isFlagLowerH0, isFlagU or isFlagLowerV sites, 3 for
     * isFlagLowerB or isFlagB0 sites, and the theme's live preview style for every other site.
     */
    public static int getNewLivePreviewListStyle() {
        int style;
        if (AppConfigManager.getInstance().getConfig().has("newLivePreviewListStyle")) {
            style = AppConfigManager.getInstance().getConfig().get("newLivePreviewListStyle").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerH0() || SiteConfig.isFlagU() || SiteConfig.isFlagLowerV()) {
                style = 4;
            } else if (SiteConfig.isFlagLowerB() || SiteConfig.isFlagB0()) {
                style = 3;
            } else {
                style = AppThemeInstance.getInstance().getLivePreviewStyle();
            }
        }
        return style;
    }

    /**
     * Configured scroll type, else 1; no site fallback.
     */
    public static int getYwScrollType() {
        int type = 1;
        if (AppConfigManager.getInstance().getConfig().has("ywScrollType")) {
            type = AppConfigManager.getInstance().getConfig().get("ywScrollType").getAsInt();
        }
        return type;
    }

    /**
     * Configured style, else 1 on the four listed site flags and 0 elsewhere.
     */
    public static int getNewLiveReviewHeaderStyle() {
        int style = 0;
        if (AppConfigManager.getInstance().getConfig().has("newLiveReviewHeaderStyle")) {
            style = AppConfigManager.getInstance().getConfig().get("newLiveReviewHeaderStyle").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerH0() || SiteConfig.isFlagW() || SiteConfig.isFlagU() || SiteConfig.isFlagLowerV()) {
                style = 1;
            }
        }
        return style;
    }

    /**
     * A present key decides; without it only isFlagLowerL sites get true.
     */
    public static boolean isShowDownloadVideoBtn() {
        boolean isShowDownloadVideoBtn = false;
        if (AppConfigManager.getInstance().getConfig().has("isShowDownloadVideoBtn")) {
            isShowDownloadVideoBtn = AppConfigManager.getInstance().getConfig().get("isShowDownloadVideoBtn").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerL()) {
                isShowDownloadVideoBtn = true;
            }
        }
        return isShowDownloadVideoBtn;
    }

    /**
     * A present key decides; without it only isFlagLowerM0 sites get true.
     */
    public static boolean isFooterFullVideoShowTitle() {
        boolean isFooterFullVideoShowTitle = false;
        if (AppConfigManager.getInstance().getConfig().has("footerFullVideoShowTitle")) {
            isFooterFullVideoShowTitle = AppConfigManager.getInstance().getConfig().get("footerFullVideoShowTitle").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerM0()) {
                isFooterFullVideoShowTitle = true;
            }
        }
        return isFooterFullVideoShowTitle;
    }

    /**
     * True for isFlagLowerG, isFlagLowerR0 or isFlagE0 sites.
     */
    public static boolean isExtendedVariantGroup() {
        return SiteConfig.isFlagLowerG() || SiteConfig.isFlagLowerR0() || SiteConfig.isFlagE0();
    }

    /**
     * A present key decides; without it only isFlagY sites get true.
     */
    public static boolean isChooseLocalFileUseSAF() {
        boolean isChooseLocalFileUseSAF = false;
        if (AppConfigManager.getInstance().getConfig().has("isChooseLocalFileUseSAF")) {
            isChooseLocalFileUseSAF = AppConfigManager.getInstance().getConfig().get("isChooseLocalFileUseSAF").getAsBoolean();
        } else {
            if (SiteConfig.isFlagY()) {
                isChooseLocalFileUseSAF = true;
            }
        }
        return isChooseLocalFileUseSAF;
    }

    /**
     * A present key decides; without it only isFlagLowerV sites get true.
     */
    public static boolean shouldRequestPostPraiseAndAttention() {
        boolean shouldRequestPostPraiseAndAttention = false;
        if (AppConfigManager.getInstance().getConfig().has("shouldRequestPostPraiseAndAttention")) {
            shouldRequestPostPraiseAndAttention = AppConfigManager.getInstance().getConfig().get("shouldRequestPostPraiseAndAttention").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerV()) {
                shouldRequestPostPraiseAndAttention = true;
            }
        }
        return shouldRequestPostPraiseAndAttention;
    }

    /**
     * Configured download URL, else a fixed download page for every site.
     */
    public static String getAlipayAppDownloadUrl() {
        if (AppConfigManager.getInstance().getConfig().has("alipayAppDownloadUrl")) {
            return AppConfigManager.getInstance().getConfig().get("alipayAppDownloadUrl").getAsString();
        }
        return "https://render.alipay.com/p/yuyan/180020040001212700/";
    }

    /**
     * Configured style, else 1 on the five listed site flags and 0 elsewhere.
     */
    public static int getFetchMediaNewsStyle() {
        int style = 0;
        if (AppConfigManager.getInstance().getConfig().has("fetchMediaNewsStyle")) {
            style = AppConfigManager.getInstance().getConfig().get("fetchMediaNewsStyle").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerK0() || SiteConfig.isFlagO() || SiteConfig.isFlagLowerH0() || SiteConfig.isFlagU()
                    || SiteConfig.isFlagW()) {
                style = 1;
            }
        }
        return style;
    }

    /**
     * On by default. A present key decides; without it isFlagLowerS0 sites turn it off.
     */
    public static boolean isClickProgramName() {
        boolean isClickProgramName = true;
        if (AppConfigManager.getInstance().getConfig().has("isClickProgramName")) {
            isClickProgramName = AppConfigManager.getInstance().getConfig().get("isClickProgramName").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerS0()) {
                isClickProgramName = false;
            }
        }
        return isClickProgramName;
    }

    /**
     * A present showLiveChannelList key decides; without it isFlagU or isFlagLowerV sites get
     * true.
     */
    public static boolean isShowLiveChannelList() {
        boolean isShowLiveChannelList = false;
        if (AppConfigManager.getInstance().getConfig().has("showLiveChannelList")) {
            isShowLiveChannelList = AppConfigManager.getInstance().getConfig().get("showLiveChannelList").getAsBoolean();
        } else {
            if (SiteConfig.isFlagU() || SiteConfig.isFlagLowerV()) {
                isShowLiveChannelList = true;
            }
        }
        return isShowLiveChannelList;
    }

    /**
     * Widget style: the configured int, else 1 for the four listed flags, 2 for isFlagLowerJ0, and
     * 3 for every other site.
     */
    public static int getAudioWightStyle() {
        int style;
        if (AppConfigManager.getInstance().getConfig().has("audioWightStyle")) {
            style = AppConfigManager.getInstance().getConfig().get("audioWightStyle").getAsInt();
        } else {
            if (SiteConfig.isFlagLowerE0() || SiteConfig.isFlagLowerN() || SiteConfig.isFlagLowerT() || SiteConfig.isFlagLowerH0()) {
                style = 1;
            } else if (SiteConfig.isFlagLowerJ0()) {
                style = 2;
            } else {
                style = 3;
            }
        }
        return style;
    }

    /**
     * A present containerWholeProgram key decides; without it only isFlagLowerM0 sites get true.
     */
    public static boolean isContainerWholeProgram() {
        boolean isContainerWholeProgram = false;
        if (AppConfigManager.getInstance().getConfig().has("containerWholeProgram")) {
            isContainerWholeProgram = AppConfigManager.getInstance().getConfig().get("containerWholeProgram").getAsBoolean();
        } else {
            if (SiteConfig.isFlagLowerM0()) {
                isContainerWholeProgram = true;
            }
        }
        return isContainerWholeProgram;
    }

    /**
     * Same value as SiteConfig.isFlagLowerK().
     */
    public static boolean isVariantK() {
        if (SiteConfig.isFlagLowerK()) {
            return true;
        }
        return false;
    }

    /** The run-time switch "showDetailButton" of the vertical video player; off when the config leaves it out. */
    public static boolean showDetailButton() {
        return AppConfigManager.getInstance().getConfig().has("showDetailButton")
                && AppConfigManager.getInstance().getConfig().get("showDetailButton").getAsBoolean();
    }

    /** The run-time switch "useSourceNameForAuthor" of the vertical video player; off when the config leaves it out. */
    public static boolean useSourceNameForAuthor() {
        return AppConfigManager.getInstance().getConfig().has("useSourceNameForAuthor")
                && AppConfigManager.getInstance().getConfig().get("useSourceNameForAuthor").getAsBoolean();
    }

    /** The run-time switch "useAtPrefix" of the vertical video player; off when the config leaves it out. */
    public static boolean useAtPrefix() {
        return AppConfigManager.getInstance().getConfig().has("useAtPrefix")
                && AppConfigManager.getInstance().getConfig().get("useAtPrefix").getAsBoolean();
    }

    /** The run-time switch "hideAuthorName" of the vertical video player; off when the config leaves it out. */
    public static boolean hideAuthorName() {
        return AppConfigManager.getInstance().getConfig().has("hideAuthorName")
                && AppConfigManager.getInstance().getConfig().get("hideAuthorName").getAsBoolean();
    }

    /** The run-time switch "isWxStyle" of the vertical video player; off when the config leaves it out. */
    public static boolean isWxStyle() {
        return AppConfigManager.getInstance().getConfig().has("isWxStyle")
                && AppConfigManager.getInstance().getConfig().get("isWxStyle").getAsBoolean();
    }

    /** The run-time switch "showLoadingProgress" of the vertical video player; off when the config leaves it out. */
    public static boolean showLoadingProgress() {
        return AppConfigManager.getInstance().getConfig().has("showLoadingProgress")
                && AppConfigManager.getInstance().getConfig().get("showLoadingProgress").getAsBoolean();
    }

    // Names some pages use for the settings above.
    public static boolean isNewsDetailTitleBarAudioPlayButtonShown() { return isShowNewsDetailTitleBarAudioPlayButton(); }
    public static boolean containsTopLeaderAbsent(int type) { return isTopLeaderAbsent(type); }
    public static boolean isCommentSortEnabled() { return isShowCommentSort(); }
    public static boolean isVideoProgressRecordEnabled() { return isRFTVideoPlaybackSupportRecordProgress(); }
    public static boolean isStatisticKeepOnlineOnlyForCloudCoin() { return isStatisticKeepOnlineOnlyForXYCloudCoin(); }
    public static boolean isReadNewsDelayEnabled() { return isStatisticNewsReadDelayEnabled(); }
    public static int getReadNewsDelaySeconds() { return getStatisticNewsReadDelayTime(); }
    public static boolean isVideoPlayDelayEnabled() { return isStatisticVideoNewsReadDelay(); }
    public static int getVideoPlayDelaySeconds() { return getStatisticVideoNewsReadDelayTime(); }
    // The cloud-coin statistics' names for the cloud count settings above (nearest fits).
    public static String getCoinServerType() { return getFetchCloudCountTransferKey(); }
    public static String getCoinAccessKeyId() { return getFetchCloudCountAppKey(); }
    public static String getCoinBucketName() { return getFetchCloudCountAppId(); }
    public static String getCoinApiHost() { return getFetchCloudRYBaseUrl(); }
    public static String getCoinLogHost() { return getFetchCloudMKBaseUrl(); }
    public static String getCoinOssHost() { return getFetchCloudCountOSSHost(); }
    public static String getCoinRedirectUrl() { return getFetchCoinsUrl(); }

    /** The run-time switch "visitCheck": cloud-coin content events only for content marked visited; off when the config leaves it out. */
    public static boolean isVisitCheckEnabled() {
        return AppConfigManager.getInstance().getConfig().has("visitCheck")
                && AppConfigManager.getInstance().getConfig().get("visitCheck").getAsBoolean();
    }

    /** The local channel another site's local page shows, recorded before it requests its news. */
    private static com.dravator.basic.dao.model.response.ChannelBean localChannel;

    /**
     * Replaces the stored channel with the given one, and null clears it; the field is static, so
     * one value is shared by every caller in the process.
     */
    public static void setLocalChannel(com.dravator.basic.dao.model.response.ChannelBean channel) {
        localChannel = channel;
    }
}
