/*
 * Stores app data in a FileCache rooted at the app's internal files directory, under string keys
 * that each save and get pair builds the same way. Many keys join a fixed prefix with the current
 * site id from AppThemeInstance, a channel id or code, the app version code or the user id, so
 * entries stay apart per site, channel, version or user. Objects go through putObject and
 * getAsObject. Plain values go through putString and getAsString, and some getters parse that text
 * into numbers, lists, maps or Gson objects. The constructor opens the cache and then runs a
 * one-time move of user info from an external cache directory.
 */
package com.dravator.basic.dao.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.state.UserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.main.RequestSplashADParam;
import com.dravator.basic.dao.model.params.news.CarouseListParams;
import com.dravator.basic.dao.model.params.news.NewsStyleCardParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.alireview.AliTokenResponse;
import com.dravator.basic.dao.model.response.config.AppConfigBean;
import com.dravator.basic.dao.model.response.main.ChannelJson;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;
import com.dravator.basic.dao.model.response.main.SplashADResult;
import com.dravator.basic.dao.model.response.news.AddIntegralResponse;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.user.BindRankModularData;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.utils.DateUtils;
import storage.FileCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地文件管理类
 */
public class LocalDataManager extends BaseDataManager {

    /**
     * The one FileCache that every method here reads and writes. If FileCache.get throws in the
     * constructor, the exception is only printed and this field is left unset.
     */
    public FileCache cache;

    public LocalDataManager(Context context) {
        super(context);
        try {
            cache = FileCache.get(context.getFilesDir());
            // Runs only after cache is assigned, because the move ends in saveUserInfo, which
            // writes to this cache.
            migrateUserData(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveChannelList(ChannelListParams params, ChannelListResult baseResponse) {
        // When the safe-mode flag is set in SpCache, a channel list is stored only if its params
        // ask for caching. When the flag is off, it is always stored.
        if (SpCache.getBoolean(AppContextUtils.getAppContext(), KEY_IS_OPEN_SAFE_MODE)) {
            if (!params.isUseCache()) {
                return;
            }
        }
        // Key is prefix + site id + pid, or the code when pid is empty, + 1 or 0 for local sort.
        // For example, site "S1", empty pid, code "home" and local sort on give
        // "ChannelListResultS1home1". getChannelList must build the same string.
        String catchKey = "ChannelListResult" + AppThemeInstance.getInstance().getSiteId2();
        if (TextUtils.isEmpty(params.getPid())) {
            catchKey += (params.getCode());
        } else {
            catchKey += (params.getPid());
        }
        int useLocalSort = params.isUseLocalSort() ? 1 : 0;
        catchKey += useLocalSort;
        cache.putObject(catchKey, baseResponse);
    }

    public ChannelListResult getChannelList(ChannelListParams params) {
        // Same safe-mode rule as saveChannelList: without useCache, this returns null as if
        // nothing were stored.
        if (SpCache.getBoolean(AppContextUtils.getAppContext(), KEY_IS_OPEN_SAFE_MODE)) {
            if (!params.isUseCache()) {
                return null;
            }
        }
        String catchKey = "ChannelListResult" + AppThemeInstance.getInstance().getSiteId2();
        if (TextUtils.isEmpty(params.getPid())) {
            catchKey += (params.getCode());
        } else {
            catchKey += (params.getPid());
        }
        int useLocalSort = params.isUseLocalSort() ? 1 : 0;
        catchKey += useLocalSort;
        // Builds the same key as saveChannelList, so only the same site, pid or code and sort
        // setting find the entry.
        return cache.getAsObject(catchKey, ChannelListResult.class);
    }

    /** The signed-in user's session key, read back by getToken. */
    public void saveSessionKey(String key) {
        cache.putString("sessionKey", key);
    }

    public String getToken() {
        return cache.getAsString("sessionKey");
    }

    public void saveBbsCode(String bbsCode) {
        cache.putString("bbsCode", bbsCode);
    }

    public String getBbsCode() {
        return cache.getAsObject("bbsCode", String.class);
    }

    public void saveLastRtfChannelId(String channelId) {
        // Stored as an object and read back with getAsObject as a String.
        cache.putObject("LastRtfChannelId", channelId);
    }

    public String getLastRtfChannelId() {
        return cache.getAsObject("LastRtfChannelId", String.class);
    }


    /**
     * A null bean deletes the entry. Any other bean replaces it.
     */
    public void saveLocalChannelInfo(ChannelBean channelBean) {
        String infoKey = getLocalChannelInfoKey();
        if (channelBean == null) {
            cache.remove(infoKey);
        } else {
            cache.putObject(infoKey, channelBean);
        }
    }

    public final String getLocalChannelInfoKey() {
        // Derived from the user info key, giving "UserInfo_verUp1_localChannelInfo".
        return UserInfoKey_verUp1 + "_localChannelInfo";
    }

    public void saveTimestamp(String channelId, long timestamp) {
        String catchKey = "time:" + channelId;
        // Kept as the decimal text of the long under "time:" + channelId.
        cache.putString(catchKey, String.valueOf(timestamp));
    }

    public long getTimestamp(String channelId) {
        String catchKey = "time:" + channelId;
        String strTimestamp = cache.getAsString(catchKey);
        // A missing or empty entry gives 0. Text that is not a number makes Long.parseLong throw
        // NumberFormatException.
        long timestamp = 0;
        if (!TextUtils.isEmpty(strTimestamp)) {
            timestamp = Long.parseLong(strTimestamp);
        }
        return timestamp;
    }

    public void saveUserInfo(UserInfoBean userInfo) {
        String userInfoKey = getUserInfoKey();
        // Passing null signs the user info out of the cache by removing the entry.
        if (userInfo == null) {
            cache.remove(userInfoKey);
        } else {
            cache.putObject(userInfoKey, userInfo);
        }
    }

    /**
     * Fixed key for the user record. It is also the base of the local channel info key and the key
     * migrateUserData looks up in the external cache.
     */
    private final static String UserInfoKey_verUp1 = "UserInfo_verUp1";

    public UserInfoBean getUserInfo() {
        String userInfoKey = getUserInfoKey();
        UserInfoBean userInfoBean = null;
        userInfoBean = cache.getAsObject(userInfoKey, UserInfoBean.class);
        return userInfoBean;
    }

    public final String getUserInfoKey() {
        return UserInfoKey_verUp1;
    }

    /**
     * 清除缓存
     */
    public void clear() {
        cache.clear();
    }

    public void removeValue(String key) {
        cache.remove(key);
    }

    public void saveCarouselList(CarouseListParams params, NewsContentResult result) {
        String channelId = TextUtils.isEmpty(params.getChannelId())
                ? params.getChannelCode() : params.getChannelId();
        // Key is CAROUSEL_LIST + site id + chosen channel, so each site and channel keeps its own
        // carousel.
        String channelInfoId = CAROUSEL_LIST + AppThemeInstance.getInstance().getSiteId2() + channelId;
        cache.putObject(channelInfoId, result);
    }

    public NewsContentResult getCarouselList(CarouseListParams params) {
        String channelId = TextUtils.isEmpty(params.getChannelId())
                ? params.getChannelCode() : params.getChannelId();
        String channelInfoId = CAROUSEL_LIST + AppThemeInstance.getInstance().getSiteId2() + channelId;
        return cache.getAsObject(channelInfoId, NewsContentResult.class);
    }

    public void saveSplashAd(String siteId2, SplashADResult data) {
        // The site id is passed in here but read from param.getSiteId() in getSplashAd. Both must
        // carry the same value for a hit.
        String adId = SPLASH_AD + siteId2;
        cache.putObject(adId, data);
    }

    public SplashADResult getSplashAd(RequestSplashADParam param) {
        String adId = SPLASH_AD + param.getSiteId();
        return cache.getAsObject(adId, SplashADResult.class);
    }

    public void saveStickyNews(NewsContentResult result) {
        // Only one sticky news result is kept per site. Each save replaces the last.
        String channelInfoId = STICKY_NEWS + AppThemeInstance.getInstance().getSiteId2();
        cache.putObject(channelInfoId, result);
    }

    public NewsContentResult getStickyNews() {
        String channelInfoId = STICKY_NEWS + AppThemeInstance.getInstance().getSiteId2();
        return cache.getAsObject(channelInfoId, NewsContentResult.class);
    }

    public void saveNewsContent(String contentId, NewsContentResult newsContentResult) {
        // The version code is part of the key, so after the app's version code changes, entries
        // saved by the older build are no longer found. For example, content "42" under version 7
        // gives "NewsContentResult427".
        String id = NEWS_CONTENT_RESULT + contentId + AppContextUtils.getAppVersionCode(context);
        cache.putObject(id, newsContentResult);
    }

    public NewsContentResult getNewsContent(String contentId) {
        String id = NEWS_CONTENT_RESULT + contentId + AppContextUtils.getAppVersionCode(context);
        // This local variable hides the field, which is why the read goes through this.cache.
        NewsContentResult cache = this.cache.getAsObject(id, NewsContentResult.class);
        // Never returns null. A miss gives an empty NewsContentResult.
        if (cache == null) {
            cache = new NewsContentResult();
        }
        return cache;
    }

    public void saveStyleCards(NewsStyleCardParams params, NewsContentResult result) {
        String channelId = TextUtils.isEmpty(params.getChannelId())
                ? params.getChannelCode() : params.getChannelId();
        // Key combines prefix, site id, channel id or code, and app version code, like the news
        // content key.
        String channelInfoId = STYLE_CARDS + AppThemeInstance.getInstance().getSiteId2() + channelId + AppContextUtils.getAppVersionCode(context);
        cache.putObject(channelInfoId, result);
    }

    public NewsContentResult getStyleCards(NewsStyleCardParams params) {
        String channelId = TextUtils.isEmpty(params.getChannelId())
                ? params.getChannelCode() : params.getChannelId();
        String channelInfoId = STYLE_CARDS + AppThemeInstance.getInstance().getSiteId2() + channelId + AppContextUtils.getAppVersionCode(context);
        return cache.getAsObject(channelInfoId, NewsContentResult.class);
    }

    /**
     * Fixed cache keys for the site string and the site info object.
     */
    private static final String SiteString = "SiteString-5c859ea5c1474691b2e40684f381a4ea";
    private static final String SiteInfo = "Site-5c859ea5c1474691b2e40684f381a4ea";

    public void saveSiteString(String siteString) {
        // A null value is ignored, so any earlier stored string stays.
        if (siteString == null) {
            return;
        }
        cache.putString(SiteString, siteString);
    }

    public String getSiteString() {
        return cache.getAsString(SiteString);
    }

    public RequestSiteInfoResult getSiteInfo() {
        return cache.getAsObject(SiteInfo, RequestSiteInfoResult.class);
    }

    public void saveSiteInfo(RequestSiteInfoResult siteInfo) {
        if (siteInfo == null) {
            return;
        }
        // Stored under the same fixed key getSiteInfo reads.
        cache.putObject(SiteInfo, siteInfo);
    }

    public void saveClipboardText(String text) {
        cache.putString("ClipboardText", text);
    }

    public String getClipboardText() {
        return cache.getAsString("ClipboardText");
    }

    public void saveIntegralResponse(AddIntegralResponse response) {
        if (response == null) {
            return;
        }
        // Without a signed-in user record, nothing is stored.
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            return;
        }
        // Key is the response code followed by the user id. getAddIntegralResponse finds it when
        // given that code as its prefix.
        String id = response.getCode() + userInfo.getId();
        cache.putObject(id, response);
    }

    public AddIntegralResponse getIntegralResponseByKey(String prefix, String suffix) {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            return null;
        }
        if (prefix == null) {
            return null;
        }
        // The key starts with today's date from DateUtils, so an entry is found only on the day it
        // was saved. For example, prefix "share", suffix "S1" and user "u9" give today's date
        // string followed by "shareS1u9".
        String id = DateUtils.getToday() + prefix + suffix + userInfo.getId();
        return cache.getAsObject(id, AddIntegralResponse.class);
    }

    public void saveIntegralResponseByKey(String prefix, AddIntegralResponse addIntegralResponse) {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            return;
        }
        if ((prefix == null) || (addIntegralResponse == null)) {
            return;
        }
        // The response code fills the suffix slot, matching a later
        // getIntegralResponseByKey(prefix, code) on the same day.
        String id = DateUtils.getToday() + prefix + addIntegralResponse.getCode() + userInfo.getId();
        cache.putObject(id, addIntegralResponse);
    }

    public AddIntegralResponse getAddIntegralResponse(String prefix) {
        UserInfoBean userInfo = getUserInfo();
        // Returns null when there is no user record or the prefix is null or empty.
        if (userInfo != null && !TextUtils.isEmpty(prefix)) {
            String id = prefix + userInfo.getId();
            return cache.getAsObject(id, AddIntegralResponse.class);
        }
        return null;
    }

    public void saveBoundStreet(BindRankModularData modularData) {
        // A null value removes the bound street. Any other value replaces it.
        if (modularData == null) {
            cache.remove("UserBoundStreet");
        } else {
            cache.putObject("UserBoundStreet", modularData);
        }
    }

    public BindRankModularData getBoundStreet() {
        return cache.getAsObject("UserBoundStreet",
                BindRankModularData.class);
    }

    public void saveStringList(String key, List<String> values) {
        // A null or empty list is stored as "". Items are joined with commas, so an item that
        // holds a comma comes back as several items.
        String join = "";
        if (values != null && values.size() > 0) {
            join = TextUtils.join(",", values);
        }
        cache.putString(key, join);
    }

    public List<String> getStringList(String key) {
        String joinStr = cache.getAsString(key);
        // An empty stored string gives null, not an empty list. Saving an empty list and reading
        // it back therefore returns null. A hit returns a new modifiable ArrayList.
        if (!TextUtils.isEmpty(joinStr)) {
            List<String> stringList = new ArrayList<>();
            String[] split = joinStr.split(",");
            stringList.addAll(Arrays.asList(split));
            return stringList;
        }
        return null;
    }

    public void saveStringLongMap(Map<String, Long> value, String key) {
        // A null map is ignored, and any earlier entry stays.
        if (value != null) {
            cache.putObject(key, value);
        }
    }

    public Map<String, Long> getStringLongMap(String key) {
        Map<String, Long> mapData = new HashMap<>();
        // Reads the entry as text and parses it with Gson as a HashMap<String, Long>. A missing or
        // empty entry gives an empty LinkedHashMap.
        String json = cache.getAsString(key);
        if (!TextUtils.isEmpty(json)) {
            Type typeToken = new TypeToken<HashMap<String, Long>>() {
            }.getType();
            mapData = new Gson().fromJson(json, typeToken);
        } else {
            mapData = new LinkedHashMap<>();
        }
        return mapData;
    }

    public void saveCachedFlag(String key) {
        // Writes the marker text "cached", which hasKey detects by presence.
        cache.putString(key, "cached");
    }

    public boolean hasKey(String key) {
        try {
            // Any non-null read counts as present. A missing file is logged and any other failure
            // is swallowed, and both give false.
            return cache.read(key) != null;
        } catch (FileNotFoundException e) {
            Log.e("LocalDataManager", "hasKey: " + key);
            return false;
        } catch (Throwable throwable) {
            return false;
        }
    }

    public void enableFlag(String key) {
        // Flags are stored as "1" or "0" and read with getIntValue, where an unset flag reads as
        // 0, the same as disabled.
        cache.putString(key, String.valueOf(1));
    }

    public void disableFlag(String key) {
        cache.putString(key, String.valueOf(0));
    }

    public void saveAppointment(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // The key holds the user id, so appointments are kept per user. The stored value is the
        // video id itself.
        String id = APPOINTMENT + UserManager.getInstance().getUserId() + videoId;
        cache.putString(id, videoId);
    }

    public void removeAppointment(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        String id = APPOINTMENT + UserManager.getInstance().getUserId() + videoId;
        cache.remove(id);
    }

    public boolean isAppointed(String videoId) {
        String id = APPOINTMENT + UserManager.getInstance().getUserId() + videoId;
        // isAppointed compares the stored value with the given id, so a missing entry reads as not
        // appointed for any non-null id.
        String appointedId = cache.getAsString(id);
        return TextUtils.equals(appointedId, videoId);
    }

    public void saveChannelJsonList(List<ChannelJson> channelJsonList) {
        // One channel list per site, under "Channels" + site id.
        String thisSiteInfo = "Channels" + AppThemeInstance.getInstance().getSiteId2();
        cache.putObject(thisSiteInfo, channelJsonList);
    }

    public List<ChannelJson> getChannelJsonList() {
        String channels = "Channels" + AppThemeInstance.getInstance().getSiteId2();
        // Read back as text and parsed with Gson into an ArrayList<ChannelJson>. A missing entry
        // gives null.
        String json = cache.getAsString(channels);
        Type listType = new TypeToken<ArrayList<ChannelJson>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    private static final String SnapMediaId = "SNAP_MEDIA_ID";

    public String getSnapMediaId() {
        // Returns "" rather than null when nothing is stored.
        String snapMediaId = "";
        String id = cache.getAsString(SnapMediaId);
        if (!TextUtils.isEmpty(id)) {
            snapMediaId = id;
        }
        return snapMediaId;
    }

    public void saveSnapMediaId(String mediaId) {
        cache.putString(SnapMediaId, mediaId);
    }


    public void saveAppConfig(AppConfigBean response) {
    }


    public AppConfigBean getAppConfig() {
        return null;
    }


    /**
     * Key prefixes joined with a site id, channel, content id, user id or video id to form cache
     * keys.
     */
    private static final String APPOINTMENT = "appointment_";
    private static final String CAROUSEL_LIST = "CarouseList";
    private static final String STICKY_NEWS = "StickyNews";
    private static final String STYLE_CARDS = "StyleCards";
    private static final String SPLASH_AD = "SplashADResult";
    private static final String NEWS_CONTENT_RESULT = "NewsContentResult";

    public void removeItem(String key) {
        cache.remove(key);
    }

    public int getIntValue(String key) {
        // A missing or empty entry gives 0. Non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        int value = 0;
        String valueStr = cache.getAsString(key);
        if (!TextUtils.isEmpty(valueStr)) {
            value = Integer.parseInt(valueStr);
        }
        return value;
    }

    public void saveAliToken(AliTokenResponse aliTokenResponse) {
        // Tokens with no response or no credentials are not stored, and any earlier token stays.
        if (aliTokenResponse == null) {
            return;
        }
        if (aliTokenResponse.getCredentials() == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        String expiration = aliTokenResponse.getCredentials().getExpiration();
        long expirationMilliseconds = DateUtils.toMillis(expiration);
        // A token whose expiration time is now or already past is not stored. Only tokens still
        // valid at save time are written, as Gson JSON text.
        if (currentTimeMillis >= expirationMilliseconds) {
            return;
        }
        String auth = "ali_token";
        cache.putString(auth, new Gson().toJson(aliTokenResponse));
    }

    public AliTokenResponse getAliToken() {
        String authStr = "ali_token";
        String json = cache.getAsString(authStr);
        // A missing entry makes Gson return null, and this returns null.
        AliTokenResponse aliTokenResponse = new Gson().fromJson(json, AliTokenResponse.class);
        if (aliTokenResponse != null) {
            long currentTimeMillis = System.currentTimeMillis();
            String expirationTime = aliTokenResponse.getCredentials().getExpiration();
            long expirationMilliseconds = DateUtils.toMillis(expirationTime);
            // A token that has expired since it was saved is not returned, but its entry stays in
            // the cache.
            if (currentTimeMillis < expirationMilliseconds) {
                return aliTokenResponse;
            }
        }
        return null;
    }


    /**
     * SpCache flag that limits channel list caching to requests that ask for it.
     */
    private static final String KEY_IS_OPEN_SAFE_MODE = "KEY_IS_OPEN_SAFE_MODE";

    private static final String sp_key_user_data_migrated_from_external = "sp_key_user_data_migrated_from_external";

    // Moves the cached user info from external storage into the internal cache once
    public final void migrateUserData(Context context) {
        // Once the migrated flag is true in SpCache, the move never runs again.
        if (SpCache.getBooleanWithDefault(context, sp_key_user_data_migrated_from_external, false)) {
            return;
        }
        try {
            // getExternalFilesDir returns null when shared storage is not available. In that case
            // nothing is moved, but the flag is still set.
            File externalFilesDir = context.getExternalFilesDir("xy_cache");
            if (externalFilesDir != null) {
                FileCache externalCache = FileCache.get(externalFilesDir);
                String key = getUserInfoKey();
                UserInfoBean userInfoBean = externalCache.getAsObject(key, UserInfoBean.class);
                // Only a record with a non-empty id is moved. It is removed from the external
                // cache before it is written to the internal one.
                if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getId())) {
                    externalCache.remove(key);
                    saveUserInfo(userInfoBean);
                }
            }
        } catch (Exception e) {
            Log.e("LocalDataManager", "An error occurred during the migration task.", e);
        } finally {
            // Set in finally, so an error or an empty external cache still marks the move as done,
            // and it is not tried again.
            SpCache.putBoolean2(context, sp_key_user_data_migrated_from_external, true);
        }
    }
}
