package app.channel;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;

import java.util.HashMap;
import java.util.List;

import app.network.NewsApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads the counts (praise, comment, collect, share, visit) of listed news from the server, in one
 * batch call: the item ids go comma-separated in the "ids" field. The callback runs on the main
 * thread with the result; on failure, or for an empty list, it is not called.
 */
public class HistoryRecorder {

    public static void loadNewsProperties(List<NewsItemBean> items, Function1<NewsPropertiesResult, Unit> callback) {
        if (items == null || items.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (NewsItemBean item : items) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(item.getId());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", ids.toString());
        RetrofitManager.getInstance().create(NewsApiService.class)
                .getStatisticsCountBatch(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::invoke, Throwable::printStackTrace);
    }

    /** Adds item to the reading history (newest first). */
    public static void record(NewsItemBean item) {
        com.dravator.basic.dao.utils.ReadRecordCache.getInstance().addRecord(item);
    }

    public static void add(NewsItemBean item) {
        record(item);
    }

    // Other names the lists use for loadNewsProperties.
    public static void record(List<NewsItemBean> items, Function1<NewsPropertiesResult, Unit> callback) {
        loadNewsProperties(items, callback);
    }

    public static void requestProperties(List<NewsItemBean> items, Function1<NewsPropertiesResult, Unit> callback) {
        loadNewsProperties(items, callback);
    }

    public static void requestNewsProperties(List<NewsItemBean> items, Function1<NewsPropertiesResult, Unit> callback) {
        loadNewsProperties(items, callback);
    }
}
