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
}
