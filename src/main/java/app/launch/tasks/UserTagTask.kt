/*
 * Shows an interest-tag web page once, when the site config enables it and a hot-words request
 * returns at least one entry. shouldRun reads the SHOW_USER_TAG flag, which counts as true when
 * absent. showUserTagGuide clears the flag first, then fetches hot words on an IO thread and
 * handles the answer on the main thread. A non-empty list opens the web page through a headless
 * result fragment whose result ends the task with Skipped. An empty list or an error ends it with
 * Skipped at once. Only the list's emptiness is used; its contents are never read.
 */
package app.launch.tasks

import app.launcher.LoginLauncher
import activityresult.LoginResultFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.network.NewsApiService
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.dao.model.response.main.HotWordsBean
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.launch.task.TaskResult
import io.reactivex.schedulers.Schedulers
import launchtask.LaunchTask
import launchtask.awaitTaskResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer
import app.channel.RouteNavigator
import io.reactivex.disposables.Disposable

/**
 * 用户兴趣标签引导任务
 * 
 * 实现 LaunchTask 接口
 * 实现 getPriority() 方法 → 返回优先级 110
 * 实现 shouldRun(Context) 方法 → 检查配置和已执行状态
 * 实现 runTask(Context) 方法 → 启动用户兴趣标签引导页面
 * 实现 isBlocking() 方法 → 返回 false，不阻塞
 */
class UserTagTask : LaunchTask {
    
    override fun priority(): Int {
        return 110
    }
    
    override fun shouldRun(context: Context): Boolean {
        val userTagEnabled = SiteConfig.isUserTagEnabled()
        // A missing flag counts as true, so a fresh install runs the task whenever the feature is
        // enabled.
        return userTagEnabled && SpCache.getBooleanWithDefault(context, "SHOW_USER_TAG", true)
    }
    
    override suspend fun execute(context: Context): TaskResult {
        return awaitTaskResult { resume ->
            showUserTagGuide(context) { result ->
                resume(result)
            }
        }
    }
    
    override fun isBlocking(): Boolean {
        return false  // 不阻塞
    }
    
    /**
     * 显示用户兴趣标签引导页面
     * 
     * @param context 应用上下文
     * @param callback 结果回调
     */
    private fun showUserTagGuide(context: Context, callback: (TaskResult) -> Unit) {
        // The flag is cleared before the request, so a failed request or an empty list still keeps
        // the guide from running on the next launch.
        SpCache.putBoolean2(context, "SHOW_USER_TAG", false)
        
        NewsApiService::class.java.let { apiClass ->
            val apiService = RetrofitManager.getInstance().create(apiClass)
            apiService.getHotWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<HotWordsBean>> {
                    override fun onSubscribe(d: Disposable) {}
                    
                    override fun onNext(hotWordsBeans: List<HotWordsBean>) {
                        if (hotWordsBeans.isNotEmpty()) {
                            // The WebBean is carried in the bundle under web_bean to the /main/url
                            // screen.
                            var webBean = WebBean(4, "", "MediaConvergenceXinhua-qmtUserCenter#/pages/about/interest-selection?hideTopView=1")
                            var bundle: Bundle? = Bundle()
                            bundle!!.putParcelable("web_bean", webBean)
                            bundle.putBoolean("getHtmlTitle", true)
                            val meta = RouteNavigator.buildPostcardWithExtras("/main/url", null)
                            
                            val intent = Intent(context, meta.destination)
                            intent.putExtras(bundle)
                            val loginLauncher = LoginLauncher
                            val activity = context as FragmentActivity
                            if (activity != null) {
                                val fm = activity.supportFragmentManager
                                val loginFragment = LoginResultFragment()
                                intent.putExtra("GHOST_REQUEST_FLAG", true)
                                // This is the same request-code bump as in SelectFirstTask: each
                                // launch uses the next code.
                                loginLauncher.setRequestCode(loginLauncher.getRequestCode() + 1)
                                // Any result from the web screen ends the task with Skipped and
                                // removes the helper fragment.
                                loginFragment.launchForResult(loginLauncher.getRequestCode(), intent, null) { requestCode, data ->
                                    callback(TaskResult.Skipped)
                                    fm.beginTransaction().remove(loginFragment).commit()
                                }
                                fm.beginTransaction().add(loginFragment, LoginResultFragment::class.java.simpleName).commit()
                            }
                        } else {
                            callback(TaskResult.Skipped)
                        }
                    }
                    
                    override fun onError(e: Throwable) {
                        // A failed request skips the guide, and because the flag is already false
                        // it is not retried.
                        callback(TaskResult.Skipped)
                    }
                    
                    override fun onComplete() {}
                })
        }
    }
}
