/*
 * Dispatches a received push to the first handler that accepts it: reporter connection, then XWM
 * RTC, then collaborative push types, else the default route. A special handler returns true only
 * when its flag or type matches, the context is an Activity and its ARouter service resolves. It
 * then posts the service call to the UI thread and returns without waiting. A false result passes
 * the push to the next handler.
 */
package app.router

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.dravator.basic.common.service.AliRtcService
import com.dravator.basic.common.service.CollaborativeService
import com.dravator.basic.common.service.PoliticsService
import com.dravator.basic.common.service.ReporterConnectService
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.dao.model.notification.PushBean
import com.dravator.basic.dao.model.notification.PushCustomBean
import com.dravator.basic.dao.utils.ContentParams
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.guide.UrlActivity
import app.state.UserManager
import app.channel.RouteNavigator

/**
 * 推送路由：按 [PushBean] 的 custom 类型分发。
 */
object PushRouter {

    fun routePush(context: Context, bean: PushBean?) {
        if (bean == null) return
        // A push without custom data is dropped with no navigation and no statistics.
        val custom = bean.custom ?: return

        if (routeReporterConnection(context, custom, bean.title)) return
        if (routeXwmRtc(context, custom)) return
        if (routeCollaborative(context, custom)) return

        routeDefault(context, bean)
    }

    fun routeReporterConnection(context: Context, custom: PushCustomBean, title: String): Boolean {
        if (!custom.isReporterConnection) return false
        // With a non-Activity context all three special handlers return false, so the push reaches
        // routeDefault.
        val activity = context as? Activity ?: return false
        val service = ARouter.getInstance().navigation(ReporterConnectService::class.java) ?: return false
        activity.runOnUiThread {
            service.connectReporter(activity, custom.id, custom.connectionId, custom.phone, title, false)
        }
        return true
    }

    fun routeXwmRtc(context: Context, custom: PushCustomBean): Boolean {
        if (!custom.isXWMRTCPush) return false
        val activity = context as? Activity ?: return false
        // The whole custom bean is passed on as JSON, not a single id.
        val mid = GsonUtils.toJson(custom)

        return if (SiteConfig.isFlagJ()) {
            // Under flag J a user without a phone number is not handled here, so the push moves on
            // to routeCollaborative and then routeDefault.
            if (UserManager.getInstance().phone.isNullOrEmpty()) return false
            val service = ARouter.getInstance().navigation(PoliticsService::class.java) ?: return false
            activity.runOnUiThread { service.openPolitics(activity, mid) }
            true
        } else {
            val service = ARouter.getInstance().navigation(AliRtcService::class.java) ?: return false
            activity.runOnUiThread { service.startCall(activity, mid) }
            true
        }
    }

    fun routeCollaborative(context: Context, custom: PushCustomBean): Boolean {
        val activity = context as? Activity ?: return false
        val id = GsonUtils.toJson(custom)
        // pushType is parsed as an integer; null, non-numeric or other values return false. The
        // check runs on pushType alone, whatever the RTC flags say.
        return when (custom.pushType?.toIntOrNull()) {
            301 -> {
                val service = ARouter.getInstance().navigation(CollaborativeService::class.java) ?: return false
                activity.runOnUiThread { service.switchMode(3) }
                true
            }
            302 -> {
                val service = ARouter.getInstance().navigation(CollaborativeService::class.java) ?: return false
                // Passes the full custom bean as JSON to openDocument.
                activity.runOnUiThread { service.openDocument(context, id) }
                true
            }
            else -> false
        }
    }

    fun routeDefault(context: Context, bean: PushBean) {
        // 对应的 H5 页面已打开时不再重复跳转
        if (bean.custom.contentType == 2001) {
            val activityList = ActivityUtils.getActivityList()
            if (activityList != null && activityList.isNotEmpty()) {
                for (activity in activityList) {
                    if (activity is UrlActivity) {
                        val url = activity.url
                        if (!TextUtils.isEmpty(url) && url!!.contains("cloud-ydsg-h5")) return
                    }
                }
            }
        }

        RouteNavigator.handlePush(context, bean)

        // The same parameter map, marked with operation type "2", is sent to both trackWeb and
        // trackPublish.
        val paramsWeb = ContentParams.pushParams(bean).apply {
            this["push_operation_type"] = "2"
        }
        AppStatisticUtils.getInstance().trackWeb(paramsWeb)
        AppStatisticUtils.getInstance().trackPublish(paramsWeb)
    }
}
