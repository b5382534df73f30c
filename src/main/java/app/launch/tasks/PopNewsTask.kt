/*
 * Loads the popup-news JSON from the configured eject path and parses it on an IO thread. On the
 * main thread it posts one PopEvent holding the first item whose time window covers now. The event
 * holds null when the data is empty, nothing is active or the request fails. Both response paths
 * resume Skipped after posting, so startup never fails from this request.
 */
package app.launch.tasks

import android.content.Context
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.PopEvent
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
 * 推送弹窗资讯加载。
 */
class PopNewsTask : LaunchTask {

    override fun priority() = 2
    override fun isBlocking() = false

    override suspend fun execute(context: Context): TaskResult = awaitTaskResult { resume ->
        RetrofitManager.getInstance().create(NewsApiService::class.java)
            .getDynamicUrlResponse(AppThemeInstance.getInstance().ejectJsonPath)
            .map { response -> NewsResponseParser.parsePopNews(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PopNewsBean> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(bean: PopNewsBean) {
                    // Guards the !! in findActivePop, which assumes data is non-null.
                    if (bean.data == null || bean.data!!.isEmpty()) {
                        EventBus.getDefault().post(PopEvent(null))
                    } else {
                        val dataBean = findActivePop(bean)
                        EventBus.getDefault().post(PopEvent(dataBean))
                    }
                    resume(TaskResult.Skipped)
                }

                override fun onError(e: Throwable) {
                    EventBus.getDefault().post(PopEvent(null))
                    resume(TaskResult.Skipped)
                }

                override fun onComplete() {}
            })
    }

    /**
     * Skipped in the open market and when ejectJsonPath is null or empty, since a null path makes
     * the comparison with true false.
     */
    override fun shouldRun(context: Context): Boolean {
        return !AppThemeInstance.getInstance().isInOpenMarket(context)
                && AppThemeInstance.getInstance().ejectJsonPath?.isNotEmpty() == true
    }

    /**
     * 从弹窗资讯列表中查找在有效时间范围内的一条。
     */
    private fun findActivePop(bean: PopNewsBean): PopDataBean? {
        // Returns the earliest match in list order, with strict bounds: at now = 1500, items
        // spanning 1500 to 2000 or 1000 to 1500 are passed over, and a later item spanning 1000 to
        // 2000 wins.
        val now = System.currentTimeMillis()
        for (i in bean.data!!.indices) {
            if (bean.data!![i].startTime < now && bean.data!![i].endTime > now) {
                return bean.data!![i]
            }
        }
        return null
    }
}
