/*
 * Fetches a binding-dialog config from a fixed template URL and, when it is switched on with a
 * cover image, shows GuildBindingDialog over the activity. The task reports Skipped once the
 * dialog is dismissed, right away when the config is off, or when the request fails; it never
 * reports Success.
 */
package app.launch.tasks

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.response.user.BindRankModilarConfig
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.launch.task.TaskResult
import app.network.ApiService
import home.ui.GuildBindingDialog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import launchtask.LaunchTask
import launchtask.awaitTaskResult
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 街道公会绑定提示弹窗。
 */
class StreetGuildBindTask : LaunchTask {

    override fun priority() = 70
    override fun isBlocking() = false

    override suspend fun execute(context: Context): TaskResult = awaitTaskResult { resume ->
        RetrofitManager.getInstance().create(ApiService::class.java)
            .getTemplateJson("https://media.example/json/yw-template.json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BindRankModilarConfig> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(result: BindRankModilarConfig) {
                    // Both conditions are needed: enabled must equal exactly 1 and the cover image
                    // must be non-empty, otherwise no dialog is shown.
                    if (result.enabled == 1 && !TextUtils.isEmpty(result.coverLayerImage)) {
                        val dialog = GuildBindingDialog(context as Activity, result.coverLayerImage)
                        // The listener is set before show so resume fires on dismissal, and the
                        // cast requires an Activity context.
                        dialog.setOnDismissListener { resume(TaskResult.Skipped) }
                        dialog.show()
                    } else {
                        resume(TaskResult.Skipped)
                    }
                }

                override fun onError(e: Throwable) {
                    resume(TaskResult.Skipped)
                }

                override fun onComplete() {}
            })
    }

    /**
     * The stored flag defaults to true, so the dialog is offered until some code stores false;
     * this task only reads it.
     */
    override fun shouldRun(context: Context): Boolean {
        return SiteConfig.isStreetBindingEnabled()
                && SpCache.getBooleanWithDefault(context, "KEY_SHOW_BINDING_STREET_GUILD_DIALOG", true)
    }
}
