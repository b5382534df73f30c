/*
 * Reads the parameters and, inside a fired task, waits on the attention news stream and hands its
 * first item to NewsResponseParser.parseNewsContent, reporting the result or the error.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.model.params.subscribe.GetAudiosByAttentionParams;
import com.dravator.basic.dao.utils.NewsResponseParser;

import app.network.UserApiService;

/**
 * Fetches the news of the media accounts the user follows, for the audio list, and replies with a
 * NewsContentResult.
 */
public class GetAudiosByAttentionLogic extends BaseLogic {

    public GetAudiosByAttentionLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final GetAudiosByAttentionParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // blockingFirst waits for the stream's first item. If the stream ends empty or
                // with an error it throws, and that lands in the catch below.
                defaultCallBack.onSuccess(NewsResponseParser.parseNewsContent(api.getAttentionNewsList(params.getMapNotNull()).blockingFirst()));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
