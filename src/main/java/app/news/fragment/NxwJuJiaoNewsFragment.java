/*
 * Before each news page reaches the parent's list handling, fetches the items of the channel
 * "nxwleadernews" and puts up to ten of them at the front of the page. The fetch runs on an IO
 * thread and is delivered on the main thread, bound to this fragment's lifecycle. Both success and
 * error end in mergeTopNews, so the parent always receives the page, with the fetched items only
 * when the fetch succeeded.
 */
package app.news.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.NewsFetcher;
import com.dravator.basic.dao.utils.RxLifecycleUtils;

import io.reactivex.Observer;

import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function1;

@Route(path = "/news/fragment/NxwJuJiaoNewsFragment")
public class NxwJuJiaoNewsFragment extends FirstNewsFragment {
    @Override
    public void handleNewsList(List<NewsItemBean> result) {
        // The parent handling is deferred until the extra fetch returns; handleNewsList itself
        // returns at once.
        subscribeLatestNews((leadNews) -> {
            return this.mergeTopNews(result, leadNews);
        });
    }

    public final void subscribeLatestNews(Function1<List<NewsItemBean>, Object> callback) {
        NewsFetcher.loadChannelList("nxwleadernews").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(null, this)).subscribe(new Observer<NewsContentResult>() {
            @Override
            public void onError(Throwable ex) {
                // A failed fetch passes null, so mergeTopNews forwards the page with nothing
                // added.
                callback.invoke(null);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(NewsContentResult result) {
                // The list from each emitted result goes to the callback; a null list is handled
                // in mergeTopNews like a failure.
                callback.invoke(result.getList());
            }
        });
    }

    public final Object mergeTopNews(List<NewsItemBean> list, List<NewsItemBean> topList) {
        if (topList != null && topList.size() > 0) {
            // Mutates the incoming list in place and keeps the order of the fetched items. For
            // example, 15 fetched items put items 0 to 9 ahead of the page; 3 fetched items put
            // all 3 ahead.
            list.addAll(0, topList.subList(0, Math.min(topList.size(), 10)));
        }
        super.handleNewsList(list);
        // The return value exists only to satisfy Function1 and is always null.
        return null;
    }

}
