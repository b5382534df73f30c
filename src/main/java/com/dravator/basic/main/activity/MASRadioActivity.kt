/*
 * Opens a radio channel page. Route fields are first injected from the intent, and then either the
 * passed-in channel is shown at once or, when it is missing or virtual, the channel is fetched
 * over the network before its fragment is shown. The three loaders share one pattern: they work on
 * the io scheduler, show the loading state on subscribe, and deliver on the main thread. On
 * success each loader stores the result in channel, sets the title, and either opens a link or
 * shows the channel fragment. The JSON loader falls back to the code loader, while the id and code
 * loaders show an error page instead. openChannelFragment restyles the toolbar according to the
 * kind of fragment the router returns, and registers that fragment with PageStateTracker.
 */
package com.dravator.basic.main.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.network.ChannelApi
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.dao.model.params.main.ChannelInfoParams
import com.dravator.basic.dao.model.params.main.ChannelListParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.config.AppTheme
import com.dravator.basic.dao.utils.RxLifecycleUtils
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.R
import com.dravator.basic.main.fragment.UrlChannelFragment
import com.dravator.basic.main.fragment.UrlChannelOrdosBroadcastFragment
import app.link.LinkUtils
import app.main.ui.NewsFragmentMarker
import app.channel.StatusBarUtils
import io.reactivex.Observer
import tab.ChannelTab
import tracking.PageStateTracker
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shows a radio channel page; when no usable channel is passed in, the channel
 * is loaded by code or by id first.
 */
@Route(path = "/main/MasRadioActivity")
class MASRadioActivity : BaseActivity<Nothing>() {

    /**
     * The generated injector fills these four fields from the intent extras of the same names.
     * Each field stays null when its extra is absent.
     */
    @Autowired(name = "channel")
    @JvmField
    var channel: ChannelBean? = null

    @Autowired(name = "channelId")
    @JvmField
    var channelId: String? = null

    @Autowired(name = "channelCode")
    @JvmField
    var channelCode: String? = null

    @Autowired(name = "channelName")
    @JvmField
    var channelName: String? = null

    /**
     * These views are bound in bindViews at the start of initData2. Reading any of them earlier
     * throws, because they are lateinit.
     */
    lateinit var container: LinearLayout
    lateinit var appBarLayout: AppBarLayout
    lateinit var leftButton: ImageButton
    lateinit var rightButton: ImageButton
    lateinit var titleView: TextView
    lateinit var emptyLayout: EmptyLayout

    override fun getLayoutId2(): Int {
        return R.layout.activity_news
    }

    override fun initData2() {
        // Looks up every lateinit view inside floatView before any of the code below touches them.
        bindViews(floatView)
        // Injection must run before the channel checks below, because those checks read the fields
        // that injection fills from the intent.
        ARouter.getInstance().inject(this)

        StatusBarUtils.setTransparent(this)
        StatusBarUtils.fitStatusBarPadding(this, container)

        leftButton.visibility = View.VISIBLE
        leftButton.setImageResource(R.drawable.ic_left_back_black)
        leftButton.setOnClickListener { onBackClicked(it) }

        titleView.visibility = View.VISIBLE

        // A virtual channel is handled like a missing one. Only the passed name is shown, and the
        // full channel is fetched by code when channelCode is non-empty (for example, code "abc"
        // goes to loadChannelFromJson). Otherwise it is fetched by id, and channelId is passed on
        // as it is, even when it is null.
        if (channel == null || channel!!.isVirtual) {
            titleView.text = channelName
            if (!TextUtils.isEmpty(channelCode)) {
                loadChannelFromJson(this, channelCode)
            } else {
                loadChannelById(this, channelId)
            }
        } else {
            titleView.text = channel!!.name
            // The search button appears only on the two site kinds checked here, and only for this
            // one alias. openSearch depends on channel being non-null, which holds in this branch.
            if ((SiteConfig.isWenzhengSite() || SiteConfig.isWenzhengPartnerSite()) && TextUtils.equals(
                    channel!!.alias,
                    "jx_wenzhengbaike"
                )
            ) {
                rightButton.visibility = View.VISIBLE
                rightButton.setImageResource(R.drawable.gyqmp_ic_search)
                rightButton.setOnClickListener { openSearch(it) }
            }
            openChannelFragment(channel!!)
        }
    }

    override fun isFullScreenStatus(): Boolean {
        return true
    }

    /**
     * Shows the radio fragment for the channel and adapts the toolbar to the fragment's type.
     */
    private fun openChannelFragment(channelBean: ChannelBean) {
        // The index is set to -1 on the same object that goes into the bundle, and later into the
        // web fragment's arguments.
        channelBean.index = -1
        val bundle = Bundle()
        bundle.putInt("type", 2)
        bundle.putParcelable("channel", channelBean)

        // The router picks the concrete fragment class for this path, and the checks below branch
        // on that class. If the result is not a Fragment, the cast throws.
        val fragment = ARouter.getInstance().build("/rft/rftListenerRadioMASFragment")
            .with(bundle)
            .navigation() as Fragment

        switchFragment(R.id.fl_content, fragment)

        // For the two web fragment types, the toolbar is hidden and the status bar padding is
        // removed. The arguments ask for the HTML title, turn off the fragment's own back button,
        // and add a WebBean built from type 4, the channel name and its link URL.
        if (fragment is UrlChannelFragment || fragment is UrlChannelOrdosBroadcastFragment) {
            appBarLayout.visibility = View.GONE
            StatusBarUtils.clearStatusBarPadding(this, container)
            val arguments = fragment.arguments ?: Bundle()
            arguments.putBoolean("getHtmlTitle", true)
            arguments.putBoolean("SHOW_LEFT_BACK", false)
            arguments.putParcelable("channel", channelBean)
            arguments.putParcelable(
                "web_bean",
                WebBean(4, channelBean.name, channelBean.linkUrl)
            )
            fragment.arguments = arguments
        } else if (fragment is NewsFragmentMarker) {
            val themeColor = AppThemeInstance.getInstance().themeColor
            StatusBarUtils.setStatusBarColor(this, themeColor)
            StatusBarUtils.setStatusBarIconsLight(this)
            appBarLayout.findViewById<View>(R.id.toolbar)
                .setBackgroundColor(themeColor)
            titleView.setTextColor(
                ContextCompat.getColor(this, com.dravator.basic.core.R.color.white)
            )
            leftButton.setImageResource(R.drawable.ic_back_white)
        } else if (TextUtils.equals("xinhua_gyqmp", channelCode) ||
            TextUtils.equals("gyrmwz", channelCode)
        ) {
            appBarLayout.visibility = View.GONE
        }

        // The fragment's hashCode is the tracker key for both registering the tab and marking it
        // current, so both calls must use the same fragment instance.
        PageStateTracker.getInstance().register(
            fragment.hashCode(),
            ChannelTab(null, channelBean.name, channelBean.id)
        )
        PageStateTracker.getInstance().setCurrentPage(fragment.hashCode())
    }

    private fun onBackClicked(view: View) {
        // A current UrlChannelFragment may consume the back press. The activity finishes only when
        // that call returns false, or when a different fragment is current.
        val fragment = currentFragment
        if (fragment is UrlChannelFragment && fragment.onBackPressed()) {
            return
        }
        finish()
    }

    override fun isFloatWindowEnabled(): Boolean {
        return false
    }

    /**
     * Fetches the channel by id. Success depends on the response's isSuccess flag, whereas the
     * code and JSON loaders check for a non-empty id. A failed response or an error shows the
     * error page, and there is no fallback.
     */
    fun loadChannelById(context: Context, id: String?) {
        val channelInfoParams = ChannelInfoParams()
        channelInfoParams.id = id
        RetrofitManager.getInstance()
            .create(ChannelApi::class.java)
            .getChannelInfo(channelInfoParams.map)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showLoadingState() }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindActivityLifecycle(this))
            .subscribe(object : Observer<ChannelBean> {
                override fun onNext(channelBean: ChannelBean) {
                    if (channelBean.isSuccess) {
                        channel = channelBean
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
                        titleView.text = channelBean.name
                        // A "link" channel is passed to LinkUtils.openLink. When that call returns
                        // true the activity finishes; otherwise the channel is shown as a normal
                        // fragment.
                        if (TextUtils.equals("link", channelBean.sourceType)) {
                            if (LinkUtils.openLink(context, channelBean.linkUrl)) {
                                finish()
                            } else {
                                openChannelFragment(channelBean)
                            }
                        } else {
                            openChannelFragment(channelBean)
                        }
                    } else {
                        emptyLayout.showError(1, "该频道已被删除或下线")
                    }
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    emptyLayout.showError(1, "该频道已被删除或下线")
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Fetches the channel by code and is called from loadChannelFromJson when that route gives no
     * channel. A response without an id, or any error, shows the error page and ends the chain.
     */
    fun loadChannelByCode(context: Context, code: String?) {
        val channelInfoParams = ChannelListParams()
        channelInfoParams.code = code
        RetrofitManager.getInstance()
            .create(ChannelApi::class.java)
            .getChannelByCode(channelInfoParams.mapNotNull)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showCodeLoadingState() }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindActivityLifecycle(this))
            .subscribe(object : Observer<ChannelBean> {
                override fun onNext(channelBean: ChannelBean) {
                    // The code and JSON loaders treat a non-empty id as the only sign of a usable
                    // channel.
                    if (!TextUtils.isEmpty(channelBean.id)) {
                        channel = channelBean
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
                        titleView.text = channelBean.name
                        if (TextUtils.equals("link", channelBean.sourceType)) {
                            if (LinkUtils.openLink(context, channelBean.linkUrl)) {
                                finish()
                            } else {
                                openChannelFragment(channelBean)
                            }
                        } else {
                            openChannelFragment(channelBean)
                        }
                    } else {
                        emptyLayout.showError(1, "该频道已被删除或下线")
                    }
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    emptyLayout.showError(1, "该频道已被删除或下线")
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Loads the channel from its JSON file; falls back to [loadChannelByCode]
     * when the file yields no channel.
     */
    fun loadChannelFromJson(context: Context, code: String?) {
        RetrofitManager.getInstance()
            .create(ChannelApi::class.java)
            .getChannelJsonBean(String.format("https://media.example/json/channel/%s.channeljson", code))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showJsonLoadingState() }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindActivityLifecycle(this))
            .subscribe(object : Observer<ChannelBean> {
                override fun onNext(channelBean: ChannelBean) {
                    // A response without an id counts as no channel. Like any error, it retries
                    // through loadChannelByCode with the same code, so the user sees a second
                    // loading state before any error page.
                    if (!TextUtils.isEmpty(channelBean.id)) {
                        channel = channelBean
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
                        titleView.text = channelBean.name
                        if (TextUtils.equals("link", channelBean.sourceType)) {
                            if (LinkUtils.openLink(context, channelBean.linkUrl)) {
                                finish()
                            } else {
                                openChannelFragment(channelBean)
                            }
                        } else {
                            openChannelFragment(channelBean)
                        }
                    } else {
                        // Only this fallback path reaches loadChannelByCode from initData2, which
                        // means channelCode was non-empty.
                        loadChannelByCode(context, code)
                    }
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    loadChannelByCode(context, code)
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * All three loading-state methods set the same NETWORK_LOADING state. Each loader's onNext
     * clears it with HIDE_LAYOUT on success, or replaces it with the error page.
     */
    fun showLoadingState() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
    }

    fun showCodeLoadingState() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
    }

    fun showJsonLoadingState() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
    }

    /**
     * Each id is looked up in the given view. If an id were not found, the null result would fail
     * when it is assigned to the non-null lateinit field.
     */
    private fun bindViews(view: View) {
        container = view.findViewById(R.id.container)
        appBarLayout = view.findViewById(R.id.appbar_layout)
        leftButton = view.findViewById(R.id.left_btn)
        rightButton = view.findViewById(R.id.right_btn)
        titleView = view.findViewById(R.id.title_tv)
        emptyLayout = view.findViewById(R.id.empty_view)
    }

    /**
     * channel!! depends on the search button being wired only in initData2's passed-channel
     * branch, where channel is non-null. The search opens with the news tool type and this
     * channel's id.
     */
    fun openSearch(view: View) {
        ARouter.getInstance().build("/main/searchActivity")
            .withString("toolType", AppTheme.ToolType.news.name)
            .withString("channelId", channel!!.id)
            .navigation()
    }
}
