/*
 * Shows a single channel page, taking the channel from ARouter extras or fetching it over the
 * network. initData2 binds views, injects the four autowired fields, pads for the status bar and
 * calls loadChannel. loadChannel either shows a complete passed-in channel or looks one up, by
 * code (a JSON lookup with a fallback to the code API) or by id. Each successful lookup stores the
 * result in channel and sets the title, then either opens a link channel and finishes or calls
 * showChannelContent. showChannelContent picks the fragment, styles the bar for it and sets
 * statsEnabled, which gates the enter and exit reports in onResume and onPause.
 */
package com.dravator.basic.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.network.ChannelApi
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.umeng.socialize.UMShareAPI
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.RFTShareEvent
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.dao.model.params.main.ChannelInfoParams
import com.dravator.basic.dao.model.params.main.ChannelListParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.config.AppTheme
import com.dravator.basic.dao.utils.AnalyticsInfoManager
import com.dravator.basic.dao.utils.RxLifecycleUtils
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.R
import com.dravator.basic.main.fragment.UrlChannelFragment
import com.dravator.basic.main.fragment.UrlChannelOrdosBroadcastFragment
import com.dravator.basic.main.fragment.UrlFragment
import app.link.LinkUtils
import app.main.ui.NewsFragmentMarker
import io.reactivex.Observer
import tab.ChannelTab
import tracking.PageStateTracker
import app.channel.ChannelFragmentFactory
import app.channel.StatusBarUtils
import java.util.HashMap
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

@Route(path = "/main/NewsActivity")
class NewsActivity : BaseActivity<Nothing>() {

    @JvmField
    @Autowired(name = "channel")
    var channel: ChannelBean? = null

    @JvmField
    @Autowired(name = "channelId")
    var channelId: String? = null

    @JvmField
    @Autowired(name = "channelCode")
    var channelCode: String? = null

    @JvmField
    @Autowired(name = "channelName")
    var channelName: String? = null
    /**
     * Nullable, and given status-bar padding in initData2; URL channel fragments remove that
     * padding again in showChannelContent.
     */
    var container: LinearLayout? = null
    lateinit var appBarLayout: AppBarLayout
    lateinit var leftButton: ImageButton
    lateinit var rightButton: ImageButton
    lateinit var titleTv: TextView
    lateinit var emptyLayout: EmptyLayout

    /**
     * Stays false until the block posted by showChannelContent runs, so onResume and onPause
     * report nothing before content is shown, or at all while a UrlFragment is shown.
     */
    var statsEnabled = false

    /**
     * Must run before anything touches the lateinit views; initData2 calls it first, with
     * floatView.
     */
    private fun bindViews(view: View) {
        container = view.findViewById(R.id.container)
        appBarLayout = view.findViewById(R.id.appbar_layout)
        leftButton = view.findViewById(R.id.left_btn)
        rightButton = view.findViewById(R.id.right_btn)
        titleTv = view.findViewById(R.id.title_tv)
        emptyLayout = view.findViewById(R.id.empty_view)
    }


    override fun getLayoutId2(): Int {
        return R.layout.activity_news
    }

    override fun isFullScreenStatus(): Boolean {
        return true
    }

    /**
     * Fetches the channel by id. A response counts only when isSuccess is true; a false flag or
     * any error leaves the empty layout showing the channel-offline message.
     */
    private fun loadChannelById(context: Context, id: String) {
        val params = ChannelInfoParams()
        params.id = id
        // doOnSubscribe sits below subscribeOn, so the loading state is set on the thread that
        // calls subscribe, here the main thread. Results are observed on the main thread because
        // the callbacks update views.
        RetrofitManager.getInstance().create(ChannelApi::class.java)
            .getChannelInfo(params.map)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable: Disposable -> showLoadingById(disposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindActivityLifecycle(this))
            .subscribe(object : Observer<ChannelBean> {

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(response: ChannelBean) {
                    if (response.isSuccess) {
                        val channel = response
                        this@NewsActivity.channel = channel
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
                        titleTv.text = channel.name
                        // A link channel finishes the activity only when LinkUtils.openLink
                        // returns true. If it returns false, the channel falls through to
                        // showChannelContent like any other.
                        if (TextUtils.equals(channel.sourceType, "link") && LinkUtils.openLink(
                                context, channel.linkUrl
                            )
                        ) {
                            finish()
                        } else {
                            showChannelContent(channel)
                        }
                    } else {
                        emptyLayout.showError(1, "该频道已被删除或下线")
                    }
                }

                override fun onError(throwable: Throwable) {
                    emptyLayout.showError(1, "该频道已被删除或下线")
                }


                override fun onComplete() {}
            })
    }

    /**
     * Fetches the channel by code. Unlike loadChannelById it accepts a response by a non-empty id
     * rather than an isSuccess flag. An empty id or an error ends the chain with the offline
     * message.
     */
    private fun loadChannelByCode(context: Context, code: String) {
        val params = ChannelListParams()
        params.code = code
        RetrofitManager.getInstance().create(ChannelApi::class.java)
            .getChannelByCode(params.mapNotNull)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable: Disposable -> showLoadingByCode(disposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindActivityLifecycle(this))
            .subscribe(object :
                Observer<ChannelBean> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(response: ChannelBean) {
                    val channel = response
                    if (!TextUtils.isEmpty(channel.id)) {
                        this@NewsActivity.channel = channel
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
                        titleTv.text = channel.name
                        if (TextUtils.equals(channel.sourceType, "link") && LinkUtils.openLink(
                                context, channel.linkUrl
                            )
                        ) {
                            finish()
                        } else {
                            showChannelContent(channel)
                        }
                    } else {
                        emptyLayout.showError(1, "该频道已被删除或下线")
                    }
                }

                override fun onError(throwable: Throwable) {
                    emptyLayout.showError(1, "该频道已被删除或下线")
                }

                override fun onComplete() {}
            })
    }

    /**
     * First attempt for a channel code: it requests a fixed JSON file named after the code. An
     * empty-id response or an error retries through loadChannelByCode. For example, code "abc"
     * with a failing JSON request goes on to the code API, and the error appears only if that
     * request fails too.
     */
    private fun loadChannelJson(context: Context, code: String) {
        RetrofitManager.getInstance()
            .create(ChannelApi::class.java)
            .getChannelByUrl(String.format("https://www.channel-host.example/json/channel/%s.channeljson", code))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable: Disposable -> showLoadingJson(disposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindActivityLifecycle(this))
            .subscribe(object :
                Observer<ChannelBean> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(response: ChannelBean) {
                    val channel = response
                    if (!TextUtils.isEmpty(channel.id)) {
                        this@NewsActivity.channel = channel
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
                        titleTv.text = channel.name
                        if (TextUtils.equals(channel.sourceType, "link") && LinkUtils.openLink(
                                context, channel.linkUrl
                            )
                        ) {
                            finish()
                        } else {
                            showChannelContent(channel)
                        }
                    } else {
                        loadChannelByCode(context, code)
                    }
                }

                override fun onError(throwable: Throwable) {
                    loadChannelByCode(context, code)
                }


                override fun onComplete() {}
            })
    }

    fun loadChannel() {
        // The direct path needs a non-virtual channel with a name that is neither a dzbl alias
        // without an id nor an inner source without an alias. For example, name "X" with alias
        // "dzbl1" and an empty id fails the second clause and goes to a lookup, and an empty alias
        // with sourceType "inner" fails the third.
        val current = channel
        // A complete channel was passed in: show it directly
        if (current != null && !current.isVirtual && !TextUtils.isEmpty(current.name)
            && (TextUtils.isEmpty(current.alias) || !current.alias.startsWith("dzbl") || !TextUtils.isEmpty(current.id))
            && (!TextUtils.isEmpty(current.alias) || !TextUtils.equals(current.sourceType, "inner"))
        ) {
            setTitleBar()
            showChannelContent(current)
            // Only the direct path reports the channel's description, as the "url" parameter, to
            // AppStatisticUtils.
            channel?.apply {
                val params = HashMap<String, String>()
                params["url"] = this.description
                AppStatisticUtils.getInstance().track(
                    this@NewsActivity, this@NewsActivity, params
                )
            }
            return
        }
        // Otherwise resolve the channel by its code or id
        titleTv.text = channelName
        // An rft channel of rftType 4 is shown without any lookup even when it failed the
        // direct-path checks, so setTitleBar can still add the share button.
        if (channel != null && channel!!.rftType == 4 && TextUtils.equals(
                channel!!.sourceType, "rft"
            )
        ) {
            setTitleBar()
            showChannelContent(channel!!)
        } else if (!TextUtils.isEmpty(channelCode)) {
            loadChannelJson(this, channelCode!!)
        } else if (!TextUtils.isEmpty(channelId)) {
            loadChannelById(this, channelId!!)
        } else {
            setTitleBar()
            showChannelContent(channel!!)
        }
    }

    /**
     * Sets the title from channel, which must be non-null here, and configures the right button.
     * Both blocks write the same button, so when a channel qualifies for both, the share action
     * set last wins.
     */
    fun setTitleBar() {
        titleTv.text = channel!!.name
        if ((SiteConfig.isWenzhengSearchSite() || SiteConfig.isBaikeSearchSite()) && TextUtils.equals(
                channel!!.alias,
                "jx_wenzhengbaike"
            )
        ) {
            rightButton.setVisibility(View.VISIBLE)
            rightButton.setImageResource(R.drawable.gyqmp_ic_search)
            rightButton.setOnClickListener({ view -> onSearchClicked(view) })
        }
        if (SiteConfig.isRftShareEnabled() && channel!!.rftType == 4 && TextUtils.equals(
                channel!!.sourceType, "rft"
            )
        ) {
            rightButton.setVisibility(View.VISIBLE)
            rightButton.setImageResource(R.drawable.ic_more_black)
            rightButton.setOnClickListener({ onShareClicked(it) })
        }
    }

    /**
     * Builds the fragment via ChannelFragmentFactory and swaps it into fl_content, then styles the
     * bar by fragment type. URL channel fragments hide the app bar and get extra arguments,
     * NewsFragmentMarker fragments get the theme-coloured toolbar with a white title and back
     * icon, and all others are adjusted by channelCode or channel type.
     */
    fun showChannelContent(channel: ChannelBean) {
        if (!isChannelIndexEnabled(channel)) {
            // Unless SiteConfig.keepChannelIndex is on, the index is reset to -1 before the
            // factory sees it; this changes the passed bean itself.
            channel.index = -1
        }
        val fragment = ChannelFragmentFactory.createFragment(this, channel)
        switchFragment(R.id.fl_content, fragment)
        if (fragment is UrlChannelFragment || fragment is UrlChannelOrdosBroadcastFragment) {
            appBarLayout.setVisibility(View.GONE)
            StatusBarUtils.removeStatusBarPadding(this, container)
            // The keys are added to whatever arguments the factory already set, or to a new Bundle
            // if it set none.
            val args = fragment.arguments ?: Bundle()
            args.putBoolean("getHtmlTitle", true)
            args.putBoolean("SHOW_LEFT_BACK", false)
            args.putParcelable("channel", channel)
            args.putParcelable("web_bean", WebBean(4, channel.name, channel.linkUrl))
            fragment.setArguments(args)
        } else if (fragment is NewsFragmentMarker) {
            val colorPrimary = AppThemeInstance.getInstance().themeColor
            StatusBarUtils.setStatusBarColor(this, colorPrimary)
            StatusBarUtils.setLightStatusBarIcons(this)
            appBarLayout.findViewById<View>(R.id.toolbar)
                .setBackgroundColor(colorPrimary)
            titleTv.setTextColor(ContextCompat.getColor(this, com.dravator.basic.core.R.color.white))
            leftButton.setImageResource(R.drawable.ic_back_white)
        } else {
            // These two codes drop the app bar entirely. zdnews keeps the bar but makes the title
            // INVISIBLE, so the title still takes up space.
            if (TextUtils.equals("xinhua_gyqmp", channelCode) || TextUtils.equals(
                    "gyrmwz",
                    channelCode
                )
            ) {
                appBarLayout.setVisibility(View.GONE)
            } else {
                // Inner channels of channelType 5 get a black title. They also get a fixed service
                // title when SiteConfig enables it and linkUrl contains "service".
                if (channel.channelType == 5 && TextUtils.equals(
                        "inner", channel.sourceType
                    )
                ) {
                    if (SiteConfig.isServiceTitleEnabled() && channel.linkUrl.contains("service")) {
                        titleTv.text = "服务"
                    }
                    titleTv.setTextColor(ContextCompat.getColor(this, com.dravator.basic.core.R.color.black))
                } else if (TextUtils.equals("zdnews", channelCode)) {
                    titleTv.visibility = View.INVISIBLE
                }
            }
        }
        // The fragment's hashCode is the key under which the page tracker registers a ChannelTab
        // of the channel's name and id and then selects it.
        PageStateTracker.getInstance().register(
            fragment.hashCode(), ChannelTab(
                null, channel.name, channel.id
            )
        )
        PageStateTracker.getInstance().select(fragment.hashCode())
        // Posting defers the stats check until the current main-thread work finishes. Then
        // statsEnabled becomes true for any fragment except a UrlFragment, and an enter report is
        // sent at once.
        container!!.post({
            val isUrlFragment = fragment is UrlFragment
            statsEnabled = !isUrlFragment
            if (!isUrlFragment) {
                saveChannelStatus(true)
            }
        })
    }

    fun isChannelIndexEnabled(channel: ChannelBean): Boolean {
        if (SiteConfig.keepChannelIndex()) {
            return true
        }
        return false
    }


    /**
     * A UrlChannelFragment gets the back press first, and the activity finishes only when its
     * onBackPressed returns false. With any other fragment the activity finishes straight away.
     */
    private fun onBackClicked(view: View) {
        val recieveFragment = currentFragment
        if (recieveFragment is UrlChannelFragment) {
            val wbFragment: UrlChannelFragment = recieveFragment
            if (!wbFragment.onBackPressed()) {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Opens the search screen for news, scoped to the current channel's id; channel must be set,
     * as it is whenever setTitleBar has wired this handler.
     */
    fun onSearchClicked(view: View) {
        ARouter.getInstance().build("/main/searchActivity")
            .withString("toolType", AppTheme.ToolType.news.name)
            .withString("channelId", channel!!.id)
            .navigation()
    }

    /**
     * Reports entering (true) or leaving (false) the page under the fetched channel's name,
     * falling back to the channelName extra; when neither name is set, nothing is sent.
     */
    private fun saveChannelStatus(enter: Boolean) {
        if (channel != null && !TextUtils.isEmpty(channel!!.name)) {
            AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady(channel!!.name, enter)
        } else if (!TextUtils.isEmpty(channelName)) {
            AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady(channelName!!, enter)
        }
    }

    /**
     * Order matters: views must be bound before loadChannel sets the title, and injection must
     * come before loadChannel, which reads the autowired fields.
     */
    override fun initData2() {
        bindViews(floatView)
        ARouter.getInstance().inject(this)
        StatusBarUtils.initStatusBar(this)
        StatusBarUtils.addStatusBarPadding(
            this, container
        )
        leftButton.visibility = View.VISIBLE
        leftButton.setImageResource(R.drawable.ic_left_back_black)
        leftButton.setOnClickListener({ view -> onBackClicked(view) })
        titleTv.visibility = View.VISIBLE
        loadChannel()
    }

    override fun onPause() {
        super.onPause()
        if (statsEnabled) {
            saveChannelStatus(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (statsEnabled) {
            saveChannelStatus(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result on to UMShareAPI as well as to the base class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * All three loading hooks put the empty layout into its loading state; the lookup's callbacks
     * later hide it or show an error.
     */
    fun showLoadingById(disposable: Disposable) {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
    }

    fun showLoadingByCode(disposable: Disposable) {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
    }

    fun showLoadingJson(disposable: Disposable) {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
    }

    companion object {
        @JvmStatic
        fun onShareClicked(view: View) {
            EventBus.getDefault().post(RFTShareEvent())
        }
    }
}
