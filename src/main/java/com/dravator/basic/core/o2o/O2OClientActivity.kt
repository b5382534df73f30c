/*
 * Hosts a web client page opened through the router with a URL, optional page info and a judge
 * flag, and reports analytics around its lifecycle. Page statistics (visit id, page event, time
 * between resume and pause) run only when page info has a non-empty pageId. On every resume and
 * pause, scheduleLoad waits 100 ms and asks AnalyticsInfoManager for a target matching the URL.
 * Without a target it falls back to refreshActivity, which reports the page name or, lacking one,
 * the web title once the fragment delivers it.
 */
package com.dravator.basic.core.o2o

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.umeng.socialize.UMShareAPI
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.core.R
import com.dravator.basic.dao.utils.AnalyticsInfoManager
import com.dravator.basic.dao.utils.ContentParams
import com.dravator.client.ui.activity.AbsClientActivity
import com.dravator.client.ui.listener.OnReceiveWebTitleListener
import com.dravator.module_uar.bean.param.PageInfoBean
import app.client.ClientLinkFactory

@Route(path = "/core/activity/O2OClientActivity")
open class O2OClientActivity : AbsClientActivity(), OnReceiveWebTitleListener {

    @JvmField
    @Autowired(name = "KEY_O2O_URL")
    var o2oUrl: String? = null

    @JvmField
    @Autowired(name = "page_info")
    var pageInfo: PageInfoBean? = null

    /**
     * Set on resume only for pages with a pageId; onPause subtracts it to get visible time, e.g.
     * resumed at 10,000 ms and paused at 13,500 ms reports 3,500 ms.
     */
    private var resumeTimeMillis: Long = 0

    @JvmField
    @Autowired(name = "KEY_JUDGE")
    var judge: Boolean = true

    private var title: String? = null
    /**
     * Becomes true once refreshActivity finds no page name, so that a web title arriving later
     * triggers the report.
     */
    private var titlePending = false

    override fun getUrl(): String? {
        return o2oUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate, because the base setup reads getUrl and
        // addClientFragment reads o2oUrl and judge.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        // Runs 100 ms after creation; if the title bar view is null, nothing is posted and these
        // statistics are not tracked.
        flTitleBar?.postDelayed({ trackPageStatistics() }, 100)
    }

    private fun trackPageStatistics() {
        val pageInfoBean = pageInfo ?: return
        if (!TextUtils.isEmpty(pageInfoBean.pageId)) {
            AppStatisticUtils.getInstance().addVisitNewsId(pageInfoBean.pageId)
            AppStatisticUtils.getInstance().trackPageEvent(this, this, ContentParams.pageInfoParams(pageInfoBean))

            val pageInfoParams = ContentParams.pageInfoParams(pageInfoBean)
            AppStatisticUtils.getInstance().trackLogin(pageInfoParams)
            AppStatisticUtils.getInstance().trackPageStart(this, this, pageInfoParams)
        }
    }

    override fun onPause() {
        super.onPause()
        val pageInfoBean = pageInfo
        if (pageInfoBean != null && !TextUtils.isEmpty(pageInfoBean.pageId)) {
            AppStatisticUtils.getInstance().trackPageDuration(System.currentTimeMillis() - resumeTimeMillis, ContentParams.pageInfoParams(pageInfoBean))
        }
        // The same delayed lookup as on resume runs here with isResumed false.
        scheduleLoad(false)
    }

    override fun onResume() {
        super.onResume()
        val pageInfoBean = pageInfo
        if (pageInfoBean != null && !TextUtils.isEmpty(pageInfoBean.pageId)) {
            resumeTimeMillis = System.currentTimeMillis()
            AppStatisticUtils.getInstance().trackLogin(ContentParams.pageInfoParams(pageInfoBean))
        }
        scheduleLoad(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        val pageInfoBean = pageInfo
        if (pageInfoBean != null && !TextUtils.isEmpty(pageInfoBean.pageId)) {
            AppStatisticUtils.getInstance().removeVisitNewsId(pageInfoBean.pageId)
        }
    }

    override fun addClientFragment() {
        // The fragment, not this activity, loads the URL; judge is passed through unchanged.
        val fragment = ClientLinkFactory.newInstance(o2oUrl, judge)
        fragment.setOnReceiveWebTitleListener(object : OnReceiveWebTitleListener {
            override fun onReceiveTitle(title: String?) {
                this@O2OClientActivity.title = title
                // Reports only when there is no page name, the title is non-empty and
                // refreshActivity has already run once without a name, so a title arriving before
                // that is just stored.
                if (isNoPageTitle() && !TextUtils.isEmpty(this@O2OClientActivity.title) && titlePending) {
                    refreshActivity(true)
                }
            }
        })
        add(fragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for the share SDK are forwarded before the fragment sees them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        val f = fragment
        // Only a fragment of the ClientLinkFactory type receives the result.
        if (f is ClientLinkFactory) {
            f.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setTitleBar() {
        super.setTitleBar()
        ivBack?.let {
            it.setImageResource(R.drawable.ic_left_back_black)
            // The unit is 5 dp in pixels, so the left padding is twice the other sides, e.g. 10 dp
            // left and 5 dp elsewhere.
            val dp10 = SizeUtils.dp2px(5f)
            it.setPadding(dp10 * 2, dp10, dp10, dp10)
        }
    }

    open fun isNoPageTitle(): Boolean {
        // Open for subclasses; a null pageInfo or an empty pageName counts as having no page
        // title.
        return pageInfo == null || TextUtils.isEmpty(pageInfo?.pageName)
    }

    /**
     * The page name takes priority over the web title; with neither, only titlePending is set and
     * nothing is reported until onReceiveTitle calls back.
     */
    private fun refreshActivity(isResumed: Boolean) {
        val pageName = pageInfo

        if (pageName != null && !TextUtils.isEmpty(pageName.pageName)) {
            val targetName = pageName.pageName
            AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady(targetName, isResumed)
        } else {
            titlePending = true
            val targetName = title
            if (!TextUtils.isEmpty(targetName)) {
                AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady(targetName, isResumed)
            }
        }
    }

    open fun scheduleLoad(isResumed: Boolean) {
        // Each call posts a new runnable on the main looper, and earlier ones are not cancelled.
        Handler(mainLooper).postDelayed({
            val url = o2oUrl
            if (!TextUtils.isEmpty(url)) {
                // A non-null lookup result is applied directly; null falls back to the name or
                // title report.
                AnalyticsInfoManager.getInstance().findTargetAsync(url) { written ->
                    if (written == null) {
                        refreshActivity(isResumed)
                    } else {
                        AnalyticsInfoManager.getInstance().applyTarget(written, isResumed)
                    }
                }
            } else {
                refreshActivity(isResumed)
            }
        }, 100)
    }

}
