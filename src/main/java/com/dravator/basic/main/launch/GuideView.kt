/*
 * Builds the first-run guide: it records the first install, inflates the guide layout and turns
 * each configured guide image address into a resource id named "nav" plus the file's base name.
 * Those ids feed a GuidePagerAdapter on the ViewPager, and a close button is added when the site
 * config allows it. All of this runs in the constructor, so the caller assigns onFinish
 * afterwards. The constructor context must be an Activity because it is cast to one for the
 * adapter.
 */
package com.dravator.basic.main.launch

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.adapter2.GuidePagerAdapter
import startup.AppInstallRecorder
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.common.utils.ResourceUtils
import app.channel.StatusBarUtils
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.R

/**
 * 引导页视图
 */
class GuideView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    /** 引导页关闭回调（点击关闭按钮 / 无引导页时均触发） */
    var onFinish: (() -> Unit)? = null

    init {
        setup()
    }

    private fun setup() {
        AppInstallRecorder.markFirstInstall(context)

        inflate(context, R.layout.activity_guide, this)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)!!
        // Throws if guidePageImg is null. mapNotNull drops any entry whose name can't be parsed or
        // whose id comes back 0; an id of 0 is treated as not found. For example, "img/guide1.png"
        // looks up "navguide1".
        val resIds = AppThemeInstance.getInstance().guidePageImg!!.mapNotNull {
            val name = extractPageName(it)
            val resId = ResourceUtils.getResourceId(context, "nav" + name).takeIf { id -> id != 0 }
            resId?.toInt()
        }
        if (resIds.isEmpty()) {
            // Posted rather than called directly, because setup runs inside the constructor when
            // onFinish is still null. The caller gets a chance to assign it before the posted
            // block runs.
            post { onFinish?.invoke() }
            return
        }
        val adapter = GuidePagerAdapter(context as Activity, resIds.toTypedArray())
        adapter.setOnFinishClickListener { onFinish?.invoke() }
        viewPager.adapter = adapter
        if (SiteConfig.isGuideClosable()) {
            addCloseButton()
        }
    }

    /** 取地址中最后的文件名部分（不含扩展名） */
    private fun extractPageName(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        // This takes the last '/' and the last '.'. For example, "img/guide1.png" gives start 4,
        // end 10 and name "guide1". With no '/', start is 0, so the result is null.
        val start = url.lastIndexOf('/') + 1
        val end = url.lastIndexOf('.')
        return if (start < 1 || end <= start || end > url.length) null
        else url.substring(start, end)
    }

    private fun addCloseButton() {
        val context = context
        val closeText = TextView(context).apply {
            text = "关闭"
            setTextColor(Color.WHITE)
            textSize = 14f
            setOnClickListener { onFinish?.invoke() }
            val paddingVertical = SizeUtils.dp2px(8f)
            val paddingHorizontal = SizeUtils.dp2px(10f)
            val paddingEnd = SizeUtils.dp2px(20f)
            setPadding(paddingEnd, paddingVertical, paddingEnd, paddingVertical)
            val drawable = GradientDrawable().apply {
                // All eight corner radii equal the 20dp padding, which rounds the ends of the
                // label into a pill shape.
                cornerRadii = FloatArray(8) { paddingEnd.toFloat() }
                setColor(ContextCompat.getColor(context, R.color.black_60))
            }
            background = drawable
        }
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.END or Gravity.TOP
            // Places the button below the status bar, plus a 10dp gap.
            topMargin = StatusBarUtils.getStatusBarHeight(context) + SizeUtils.dp2px(10f)
            rightMargin = SizeUtils.dp2px(20f)
        }
        addView(closeText, params)
    }

    companion object
}
