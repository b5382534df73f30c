/*
 * Presenter for a search screen. Media and VOD searches are made directly with Retrofit, bound to
 * the context's lifecycle, and report a network error string on failure. Channel-content and
 * classified-news searches go through the base presenter's request(params, LogicClass). Their
 * replies come back through handleSuccessReply, which routes on the logic class name.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.R;
import com.dravator.basic.dao.logic.news.ClassifySearchNewsLogic;
import com.dravator.basic.dao.logic.news.GetChannelAllContentsLogic;
import com.dravator.basic.dao.logic.news.GetChannelAllContentsV2Logic;
import com.dravator.basic.dao.logic.news.GetChannelAllContentsV3Logic;
import com.dravator.basic.dao.model.params.news.ClassifySearchNewsParam;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.params.subscribe.SearchMediaItemParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.main.SearchNewsFragmentWrapper;

import app.network.NewsApiService;
import app.network.UserApiService;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class SearchNewsFragmentPresenter extends BasePresenter<SearchNewsFragmentWrapper.View> implements SearchNewsFragmentWrapper.Presenter {

    public SearchNewsFragmentPresenter(Context context, SearchNewsFragmentWrapper.View view) {
        super(context, view);
    }


    @Override
    public void getMediaListByKeyword(SearchMediaItemParams params) {
        // Sends only the non-null parameters and binds the request to the context's lifecycle, not
        // the view's.
        RetrofitManager.getInstance().createService(UserApiService.class).searchDgMedia(params.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(context))
                .subscribe(new Observer<SubscribeRecommendListResult>() {
                    @Override
                    public void onNext(SubscribeRecommendListResult subscribeRecommendListResult) {
                        mView.handleSearchDgMediaResult(subscribeRecommendListResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure is reported the same way: not hidden, no method name, code
                        // 0, and the generic network_request_error text.
                        mView.handleError(false, null, 0, context.getString(R.string.network_request_error));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    public void handleError(boolean isHidden, String method, int err, String message) {
        // Passes errors from the base request flow straight to the view unchanged.
        mView.handleError(isHidden, method, err, message);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String name, T response, P params) {
        // name is compared case-insensitively with the fully qualified class names. All four logic
        // classes lead to handleChannelAllContentsResult, and any other name is ignored. The cast
        // assumes those replies are NewsContentResult.
        if (GetChannelAllContentsLogic.class.getName().equalsIgnoreCase(name) ||
                GetChannelAllContentsV2Logic.class.getName().equalsIgnoreCase(name) ||
                GetChannelAllContentsV3Logic.class.getName().equalsIgnoreCase(name)) {
            mView.handleChannelAllContentsResult((NewsContentResult) response);
        } else if (ClassifySearchNewsLogic.class.getName().equalsIgnoreCase(name)) {
            mView.handleChannelAllContentsResult((NewsContentResult) response);
        }
    }

    @Override
    public void requestChannelAllContents(GetChannelAllContentsParams params) {
        // TextUtils.isEmpty is true for null and for "", so both select a V2 or V3 logic according
        // to SiteConfig.isContentsV3Enabled(). Any non-empty channel id, such as "12", always uses
        // GetChannelAllContentsLogic.
        if (TextUtils.isEmpty(params.getChannelId())) {
            if (SiteConfig.isContentsV3Enabled()) {
                request(params, GetChannelAllContentsV3Logic.class);
            } else {
                request(params, GetChannelAllContentsV2Logic.class);
            }
        } else {
            request(params, GetChannelAllContentsLogic.class);
        }
    }


    @Override
    public void requestNewsListByType(ClassifySearchNewsParam param) {
        request(param, ClassifySearchNewsLogic.class);
    }

    @Override
    public void requestSearchVod(GetChannelAllContentsParams param) {
        // Unlike the media search, this sends the full getMap() result rather than
        // getMapNotNull(). It reuses the channel-contents parameter type.
        RetrofitManager.getInstance().createService(NewsApiService.class).searchVodPrograms(param.getMap()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(context))
                .subscribe(new Observer<VodProgramListResult>() {
                    @Override
                    public void onNext(VodProgramListResult vodProgramListResult) {
                        mView.handleSearchVodResult(vodProgramListResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.handleError(false, null, 0, context.getString(R.string.network_request_error));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
}
