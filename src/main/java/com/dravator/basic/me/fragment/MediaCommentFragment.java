package com.dravator.basic.me.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.dao.model.response.news.CommentListResult;

import java.util.HashMap;

import app.network.UserApiService;
import io.reactivex.Observable;

/**
 * The signed-in user's own comments on media accounts' content, the second tab of
 * MyCollectActivity in comment mode.
 */
@Route(path = "/me/activity/MediaCommentFragment")
public class MediaCommentFragment extends NewsCommentFragment {

    @Override
    protected Observable<CommentListResult> request(UserApiService api, HashMap<String, String> params) {
        return api.getMediaMyCommentList(params);
    }
}
