/*
 * Presenter for a news list that does two things: sends an advance request for a live item, and
 * merges a short recommended-live card into a news list the caller already holds. Both requests
 * subscribe on io, observe on the main thread and are composed with
 * RxLifecycleUtils.bindViewOrFragmentLifecycle using the stored fragment. requestLiveListByState
 * changes the caller's NewsContentResult list in place before handing it back with the index where
 * the card was inserted.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.params.live.DoAdvanceNewParams;
import com.dravator.basic.dao.model.response.live.DoAdvanceNewResult;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.wrapper.news.STNewsListFragmentWrapper;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import app.network.NewsApiService;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class STNewsListFragmentPresenter extends BasePresenter<STNewsListFragmentWrapper.View> implements STNewsListFragmentWrapper.Presenter {

    /**
     * Used only to bind request lifecycles alongside the view.
     */
    private Fragment fragment;

    public STNewsListFragmentPresenter(Context context, STNewsListFragmentWrapper.View view, Fragment fragment) {
        super(context, view);
        this.fragment = fragment;
    }


    @Override
    public void handleError(boolean isHidden, String method, int err, String message) {

    }

    /**
     * Sends liveId and type through DoAdvanceNewParams. The view is told only when the reply
     * status is 200, and pos and type are echoed back so the view can update that row.
     */
    @Override
    public void doAdvance(final String liveId, final int pos, final int type) {
        final DoAdvanceNewParams params = new DoAdvanceNewParams();
        params.setLiveId(liveId);
        params.setType(type);
        RetrofitManager.getInstance().createService(NewsApiService.class).doAdvanceNew(params.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewOrFragmentLifecycle(mView, fragment))
                .subscribe(new Observer<DoAdvanceNewResult>() {
                    @Override
                    public void onNext(DoAdvanceNewResult doAdvanceNewResult) {
                        // Compares the body's status field with HTTP_OK (200). Any other status is
                        // ignored without telling the view.
                        if (doAdvanceNewResult.status == HttpURLConnection.HTTP_OK) {
                            mView.handleDoAdvance(pos, type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed, and handleDoAdvance is not called.
                        e.printStackTrace();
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
    public void requestLiveListByState(NewsContentResult newsContentResult) {
        BaseParam params = new BaseParam();
        RetrofitManager.getInstance().createService(NewsApiService.class).getRecommendLiveList(params.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewOrFragmentLifecycle(mView, fragment))
                .subscribe(new Observer<NewsLiveContentResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed lookup also returns the news list unchanged with index 0.
                        mView.handleLiveResult(newsContentResult, 0);
                    }

                    @Override
                    public void onNext(NewsLiveContentResult liveContentResult) {
                        List<LiveNewBean> list = null;
                        int insertIndex = 0;
                        // The inline assignment sets list while the check runs. A null result, a
                        // null or empty list, or a status other than 200 all return the news list
                        // untouched with index 0.
                        if (liveContentResult == null || liveContentResult.getList() == null || (list = liveContentResult.getList()).size() <= 0 || liveContentResult.status != HttpURLConnection.HTTP_OK) {
                            mView.handleLiveResult(newsContentResult, insertIndex);
                            return;
                        }
                        // At most three live entries go into the card. subList(0, 3) is a view of
                        // the first three, not a copy.
                        if (list.size() > 3) {
                            list = list.subList(0, 3);
                        }
                        List<NewsItemBean> newsItemBeans = new ArrayList<>();
                        for (LiveNewBean liveNewBean : list) {
                            NewsItemBean newsItemBean = new NewsItemBean();
                            newsItemBean.setNewLiveBean(liveNewBean);
                            newsItemBeans.add(newsItemBean);
                        }

                        // All chosen live entries are wrapped into one NewsItemBean carrying a
                        // StyleCardBean, so the list gains a single item, not one per live entry.
                        NewsItemBean item = new NewsItemBean();
                        StyleCardBean styleCardBean = new StyleCardBean();
                        styleCardBean.setContentList(newsItemBeans);
                        item.setStyleCardBean(styleCardBean);

                        if (newsContentResult != null) {
                            List<NewsItemBean> resultItems = newsContentResult.getList();
                            if (resultItems != null) {
                                // Only the first two news items are checked, and each one of type
                                // 22 or 23 moves the insert point down by one. For types [22, 23,
                                // ...] the index is 2. For [22, 5] it is 1. For [5, 22] it is also
                                // 1, so the card lands between those two items.
                                int count = Math.min(2, resultItems.size());
                                for (int i = 0; i < count; i++) {
                                    NewsItemBean newsItemBean = resultItems.get(i);
                                    if (newsItemBean.getContentType() == 22 || newsItemBean.getContentType() == 23) {
                                        insertIndex += 1;
                                    }
                                }
                                // This inserts into the caller's own list, which must be mutable.
                                // When newsContentResult or its list is null, the card is built
                                // but not inserted, and the index stays 0.
                                resultItems.add(insertIndex, item);
                            }
                        }
                        // The content type is set after the insert. The list holds the same
                        // object, so the inserted item already carries 502 when the view reads it.
                        item.setContentType(502);
                        mView.handleLiveResult(newsContentResult, insertIndex);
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
