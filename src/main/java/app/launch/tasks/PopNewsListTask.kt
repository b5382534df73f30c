/*
 * Loads the floating-news JSON from the configured path and parses it on an IO thread. On the main
 * thread it then posts a FloatEvent carrying the first currently active item and the list of all
 * active items. Empty data and errors post FloatEvent(null, null) instead, and both response paths
 * resume Skipped, so the request never fails startup.
 */
package app.launch.tasks

import android.content.Context
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.FloatEvent
import com.dravator.basic.dao.model.response.news.PopDataBean
import com.dravator.basic.dao.model.response.news.PopNewsBean
import com.dravator.basic.dao.utils.NewsResponseParser
import com.dravator.basic.main.launch.task.TaskResult
import app.network.NewsApiService
import org.greenrobot.eventbus.EventBus
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import launchtask.LaunchTask
import launchtask.awaitTaskResult
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 悬浮窗/弹窗资讯数据列表加载。
 */
class PopNewsListTask : LaunchTask {

    override fun priority() = 1
    override fun isBlocking() = false

    override suspend fun execute(context: Context): TaskResult = awaitTaskResult { resume ->
        RetrofitManager.getInstance().create(NewsApiService::class.java)
            .getDynamicUrlResponse(AppThemeInstance.getInstance().floatJsonPath)
            .map { response -> NewsResponseParser.parsePopNews(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PopNewsBean> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(bean: PopNewsBean) {
                    // Data that is present but has no active item yields FloatEvent(null,
                    // emptyList), which differs from the (null, null) posted here.
                    if (bean.data == null || bean.data!!.isEmpty()) {
                        EventBus.getDefault().post(FloatEvent(null, null))
                    } else {
                        val list = filterActivePops(bean)
                        EventBus.getDefault().post(
                            FloatEvent(list.firstOrNull(), list)
                        )
                    }
                    resume(TaskResult.Skipped)
                }

                override fun onError(e: Throwable) {
                    EventBus.getDefault().post(FloatEvent(null, null))
                    resume(TaskResult.Skipped)
                }

                override fun onComplete() {}
            })
    }

    /**
     * A null floatJsonPath gives null from ?.isNotEmpty(), which is not == true, so the task is
     * skipped just as for an empty path.
     */
    override fun shouldRun(context: Context): Boolean {
        return !AppThemeInstance.getInstance().isInOpenMarket(context)
                && AppThemeInstance.getInstance().floatJsonPath?.isNotEmpty() == true
    }

    /**
     * 过滤在有效时间范围内的悬浮资讯。
     */
    private fun filterActivePops(bean: PopNewsBean): List<PopDataBean> {
        // Keeps items whose window strictly contains now, in list order: with now = 1500, an item
        // from 1000 to 2000 is kept, while one starting at exactly 1500 or ending at 1500 is
        // dropped.
        if (bean.data.isNullOrEmpty()) return ArrayList()
        val tempList = ArrayList<PopDataBean>()
        val nowTime = System.currentTimeMillis()
        for (i in bean.data!!.indices) {
            if (bean.data!![i].startTime < nowTime && bean.data!![i].endTime > nowTime) {
                tempList.add(bean.data!![i])
            }
        }
        return tempList
    }
}
