package com.dravator.basic.dao.utils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.dravator.basic.dao.model.response.main.NewsVersionResponse;

import com.dravator.basic.dao.model.response.ChannelListResult;

import com.dravator.basic.dao.model.params.main.ChannelListParams;

import com.dravator.basic.dao.manager.LocalDataManager;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.main.ChannelInfoParams;
import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.HashMap;

import app.network.ChannelApi;
import io.reactivex.Observable;

/**
 * Channel look-ups shared by the pages that open a channel.
 */
public class ChannelUtil {

    /** The channel with this alias, from the content server (not yet subscribed). */
    public static Observable<ChannelBean> fetchChannelInfo(String alias) {
        HashMap<String, String> params = new ChannelInfoParams().getMapNotNull();
        params.put("alias", alias);
        return RetrofitManager.getInstance().create(ChannelApi.class).getChannelInfo(params);
    }

    private static NewsVersionResponse cachedNewsVersion;

    /** The first channel's versions kept for its first page (null when none is kept). */
    public static NewsVersionResponse getNewsVersion() {
        return cachedNewsVersion;
    }

    public static void setCachedNewsVersion(NewsVersionResponse newsVersion) {
        cachedNewsVersion = newsVersion;
    }

    /** Gets a loaded channel list. */
    public interface ChannelCallback {
        void onResult(ChannelListResult result);
    }

    /**
     * The channel list of params (the channel by code with its children, or the children of pid),
     * cached by LocalDataManager; when the server cannot be reached, the cached list, else an
     * empty one.
     */
    public static Observable<ChannelListResult> loadChannelListSource(Context context, final ChannelListParams params) {
        final LocalDataManager localDataManager = new LocalDataManager(context);
        return RetrofitManager.getInstance().create(ChannelApi.class).getChannelList(params.getMapNotNull())
                .doOnNext(result -> localDataManager.saveChannelList(params, result))
                .doOnNext(result -> { if (result.getList() != null) synchronized (channelNames) { for (ChannelBean channel : result.getList()) channelNames.put(channel.getId(), channel.getName()); } })
                .onErrorReturn(e -> {
                    ChannelListResult cached = localDataManager.getChannelList(params);
                    return cached != null ? cached : new ChannelListResult();
                });
    }

    /** Loads the channel list of params off the main thread and hands it to callback on it. */
    public static void loadChannelList(Context context, ChannelListParams params, final ChannelCallback callback) {
        loadChannelListSource(context, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, Throwable::printStackTrace);
    }

    /** The filtered channel-list request of other sites; this site's list is the plain one. */
    public static void loadChannelListFiltered(Context context, ChannelListParams params, ChannelCallback callback) {
        loadChannelList(context, params, callback);
    }

    /** Names of the channels in the lists loaded so far, by channel id. */
    private static final HashMap<String, String> channelNames = new HashMap<>();

    /** The name of a loaded channel by its id; null when no loaded list holds it. */
    public static String getChannelName(String channelId) {
        synchronized (channelNames) {
            return channelNames.get(channelId);
        }
    }

    /** True for a channel whose list is the recommendation feed (the channel's openRecommend). */
    public static boolean isRecommendChannel(ChannelBean channel) {
        return channel != null && channel.isOpenRecommend();
    }

    /**
     * Channel lists loaded ahead of the page that shows them, by pid. Nothing in this build loads
     * a list ahead, so none is cached or loading and pages load their lists themselves.
     */
    public static boolean isCached(String pid) {
        return false;
    }

    public static ChannelListResult getCachedChannel(String pid) {
        return null;
    }

    /** The pid of the list being loaded ahead; null, none is. */
    public static String getCurrentPid() {
        return null;
    }

    /** Would get the list being loaded ahead; since none is, it is never called. */
    public static void setListener(ChannelCallback callback) {
    }

    /** False: the township/department media pages are another site's layout. */
    public static boolean isTownshipLayout() {
        return false;
    }

    /** False: no channel of this site is kept as an inner test channel. */
    public static boolean isInnerTest(String channelId) {
        return false;
    }

    /** The channel list change the channel editor made, held until the main page applies it. */
    private static com.dravator.basic.dao.model.events.ChannelListChangeEvent changeEvent;

    public static com.dravator.basic.dao.model.events.ChannelListChangeEvent getChangeEvent() {
        return changeEvent;
    }

    public static void setChangeEvent(com.dravator.basic.dao.model.events.ChannelListChangeEvent event) {
        changeEvent = event;
    }
}
