/*
 * Pins a home-screen shortcut that shows a channel's name on a rounded red tile and reopens the
 * main route with that channel attached to the intent. createShortCut runs its checks in a fixed
 * order: a live activity, a non-null bean, the app-op status, and launcher pin support. A failure
 * in either of the last two shows the settings dialog. It then builds the icon, the intent and an
 * ID hashed from the two aliases and the package name; if that ID is already pinned, the shortcut
 * is updated in place, and otherwise a pin request is sent with a one-off broadcast callback. The
 * callback receiver and a 2-second probe share one main-thread handler and a one-element flag: the
 * receiver sets the flag and cancels the handler's pending work, while the probe shows the dialog
 * only if the flag is still unset and the activity still has focus.
 */
package com.dravator.basic.dao.utils

import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextPaint
import android.util.Log

import androidx.annotation.Keep
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.dravator.basic.common.utils.Md5Utils
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.dao.model.response.ChannelBean

import app.dialog.CommonDialog
import app.context.ContextStarter

@Keep
object ShortcutHelper {

    private const val TAG = "ShortcutHelper_Trace"
    /**
     * Suffix joined after the package name and before a per-call nanoTime token in
     * createSuccessCallback, so every request gets its own action string.
     */
    private const val ACTION_SHORTCUT_ADDED = ".ACTION_SHORTCUT_ADDED"
    /**
     * Single shared instance used to turn the bean into the JSON string extra.
     */
    private val gson = Gson()

    /**
     * secondaryBean only contributes its alias to the shortcut ID, so two shortcuts for the same
     * bean with different secondary aliases pin separately.
     */
    @JvmStatic
    fun createShortCut(
        activity: Activity?,
        bean: ChannelBean?,
        secondaryBean: ChannelBean? = null,
        isQuxianSelect: Boolean = false
    ) {
        Log.i(TAG, "=== 开始创建桌面快捷方式流程 ===")

        // A finishing or destroyed activity can neither show the dialog nor serve as the shortcut
        // context, so the flow stops before any work.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            Log.e(TAG, "异常中止：Activity无效")
            return
        }

        if (bean == null) {
            Log.e(TAG, "异常中止：ChannelBean 数据源为空")
            return
        }

        try {
            // Step 0: AppOps 穿透校验
            Log.i(TAG, "Step 0: 执行底层 AppOps 穿透校验")
            if (!isShortcutPermissionGranted(activity)) {
                Log.w(TAG, "AppOps 校验失败，引导设置")
                showPermissionDialog(activity)
                return
            }

            // Step 1: 检查系统支持
            Log.i(TAG, "Step 1: 检查系统支持情况")
            if (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
                Log.w(TAG, "系统不支持创建快捷方式")
                showPermissionDialog(activity)
                return
            }

            // Step 2: 生成自定义图标
            Log.i(TAG, "Step 2: 生成自定义图标")
            // A null name draws an empty label on the tile, and the short label below falls back
            // to an empty string too.
            val iconBitmap = createStyledTextIcon(
                text = bean.name,
                bgColor = Color.parseColor("#d91c18"),
                cornerRadius = 24f
            )
            val iconCompat = IconCompat.createWithBitmap(iconBitmap)

            // Step 3: 构建跳转（纯 ARouter 环境）
            Log.i(TAG, "Step 3: 构建 ARouter 目标 Intent")
            val postcard = ARouter.getInstance().build("/main/main")
            // Fills in the postcard's destination class from the route table; an unregistered
            // route leaves it null, which is caught by the next check.
            LogisticsCenter.completion(postcard)
            val targetActivityClass = postcard.destination

            if (targetActivityClass == null) {
                Log.e(TAG, "致命错误：ARouter 无法找到目标 Activity")
                ToastUtils2.showToast("组件初始化失败")
                return
            }

            val intent = Intent(activity, targetActivityClass).apply {
                action = Intent.ACTION_VIEW
                // NEW_TASK is needed because the launcher starts the intent outside any task of
                // this app; CLEAR_TOP drops any activities stacked above an existing instance of
                // the target.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("SHORTCUT_EXTRA_PARAM_IS_QUXIAN_SELECT", isQuxianSelect)
                // The channel travels as a JSON string because shortcut intent extras are
                // persisted and only simple value types survive.
                putExtra("SHORTCUT_EXTRA_PARAM_CHANNEL_DATA", gson.toJson(bean))
            }

            // Step 4: 创建快捷方式对象及唯一鉴定码（ID）
            Log.i(TAG, "Step 4: 构建 ShortcutInfoCompat")
            val alias = bean.alias ?: "null"
            // Example: alias "news" with no secondary bean gives
            // md5("news_ShortCut_Local_<package>"). A null primary alias becomes the literal text
            // "null", so all such beans share one ID.
            val secAlias = secondaryBean?.alias.let { if (it.isNullOrEmpty()) "ShortCut_Local" else it }
            val packageName = AppUtils.getAppPackageName()
            val shortcutId = Md5Utils.md5("${alias}_${secAlias}_$packageName")

            val shortcutInfo = ShortcutInfoCompat.Builder(activity, shortcutId)
                .setIcon(iconCompat)
                .setShortLabel(bean.name ?: "")
                .setIntent(intent)
                .build()

            // Step 4.5: 检查是否存在重复快捷方式（更新 vs 新增）
            Log.i(TAG, "Step 4.5: 检查重复性")
            val isPinnedAlreadyExist = try {
                // Only pinned shortcuts are searched, so a dynamic shortcut with the same ID does
                // not count as existing.
                ShortcutManagerCompat.getShortcuts(activity, ShortcutManagerCompat.FLAG_MATCH_PINNED).any {
                    it.id == shortcutId
                }
            } catch (e: Exception) {
                Log.w(TAG, "查询已固定快捷方式异常", e)
                // A failed query is treated as "not pinned", so the flow falls through to a fresh
                // pin request.
                false
            }

            if (isPinnedAlreadyExist) {
                Log.i(TAG, "==== 更新已有快捷方式 ====")
                // Updating replaces the icon, label and intent of the pinned shortcut in place;
                // the early return means no pin request or callback is set up.
                val success = ShortcutManagerCompat.updateShortcuts(activity, listOf(shortcutInfo))
                ToastUtils2.showToast(if (success) "更新成功" else "更新失败")
                return
            }

            // Step 5: 发起新建请求（成功回调挂载）与静默兜底探测
            Log.i(TAG, "==== 发起新建请求 ====")

            val uiHandler = Handler(Looper.getMainLooper())
            // A one-element array acts as a mutable box shared by the receiver and the delayed
            // probe; both run on the main thread.
            val hasReceivedCallback = booleanArrayOf(false)

            val intentSender = createSuccessCallback(activity, uiHandler, hasReceivedCallback).intentSender

            // A true result only means the request reached the launcher, not that the user
            // accepted it, which is why the timed probe follows.
            val requestSuccess = ShortcutManagerCompat.requestPinShortcut(activity, shortcutInfo, intentSender)
            if (!requestSuccess) {
                showPermissionDialog(activity)
            } else {
                // 2 秒后仍未收到成功回调且界面仍有焦点，视为被系统静默拦截
                uiHandler.postDelayed({
                    // If a system confirmation dialog appeared, the activity has lost window focus
                    // and the probe stays quiet; keeping focus with no callback is read as a
                    // silent block.
                    if (!activity.isFinishing && !activity.isDestroyed && !hasReceivedCallback[0] && activity.hasWindowFocus()) {
                        Log.w(TAG, "探测确诊：系统静默拦截")
                        showPermissionDialog(activity)
                    }
                }, 2000L)
            }

        } catch (e: Exception) {
            Log.e(TAG, "快捷方式操作异常", e)
            ToastUtils2.showToast("操作失败")
        }
    }

    /**
     * 组装创建桌面快链的最后一步回调
     */
    private fun createSuccessCallback(activity: Activity, handler: Handler, hasReceivedCallback: BooleanArray): PendingIntent {
        // Package name plus suffix keeps the action unique to this app, and a per-call token keeps
        // each request's callback apart; setPackage limits delivery to it.
        val broadcastAction = activity.packageName + ACTION_SHORTCUT_ADDED + "." + System.nanoTime()
        // setPackage makes the broadcast explicit to this app, so the receiver registered below is
        // its only target.
        val intent = Intent(broadcastAction).setPackage(activity.packageName)

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, broadcastIntent: Intent) {
                // Compares against this call's unique action, so a broadcast meant for an earlier
                // request is ignored.
                if (broadcastAction == broadcastIntent.action) {
                    hasReceivedCallback[0] = true
                    ToastUtils2.showToast("创建成功")
                    try {
                        // Whichever of this line and the 30-second timer runs second finds the
                        // receiver already gone; the empty catch absorbs that error.
                        context.applicationContext.unregisterReceiver(this)
                        // 已拿到回调，同时清掉挂在 handler 上的探测
                        handler.removeCallbacksAndMessages(null)
                    } catch (e: Exception) {}
                }
            }
        }

        val filter = IntentFilter(broadcastAction)
        // From API 33 on, runtime registration needs an explicit export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            activity.applicationContext.registerReceiver(receiver, filter)
        }

        // 延时注销防泄漏
        handler.postDelayed({
            try {
                activity.applicationContext.unregisterReceiver(receiver)
            } catch (e: Exception) {}
        }, 30_000L)

        // From API 31 on, a PendingIntent must state its mutability explicitly, so each branch
        // sets one of the two flags.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        }
        // Request code 0 with a per-call action gives each call its own PendingIntent, so one pin
        // callback reaches only its own receiver.
        return PendingIntent.getBroadcast(activity, 0, intent, flag)
    }

    /**
     * 反射查询 AppOps 拦截状态
     */
    private fun isShortcutPermissionGranted(context: Context): Boolean {
        try {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val op = 10017
            val uid = context.applicationInfo.uid
            val packageName = context.packageName

            // Looks up the integer-op overload of checkOpNoThrow by reflection and calls it with
            // this app's uid and package name.
            val checkOpNoThrowMethod = appOps.javaClass.getMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
            val mode = checkOpNoThrowMethod.invoke(appOps, op, uid, packageName) as Int
            // Only MODE_ALLOWED passes; any other mode returned (ignored, errored, default) sends
            // the caller to the settings dialog.
            return mode == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            // 无法查询时视为已授权，交由后续流程判断
            return true
        }
    }

    fun openAppSetting(context: Context) {
        try {
            ContextStarter(context).start()
        } catch (e: Exception) {
            // 回退到标准管理页
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package URI selects this app's own details page; NEW_TASK lets a
                // non-activity context start it.
                data = Uri.parse("package:${context.packageName}")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Confirming goes through PermissionDialogListener to openAppSetting; cancelling just closes
     * the dialog with nothing else done.
     */
    private fun showPermissionDialog(activity: Activity) {
        CommonDialog.CommonDialogBuilder(activity)
            .setTitle("快捷方式未开启")
            .setContent("请在系统设置中开启“桌面快捷方式”权限，以便正常使用该功能。")
            .setCancelText("取消")
            .setConfirmText("前往设置")
            .setListener(PermissionDialogListener(activity))
            .build()
            .show()
    }

    /**
     * 生成带背景色和圆角的文字图标
     */
    @JvmStatic
    @JvmOverloads
    fun createStyledTextIcon(
        text: String?,
        bgColor: Int,
        cornerRadius: Float,
        size: Int = 192
    ): Bitmap {
        val safeText = text ?: ""
        // Example with the default size 192: the bitmap is 192×192, and the text starts at 48px
        // and may use at most 153.6px of width.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 绘制背景
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = bgColor
            style = Paint.Style.FILL
        }
        val rect = RectF(0f, 0f, size.toFloat(), size.toFloat())
        // Corners outside the rounded rect stay transparent because an ARGB_8888 bitmap starts
        // fully clear.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint)

        // 绘制文字
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = size * 0.25f
            typeface = Typeface.DEFAULT
            textAlign = Paint.Align.CENTER
        }

        // 自适应字号
        val maxTextWidth = size * 0.8f
        val textWidth = textPaint.measureText(safeText)
        if (textWidth > maxTextWidth) {
            // Scales the size by the overflow ratio: a 200px-wide label at 48px becomes 48 × 153.6
            // / 200 ≈ 36.9px, so the width shrinks to about the limit. Short text is never
            // enlarged.
            textPaint.textSize = textPaint.textSize * (maxTextWidth / textWidth)
        }

        val metrics = textPaint.fontMetrics
        // Ascent is negative, so this moves the baseline below the centre. With an ascent of -44
        // and a descent of 12, 96 - (-32 / 2) = 112, which centres the glyph box vertically.
        val baseLineY = size / 2f - (metrics.ascent + metrics.descent) / 2f
        canvas.drawText(safeText, size / 2f, baseLineY, textPaint)

        return bitmap
    }
}
