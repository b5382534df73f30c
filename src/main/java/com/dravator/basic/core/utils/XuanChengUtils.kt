/*
 * Wraps XuanChengService calls looked up through ARouter and runs a delayed login check on the
 * main thread. navigateWithOrder takes codeType and orderNum from JSON, defaulting each to an
 * empty string, and adds the current user id; openServiceWithParam passes any object straight
 * through. scheduleCheck, when AppEnvUtils enables it, replaces any pending check with one that
 * fires after an interval chosen from the app name. The check routes to a login screen only if a
 * particular activity is present.
 */
package com.dravator.basic.core.utils

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.dravator.basic.common.R
import com.dravator.basic.common.service.XuanChengService
import com.dravator.basic.dao.utils.AppEnvUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.channel.RouteNavigator
import app.state.UserManager

object XuanChengUtils {
    /**
     * SupervisorJob keeps one failed check from cancelling the scope, and Dispatchers.Main runs
     * checks on the UI thread where the activity list is read.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // 携带 codeType、用户 ID 和 orderNum 调用服务打开页面
    fun navigateWithOrder(context: Context, json: JSONObject?) {
        // A null JSON object or a missing key yields an empty string.
        val codeType = if (json?.has("codeType") == true) json.optString("codeType") else ""
        val mid = UserManager.getInstance().userId
        val orderNum = if (json?.has("orderNum") == true) json.optString("orderNum") else ""

        val xuanchengService = ARouter.getInstance()
            .navigation(XuanChengService::class.java)
        // If the service lookup gives null, the call is skipped silently.
        xuanchengService?.openXuanchengArticle(context, codeType, mid, orderNum)
    }

    private var scheduledCheckJob: Job? = null

    // 检查用户信息的方法
    private fun checkUserLogin() {
        // Walks every tracked activity and stops at the first matching class name, so each check
        // navigates at most once.
        val dataList = ActivityUtils.getActivityList()
        if (dataList.isNotEmpty()) {
            val iterator = dataList.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                val className = activity.localClassName
                if (className == "hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity") {
                    RouteNavigator.navigateTo("/me/CHECK_USER_LOGIN")
                    return
                }
            }
        }
    }

    // 获取检测时机
    private fun getCheckInterval(context: Context): Long {
        val appName = context.getString(R.string.app_name)
        // The matching app name gives 5 minutes (300,000 ms); any other name gives 24 hours
        // (86,400,000 ms).
        return if (appName == "我的宣城测试") 5 * 60 * 1000L else 24 * 60 * 60 * 1000L
    }

    fun scheduleCheck(context: Context) {
        if (!AppEnvUtils.isLoginCheckEnabled()) {
            return
        }
        // Cancelling first means repeated calls restart the timer instead of stacking checks.
        scheduledCheckJob?.cancel()
        val dataTime = getCheckInterval(context)
        scheduledCheckJob = scope.launch {
            delay(dataTime)
            checkUserLogin()
        }
    }

    // 携带参数调用服务
    fun openServiceWithParam(context: Context, param: Any?) {
        val xuanchengService = ARouter.getInstance().navigation(XuanChengService::class.java)
        // A null service skips the call; param is passed on unchanged, null included.
        xuanchengService?.openXuanchengWithData(context, param)
    }
}
