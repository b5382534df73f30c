/*
 * Fetches channel lists, article details and praise counts through Retrofit-built NewsApiService
 * calls, and maps an item's content type and list pattern to a label text. Each load* method
 * subscribes on the io scheduler, observes on the Android main thread, binds to the given
 * fragment's lifecycle through RxLifecycleUtils, and hands results to a Kotlin Function1 callback
 * that may be null. loadChannelList returns its Observable without subscribing, so it can be
 * composed elsewhere; loadChannelNews is the subscribing wrapper around it.
 */
package com.dravator.basic.dao.utils;

import androidx.fragment.app.Fragment;

import app.network.NewsApiService;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.IdsParam;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NewsFetcher {

    public static Observable<NewsContentResult> loadChannelList(String channelId) {
        // channelId is inserted into the path unencoded. Nothing is requested until subscription,
        // and the parse step runs on the thread that delivers the response.
        String dynamicUrl = String.format("https://www.news.example/json/channel/%s/list.json", channelId);
        return RetrofitManager.getInstance().create(NewsApiService.class).getDynamicPageAsync(dynamicUrl).map(NewsResponseParser::parse);
    }

    /**
     * Returns null when no label applies (an unhandled contentType or an excluded list pattern),
     * and "" only for contentType 2 when the site flag is on and the pattern is 3, so callers see
     * both null and "".
     */
    public static String getNewsTypeLabel(NewsItemBean newsItemBean) {
        String label = null;
        int contentType = newsItemBean.getContentType();
        int mListpattern = newsItemBean.getMListpattern();
        if (contentType == 2) {
            if (SiteConfig.isSiteFlagEnabled() && newsItemBean.getMListpattern() == 3) {
                label = "";
            } else {
                label = "图集";
            }
        } else if (contentType == 4 || contentType == 14) {
            // Empty branches leave label null for those patterns. Example: contentType 4 with
            // pattern 8 gives null, with pattern 3 gives "视频".
            if (mListpattern == 10 || mListpattern == 8 || mListpattern == 2 || mListpattern == 1) {

            } else {
                label = "视频";
            }
        } else if (contentType == 5 || contentType == 15) {
            if (mListpattern == 10 || mListpattern == 2 || mListpattern == 1) {

            } else {
                label = "音频";
            }
        } else if (contentType == 6) {
            // contentType 6 works the other way round: only the listed patterns get a label and
            // all others give null.
            if (mListpattern == 1 || mListpattern == 3 || mListpattern == 4) {
                label = "专题";
            }
        } else if (contentType == 53) {
            if (mListpattern == 10 || mListpattern == 2 || mListpattern == 5 || mListpattern == 6) {

            } else {
                // The default text is replaced by the live state when a live bean exists. Example:
                // contentType 53, pattern 3, live state 2 gives "直播中"; with no bean it stays "直播".
                label = "直播";
                LiveNewBean liveNewBean = newsItemBean.getNewLiveBean();
                if (liveNewBean != null) {
                    label = getLiveStateText(liveNewBean.getLiveState());
                }
            }
        } else if (contentType == 7) {
            if (mListpattern == 10 || mListpattern == 2 || mListpattern == 5 || mListpattern == 6) {

            } else {
                label = "直播";
                // contentType 7 reads getLiveBean().getState(), while 53 reads
                // getNewLiveBean().getLiveState(); both map through getLiveStateText.
                NewsLiveBean liveBean = newsItemBean.getLiveBean();
                if (liveBean != null) {
                    label = getLiveStateText(liveBean.getState());
                }
            }
        } else if (contentType == 8) {
            if (mListpattern == 10 || mListpattern == 2) {

            } else {
                label = "投票";
            }
        } else if (contentType == 9) {
            if (mListpattern == 10 || mListpattern == 2) {

            } else {
                label = "报名";
            }
        } else if (contentType == 10) {
            if (mListpattern == 10 || mListpattern == 2) {

            } else {
                label = "问卷";
            }
        }
        return label;
    }

    /**
     * Any state other than 1, 2 or 3, including 0 or negatives, falls back to "直播".
     */
    public static String getLiveStateText(int state) {
        switch (state) {
            case 1:
                return "预告";
            case 2:
                return "直播中";
            case 3:
                return "回放";
            default:
                return "直播";
        }
    }

    /**
     * 加载频道列表
     */
    public static void loadChannelNews(Fragment fragment, String channelId, Function1<NewsContentResult, Unit> callback) {
        // The callback runs on the main thread for each emitted result. On error it still gets a
        // new empty NewsContentResult, so a failed load reaches the caller as an empty result. The
        // Disposable is not kept, which leaves cancellation to the lifecycle binding.
        loadChannelList(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewOrFragmentLifecycle(null, fragment))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.invoke(new NewsContentResult());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewsContentResult result) {
                        if (callback != null) {
                            callback.invoke(result);
                        }
                    }

                });
    }

    /**
     * 加载新闻详情
     */
    public static void loadArticleDetail(Fragment fragment, NewsItemBean newsItemBean, Function1<NewsArticleBean, Void> callback) {
        // getArticleBean() must be non-null: its createtime, formatted as yyyy/MM/dd, and the item
        // id form the path before any request is made.
        String dynamicUrl = String.format("https://www.news.example/json/content/%s/%s.detailjson", DateUtils.formatDate(newsItemBean.getArticleBean().getCreatetime(), "yyyy/MM/dd"), newsItemBean.getId());
        RetrofitManager.getInstance().create(NewsApiService.class).getNewsArticleInfo(dynamicUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewOrFragmentLifecycle(null, fragment))
                .subscribe(new Observer<NewsArticleBean>() {
                    @Override
                    public void onComplete() {
                    }

                    // On error the callback is not called, so the caller receives nothing for a
                    // failed load.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsArticleBean t) {
                        if (callback != null) {
                            callback.invoke(t);
                        }
                    }
                });
    }

    /**
     * 加载新闻点赞数
     */
    public static void loadNewsByIds(Fragment fragment, List<NewsItemBean> datas, Function1<HashMap<String, String>, Void> callback) {
        // An empty list returns at once, with no request and no callback call.
        if (datas.isEmpty()) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!datas.isEmpty()) {
            for (NewsItemBean newsItemBean : datas) {
                stringBuilder.append(newsItemBean.getId()).append(",");
            }
        }
        // The loop leaves a trailing comma that substring removes, e.g. ids 12 and 34 give
        // "12,34," and then "12,34", which IdsParam.getMap() wraps.
        RetrofitManager.getInstance().create(NewsApiService.class).getPraiseCountByUser(new IdsParam(stringBuilder.substring(0, stringBuilder.length() - 1)).getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewOrFragmentLifecycle(null, fragment))
                .subscribe(new Observer<HashMap<String, String>>() {
                    @Override
                    public void onComplete() {

                    }

                    // Errors are dropped here too; the callback is called only from onNext.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HashMap<String, String> t) {
                        if (callback != null) {
                            callback.invoke(t);
                        }
                    }
                });
    }
}
