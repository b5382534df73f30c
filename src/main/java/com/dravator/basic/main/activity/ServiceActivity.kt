/*
 * Shows a full-screen list of services beneath a title bar. It is opened by route with an optional
 * news item. initData2 binds the views, injects newsItem from the launching intent and sets the
 * title. It then adds a list fragment into fl_content, picking the route from the market and site
 * checks and passing the title along. If a fragment already sits in fl_content, as after
 * recreation, no new one is added and only the title-bar hiding is applied again. The right button
 * closes the screen, and finish plays a close animation when the intent asked for one.
 */
package com.dravator.basic.main.activity

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.R
import app.channel.StatusBarUtils

@Route(path = "/main/activity/ServiceActivity")
open class ServiceActivity : BaseActivity<Nothing>() {
    //通过注解实现自动化依赖注入（ARouter中的各个Activity实现）
    @Autowired
    @JvmField
    var newsItem: NewsItemBean? = null
    /**
     * Read from the isAnimation extra in initData2, and false when that extra is absent.
     */
    @JvmField
    var animation = false
    lateinit var titleView: TextView
    lateinit var contentLayout: FrameLayout
    lateinit var rightButton: ImageButton
    @JvmField
    var fragment: Fragment? = null

    private fun bindViews(view: View) {
        titleView = view.findViewById(R.id.title_tv)
        contentLayout = view.findViewById(R.id.fl_content)
        rightButton = view.findViewById(R.id.right_btn)
    }

    override fun initData2() {
        // Views are looked up in floatView, so these lateinit fields exist only after this call
        // and must not be read earlier.
        bindViews(floatView)
        val titleLayout = findViewById<View>(R.id.ll_title_container)
        StatusBarUtils.fitStatusBarHeight(this, titleLayout)
        // Injection has to come before the title check below, because newsItem stays null until
        // the newsItemBean extra is copied in.
        ARouter.getInstance().inject(this)
        animation = intent.getBooleanExtra("isAnimation", false)

        val styleCardBean = newsItem
        // Falls back to the hot_services string when the item, its card or the card title is null
        // or empty.
        if (styleCardBean != null && styleCardBean.styleCardBean != null && !TextUtils.isEmpty(
                styleCardBean.styleCardBean.title
            )
        ) {
            titleView.text = styleCardBean.styleCardBean.title
        } else {
            titleView.text = resources.getString(R.string.hot_services)
        }

        rightButton.setOnClickListener(View.OnClickListener { view ->
            onRightClick(view)
        })
        StatusBarUtils.setup(this)
        // Finds a fragment the fragment manager restored, so recreation does not stack a second
        // list on top.
        fragment = supportFragmentManager.findFragmentById(R.id.fl_content)
        if (fragment == null) {
            // This default route is kept in an open market or when no site check matches. For
            // example, a DG site outside the open market gets DGServiceFragment and also hides the
            // title bar.
            var serviceListFragment = "/main/serviceListFragment"
            if (!AppThemeInstance.getInstance().isInOpenMarket(activity)) {
                if (SiteConfig.isHjSite()) {
                    serviceListFragment = "/main/HJServiceListFragment"
                } else if (SiteConfig.isSjSite()) {
                    serviceListFragment = "/main/SjServiceFragment"
                } else if (SiteConfig.isGovernmentSite()) {
                    serviceListFragment = "/main/GovernmentServiceFragment"
                } else if (SiteConfig.isDgSite()) {
                    titleLayout.visibility = View.GONE
                    serviceListFragment = "/main/DGServiceFragment"
                }
            }
            // Built after the title is set, because serviceTitle carries the text currently shown.
            fragment = ARouter.getInstance().build(serviceListFragment)
                .withString("tabName", "activity")
                .withBoolean("isDetaild", true)
                .withString("serviceTitle", titleView.text.toString())
                .navigation() as Fragment
            // Commits even if state was already saved, where a plain commit would throw
            // IllegalStateException.
            supportFragmentManager.beginTransaction().add(R.id.fl_content, fragment!!).commitAllowingStateLoss()
        } else if (!AppThemeInstance.getInstance().isInOpenMarket(activity) && !SiteConfig.isHjSite()
            && !SiteConfig.isSjSite() && !SiteConfig.isGovernmentSite() && SiteConfig.isDgSite()
        ) {
            titleLayout.visibility = View.GONE
        }
    }

    private fun onRightClick(view: View) {
        finish()
    }

    override fun finish() {
        super.finish()
        if (animation) {
            // Runs after super.finish so the exit transition applies, with no animation for the
            // screen beneath and activity_close for this one.
            overridePendingTransition(
                0,
                R.anim.activity_close
            )
        }
    }

    override fun isFullScreenStatus() = true

    override fun getLayoutId2(): Int {
        return R.layout.activity_service
    }
}
