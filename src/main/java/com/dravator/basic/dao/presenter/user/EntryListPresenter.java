/*
 * Builds the request map from the params plus the signed-in user's id. It then hands call a
 * blocking Retrofit fetch wrapped in an Observable, together with a consumer that gives the body
 * to the view.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.CloudEntryListParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.EntryListWrapper;

import java.util.HashMap;

import app.network.NewsApiService;
import app.state.UserManager;
import io.reactivex.Observable;

/**
 * Drives the "my sign-ups" screen: fetches one page of the events the signed-in user signed up for
 * from the activity platform.
 */
public class EntryListPresenter extends BasePresenter<EntryListWrapper.View> implements EntryListWrapper.Presenter {

    public EntryListPresenter(Context context, EntryListWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestEntryList(CloudEntryListParams params) {
        HashMap<String, String> map = params.getMapNotNull();
        // HashMap.put replaces any userId the params already carried with the current user's id.
        map.put("userId", UserManager.getInstance().getUserId());
        // fromCallable runs execute() only when subscribed. In RxJava 2 a null body makes it
        // signal a NullPointerException instead of a value.
        call(EntryListPresenter.class.getName(),
                Observable.fromCallable(() -> RetrofitManager.getInstance().create(NewsApiService.class)
                        .getUserEntryList("https://activity.newsplatform.example/", map).execute().body()),
                result -> mView.handleEntryListResult(result));
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int code, String msg) {
        mView.handleError(isServiceException, tag, code, msg);
    }
}
