/*
 * Shows a news list for the "dgactivity" channel with a header holding an activity image and a
 * clock-in button, and checks for a sign-in activity. The check runs from onResume and from the
 * button. If the stored cloud token is empty, it first fetches one, then asks the presenter for
 * the activity. The reply arrives in handleSignInActivity, which caches the detail, the rule and a
 * built URL, then picks an action by request code. The resume path (code 0) shows a CheckInDialog
 * for outlink activities, while the button path (noSignInCode) opens the URL or shows a toast when
 * there is no activity. Logging out clears the cached state and closes any open dialog.
 */
package com.dravator.basic.news.fragment

import app.adapter.ChannelAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravator.basic.common.utils.FastClickUtils
import com.dravator.basic.dao.model.events.LoginSuccessEvent
import com.dravator.basic.dao.model.params.main.ChannelListParams
import com.dravator.basic.dao.model.params.user.O2OBaseParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.user.ActivityDetail
import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean
import com.dravator.basic.dao.model.response.user.SignInActivityResponse
import com.dravator.basic.dao.utils.IconLoader
import com.dravator.basic.dao.utils.SignInActivityHelper
import com.dravator.basic.news.R
import com.dravator.xinhuasdk.utils.HToast
import app.ui2.CheckInDialog
import app.link.LinkUtils
import app.news.fragment.NewsFragment
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.state.UserManager
import app.channel.RouteNavigator
import app.channel.StatusBarUtils

@Route(path = "/news/fragment/DgActivityFragment")
class DgActivityFragment : NewsFragment() {
    /**
     * The check-in dialog currently shown, kept so it can be dismissed before a new one opens or
     * on logout.
     */
    private var activityDialog: CheckInDialog? = null
    /**
     * Sign-in URL built from the last valid reply; while it is non-empty and the user is logged
     * in, the clock-in button opens it directly instead of asking again.
     */
    private var signInUrl: String? = null
    private var activityDetail: ActivityDetail? = null
    private var signInRule: ActivitySignInRuleBean? = null
    /**
     * Code for resume-driven requests; handleSignInActivity compares each reply's code with it to
     * choose between showing the dialog and opening the URL.
     */
    private var requestCode: Int = 0
    /**
     * Code for button-driven requests, so an empty reply shows a toast and a valid one opens
     * signInUrl.
     */
    private val noSignInCode = 1
    /**
     * Holds the user's phone value each time the dialog is shown; onResume does nothing for a
     * phone already in the list.
     */
    private val shownActivityIds = ArrayList<String>()


    override fun getRecyclerAdapter(): BaseQuickAdapter<*, *> {
        return ChannelAdapter(context)
    }

    /**
     * Replaces the channel with one whose alias is "dgactivity"; requestChildChannelList sends
     * this alias as the list code.
     */
    override fun initBundle(arguments: Bundle) {
        super.initBundle(arguments)
        channel = ChannelBean().apply {
            alias = "dgactivity"
        }
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        initHeader()
    }

    override fun getHeaderStyleId(): Int {
        return 20023
    }

    /**
     * On logout, drops cached sign-in state so the button and onResume fetch fresh data for the
     * next user.
     */
    override fun onLoginChangedEvent(event: LoginSuccessEvent?) {
        super.onLoginChangedEvent(event)
        if (!UserManager.getInstance().isLoggedIn) {
            signInUrl = null
            activityDetail = null
            signInRule = null
            if (activityDialog?.isShowing == true) {
                activityDialog?.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only for a bound phone whose dialog hasn't been shown yet; a cached outlink
        // activity is shown without a network call, otherwise the activity is requested with the
        // resume code.
        if (!shownActivityIds.contains(UserManager.getInstance().phone) && UserManager.getInstance().isPhoneBound) {
            if (activityDetail != null && signInRule != null && activityDetail?.currentSign == SignInActivityHelper.TYPE_OUTLINK) {
                showSignInDialog(activityDetail, signInRule)
            } else {
                checkSignIn(requestCode)
            }
        }
    }

    /**
     * Does nothing unless RouteNavigator.checkLoginAndBind() returns true; with an empty cloud
     * token it requests one for application "cloud", saves it in the user info and then queries,
     * otherwise it queries with the stored token, passing requestCode through to
     * handleSignInActivity.
     */
    private fun checkSignIn(requestCode: Int) {
        if (RouteNavigator.checkLoginAndBind()) {
            val userInfo = UserManager.getInstance().userInfo
            if (TextUtils.isEmpty(userInfo.getCloudToken())) {
                LinkUtils.requestO2oToken(O2OBaseParams().apply {
                    application = "cloud"
                }) { authResultBean ->
                    userInfo.setCloudToken(authResultBean.token)
                    UserManager.getInstance().updateUserInfo(userInfo)
                    presenter.getSignInActivity(requestCode, authResultBean.token, "homePage")
                }
            } else {
                presenter.getSignInActivity(requestCode, userInfo.getCloudToken(), "homePage")
            }
        }
    }

    override fun handleSignInActivity(
        requestCode: Int,
        response: SignInActivityResponse?,
        baseBean: ActivitySignInRuleBean?
    ) {
        // A missing response, object, id or rule ends here; only the button path tells the user
        // there is no activity, and the resume path stays silent.
        if (response == null || response.obj == null || TextUtils.isEmpty(response.obj.id)
            || baseBean == null
        ) {
            if (requestCode == noSignInCode) {
                HToast.show("暂无打卡活动")
            }
            return
        }
        signInRule = baseBean
        activityDetail = response.obj
        // The first argument is 1 for an outlink activity and 0 for any other sign type.
        signInUrl = SignInActivityHelper.buildSignInUrl(
            if (activityDetail?.currentSign == SignInActivityHelper.TYPE_OUTLINK) 1 else 0,
            activityDetail?.id
        )
        // A reply carrying the field's code (the resume path) shows the dialog only for outlink
        // activities; a reply with the button code opens the built URL instead.
        if (this.requestCode == requestCode) {
            if (activityDetail != null && activityDetail?.currentSign== SignInActivityHelper.TYPE_OUTLINK) {
                showSignInDialog(activityDetail, baseBean)
            }
        } else {
            RouteNavigator.openUrl(context, signInUrl)
        }
    }

    /**
     * Records the current phone before showing, so onResume won't request again for it, and
     * dismisses any open dialog so only one is shown at a time.
     */
    private fun showSignInDialog(signInActivity: ActivityDetail?, baseBean: ActivitySignInRuleBean?) {
        if (signInActivity == null || baseBean == null) {
            return
        }
        shownActivityIds.add(UserManager.getInstance().phone)
        if (activityDialog?.isShowing == true) activityDialog?.dismiss()
        activityDialog =
            CheckInDialog(context, signInActivity, baseBean).also {
                it.show()
            }
    }

    /**
     * Only on refresh, requests two child lists in one call: one for the channel alias and one for
     * "dgactivitymedium".
     */
    override fun requestChildChannelList() {
        if (isRefresh) {
            val channelListParams = ChannelListParams()
            channelListParams.code = channel.getAlias()
            val mediumChannelParams = ChannelListParams()
            val code = "dgactivitymedium"
            mediumChannelParams.code = code
            presenter.requestTwoChildChannelList(channelListParams, mediumChannelParams)
        }
    }

    /**
     * Inflates the header, fits it to the status bar, loads both icons and inserts the header at
     * index 0 of rootView; refreshLayout is then laid out below the view with id cl_header, and
     * that cast requires its layout params to be RelativeLayout.LayoutParams.
     */
    private fun initHeader() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_dg_activity_header, null)
        StatusBarUtils.fitStatusBarHeight(context, view)
        val ivActivity = view.findViewById<ImageView>(R.id.iv_activity)
        IconLoader.load(ivActivity, "icon_dong_guan_activity.png")
        val ivClockIn = view.findViewById<ImageView>(R.id.iv_clock_in)
        IconLoader.load(ivClockIn, "icon_dong_guan_clock_in.png")
        ivClockIn.onClick {
            // Taps that FastClickUtils reports as fast are ignored; a logged-in user with a cached
            // URL goes straight to it, and anyone else triggers a check with the button code.
            if (!FastClickUtils.isFastClick()) {
                if (UserManager.getInstance().isLoggedIn && !TextUtils.isEmpty(signInUrl)) {
                    RouteNavigator.openUrl(context, signInUrl)
                } else {
                    checkSignIn(noSignInCode)
                }
            }
        }
        rootView.addView(
            view,
            0,
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        ((refreshLayout as SmartRefreshLayout).layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(RelativeLayout.BELOW, R.id.cl_header)
        }
    }

}
