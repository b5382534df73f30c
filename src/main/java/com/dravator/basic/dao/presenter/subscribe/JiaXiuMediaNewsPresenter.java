/*
 * Calls UserApiService directly through RetrofitManager instead of request(), for follow, unfollow
 * and two news-list queries. Each call subscribes on the io scheduler, delivers on the Android
 * main thread and is bound to the view's lifecycle through RxLifecycleUtils. Follow and unfollow
 * update the local mediaFollowDao table only when the response reports success. News lists are
 * parsed by NewsResponseParser before they reach the view. Every stream error reaches the view as
 * handleError with an empty tag, code 0 and an empty message.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.MediaNewsByCodeParam;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.user.MediaFollowData;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.wrapper.subscribe.JiaXiuMediaNewsWrapper;

import java.util.HashMap;

import app.network.UserApiService;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class JiaXiuMediaNewsPresenter extends BasePresenter<JiaXiuMediaNewsWrapper.View> implements JiaXiuMediaNewsWrapper.Presenter {

    public JiaXiuMediaNewsPresenter(Context context, JiaXiuMediaNewsWrapper.View mView) {
        super(context, mView);
    }

    /**
     * The calls in this class do not go through this hook. Each observer's onError calls
     * mView.handleError itself.
     */
    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {

    }

    @Override
    public void requestAddSubscribe(final String mediaId) {
        // The observer below reads params again when it builds the statistics map, and it also
        // captures mediaId, so both must stay effectively final.
        FollowMediaParams params = new FollowMediaParams();
        params.setMediaId(mediaId);
        RetrofitManager.getInstance().create(UserApiService.class)
                .followMedia(params.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse resp) {
                        // A null or unsuccessful response leaves the local table and the view
                        // untouched and calls no error handler. On success, the insert runs on the
                        // main thread because observeOn moved delivery there, and it finishes
                        // before the view is told.
                        if (resp != null && resp.isSuccess()) {
                            AppDataBase.getInstance(context).mediaFollowDao().insert(new MediaFollowData(mediaId));
                            mView.handleAddSubscribe(mediaId);
                            HashMap<String, String> map = new HashMap<>();
                            // The tracked id is the same mediaId, read back from params.
                            map.put("id", params.getMediaId());
                            AppStatisticUtils.getInstance().trackFavorite(map);

                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.handleError(false, "", 0, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestAttentionNewsList(String code, int refreshType) {
        final MediaNewsByCodeParam param = new MediaNewsByCodeParam();
        param.setCode(code);
        // refreshType is sent unchanged as pageNum. This class keeps no page counter of its own,
        // so the caller decides which page to ask for.
        param.pageNum = refreshType;
        RetrofitManager.getInstance().create(UserApiService.class)
                .getAttentionNewsList(param.getMap())
                .subscribeOn(Schedulers.io())
                .map(NewsResponseParser::parseNewsContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsContentResult resp) {

                        if (resp != null && resp.isSuccess()) {
                            mView.handleNewsList(resp.getList());
                        } else {
                            // A null or failed result still calls handleNewsList, passing null, so
                            // the view must accept a null list.
                            mView.handleNewsList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.handleError(false, "", 0, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestDelSubscribe(final String mediaId) {
        FollowMediaParams params = new FollowMediaParams();
        params.setMediaId(mediaId);
        RetrofitManager.getInstance().create(UserApiService.class)
                .delFollowMedia(params.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse resp) {
                        if (resp != null && resp.isSuccess()) {
                            // Mirrors the follow path: the local row for mediaId is deleted only
                            // after the server reports success, and only then is the view told.
                            AppDataBase.getInstance(context).mediaFollowDao().deleteByMediaId(mediaId);
                            mView.handleDelSubscribe(mediaId);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.handleError(false, "", 0, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestMediaNewsByCode(String code, int refreshType) {
        // Uses the same pipeline as requestAttentionNewsList with the getMediaNewsByCode endpoint
        // instead. refreshType is again sent as pageNum, and a failed result again reaches the
        // view as a null list.
        final MediaNewsByCodeParam param = new MediaNewsByCodeParam();
        param.setCode(code);
        param.pageNum = refreshType;
        RetrofitManager.getInstance()
                .create(UserApiService.class)
                .getMediaNewsByCode(param.getMap())
                .subscribeOn(Schedulers.io())
                .map(NewsResponseParser::parseNewsContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsContentResult resp) {

                        if (resp != null && resp.isSuccess()) {
                            mView.handleNewsList(resp.getList());
                        } else {
                            mView.handleNewsList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.handleError(false, "", 0, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
