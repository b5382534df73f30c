package com.dravator.basic.dao.utils;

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
}
