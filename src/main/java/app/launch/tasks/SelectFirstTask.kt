/*
 * Decides whether to show the home-page selection screen and, when it runs, opens that screen
 * through a headless result fragment and waits for it to close. shouldRun delegates to
 * needsFirstSelect, and execute suspends until showSelectFirstPage's callback passes a result to
 * resume. showSelectFirstPage writes the per-version flag that needsFirstSelect reads, so after
 * one run the check fails for that version name.
 */
package app.launch.tasks

import app.launcher.LoginLauncher
import activityresult.LoginResultFragment
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.dravator.basic.common.utils.AppContextUtils
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.main.launch.task.TaskResult
import launchtask.LaunchTask
import launchtask.awaitTaskResult
import app.channel.RouteNavigator

/**
 * 选择首页页面任务
 * 
 * 实现 LaunchTask 接口
 * 重写 getPriority() 方法 → 返回优先级 109
 * 重写 shouldRun(Context) 方法 → 检查配置、版本和已执行状态
 * 重写 runTask(Context) 方法 → 启动选择首页页面
 * 重写 isBlocking() 方法 → 返回 false
 */
class SelectFirstTask : LaunchTask {
    
    override fun priority(): Int {
        return 109
    }
    
    override fun shouldRun(context: Context): Boolean {
        return needsFirstSelect(context)
    }
    
    override suspend fun execute(context: Context): TaskResult {
        return awaitTaskResult { resume ->
            showSelectFirstPage(context) { result ->
                resume(result)
            }
        }
    }
    
    override fun isBlocking(): Boolean {
        return false  // 不阻塞
    }
    
    /**
     * 检查是否需要显示首次选择页面
     * 
     * @param context 应用上下文
     * @return true 表示需要显示选择页面，false 表示不需要显示
     */
    fun needsFirstSelect(context: Context): Boolean {
        // All three must hold: the feature is on, no flag is stored for this version, and
        // isInOpenMarket returns false. The key ends with the version name; version 3.2.0 gives
        // SHOW_FIRST_SELECT_PAGE3.2.0, so an upgrade makes the page eligible again.
        return AppFeatureConfig.shouldShowDefaultHomePage() &&
                !SpCache.getBoolean(context, "SHOW_FIRST_SELECT_PAGE" + AppContextUtils.getAppVersionName(context)) &&
                !AppThemeInstance.getInstance().isInOpenMarket(context)
    }
    
    /**
     * 显示首次选择页面并设置结果回调
     * 
     * @param context 应用上下文
     * @param callback 结果回调
     */
    private fun showSelectFirstPage(context: Context, callback: (TaskResult) -> Unit) {
        // The flag is stored before the page opens, so a failed or abandoned launch still counts
        // as shown for this version.
        SpCache.putBoolean2(context, "SHOW_FIRST_SELECT_PAGE" + AppContextUtils.getAppVersionName(context), true)
        SpCache.putInt2(context, "selectFragmentType", AppFeatureConfig.getSelectHomePageDefaultIndex())
        
        val meta = RouteNavigator.buildPostcardWithExtras("/main/SelectFirstActivity", null)
        
        val intent = Intent(context, meta.destination)
        val loginLauncher = LoginLauncher
        // The context must be a FragmentActivity; any other context makes this cast throw.
        val fm = (context as FragmentActivity).supportFragmentManager
        val loginFragment = LoginResultFragment()
        intent.putExtra("GHOST_REQUEST_FLAG", true)
        // Bumps the shared counter so this launch uses the next request code.
        loginLauncher.setRequestCode(loginLauncher.getRequestCode() + 1)
        // Whatever the screen returns, the task reports Skipped and detaches the helper fragment.
        loginFragment.launchForResult(loginLauncher.getRequestCode(), intent, null) { requestCode, data ->
            callback(TaskResult.Skipped)
            fm.beginTransaction().remove(loginFragment).commit()
        }
        fm.beginTransaction().add(loginFragment, LoginResultFragment::class.java.simpleName).commit()
    }
}
