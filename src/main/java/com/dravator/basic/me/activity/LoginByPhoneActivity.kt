/*
 * Runs a phone login screen that switches between SMS-code login and password login, with optional
 * third-party sign-in. Typing flows into afterTextChanged, which enables the login button only
 * when the phone number, the terms checkbox and the code or password lengths all qualify; doLogin
 * then hands the typed params to LoginPresenter. Presenter callbacks chain from handleLoginResult
 * or handleThirdLoginResult to requestUserInfo, then handleUserInfo, and navigateAfterLogin
 * finally picks the next screen. The loginByCode flag and one shared 60-second timer drive the
 * labels of both send-code views, and updateLoginMode must run after loginByCode and oneLogin are
 * set. Clicks that log in through a third party, send a code or open find-password first require
 * the terms checkbox and offer a privacy dialog otherwise.
 */
package com.dravator.basic.me.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.igexin.sdk.PushManager
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.dravator.basic.common.base.BaseResponse3
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.common.utils.FastClickUtils
import com.dravator.basic.common.utils.MetaDataUtils
import com.dravator.basic.common.utils.ScreenUtils2
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.widget.ClearableEditText
import com.dravator.basic.core.base.ActivityTracker
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.logic.user.LoginByCodeLogic
import com.dravator.basic.dao.logic.user.LoginLogic
import com.dravator.basic.dao.logic.user.SendCodeLogic
import com.dravator.basic.dao.model.events.BindPhoneEvent
import com.dravator.basic.dao.model.events.LoginSuccessEvent
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.dao.model.params.user.LoginByCodeParams
import com.dravator.basic.dao.model.params.user.LoginParams
import com.dravator.basic.dao.model.params.user.SendCodeParams
import com.dravator.basic.dao.model.params.user.UserInfoParams
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult
import com.dravator.basic.dao.model.response.news.AddIntegralHZResponse
import com.dravator.basic.dao.model.response.user.LoginResult
import com.dravator.basic.dao.model.response.user.MyAccountResponse
import com.dravator.basic.dao.model.response.user.PersonalIntegralResponse
import com.dravator.basic.dao.model.response.user.RegisterResult
import com.dravator.basic.dao.model.response.user.ThirdLoginResult
import com.dravator.basic.dao.model.response.user.UserInfoBean
import com.dravator.basic.dao.presenter.user.LoginPresenter
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.FontManager
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.dao.wrapper.user.LoginWrapper
import com.dravator.basic.me.R
import com.dravator.xinhuasdk.widget.safekeyboard.SafeKeyboard
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.state.UserManager
import statistics.StatisticsReporter
import dialog.DialogUtils
import keyboard.SafeKeyboardTouchListener
import app.dialog.LotteryDialogFragment
import app.dialog.PassCheckTipPopup
import app.dialog.PrivacyDialogPop
import razerdp.basepopup.BasePopupWindow
import app.channel.PageInfoHelper
import app.channel.RouteNavigator
import app.channel.ThirdLoginParamsFactory
import app.channel.UrlChecker
import app.comment.PasswordCharFilter

/**
 * The tv_register click reopens this same route with loginByCode flipped.
 */
@Route(path = "/me/loginByPhone")
class LoginByPhoneActivity : BaseActivity<LoginPresenter?>(), LoginWrapper.View, TextWatcher {
    lateinit var rightButton: ImageButton;
    lateinit var phoneInput: ClearableEditText;
    lateinit var passwordInput: ClearableEditText;
    lateinit var loginButton: Button;
    lateinit var registerText: TextView;
    lateinit var oneLoginText: TextView;
    lateinit var privacyAgreementText: TextView;
    lateinit var termsCheckedText: TextView;
    lateinit var sendCodeText: TextView;
    lateinit var titleText: TextView;
    lateinit var phonePwdLayout: LinearLayout;
    lateinit var phonePwdInput: ClearableEditText;
    lateinit var findPhonePwdText: TextView;
    lateinit var passCheckLayout: LinearLayout;
    lateinit var passCheckIcon: ImageView;
    lateinit var registerDivider: View;
    lateinit var wechatIcon: ImageView;
    lateinit var qqIcon: ImageView;
    lateinit var weiboIcon: ImageView;
    lateinit var aliIcon: ImageView;
    lateinit var termsCheckView: View;
    lateinit var containerView: View;

    /**
     * Filled from the ONE_LOGIN extra by the ARouter inject call in initData2; when true,
     * updateLoginMode shows the one-login link and its divider.
     */
    @JvmField
    @Autowired(name = "ONE_LOGIN")
    var oneLogin: Boolean = false;
    /**
     * Captured from the phone field in onNewIntent before initData2 reruns, so focus returns
     * either to the phone field or to the secret fields.
     */
    var focusPhone: Boolean = true;
    /**
     * Remaining time from the last onTick. It is never reset in onFinish, so updateLoginMode can
     * restore a running countdown label after a reinit.
     */
    var countdownMillis: Long = 0;
    /**
     * Read from the isAnimation extra; finish and navigateToFindPwd use it to pick transition
     * animations.
     */
    var openWithAnimation: Boolean = false;
    /**
     * True for SMS-code login, false for password login; updateLoginMode forces it to false when
     * the theme hides SMS login.
     */
    var loginByCode: Boolean = true;
    /**
     * Created on first use by showLoadingDialog and reused afterwards.
     */
    var loadingDialog: Dialog? = null;
    var themeColor:Int = 0;
    /**
     * Copied from a successful login result and read by navigateAfterLogin to decide on the
     * invitation page.
     */
    var firstLogin: Boolean = false;
    /**
     * Set only by handleLoginResult; showLotteryDialog does nothing while it is null or empty.
     */
    var lotteryUrl: String? = null;

    /**
     * Receives the third-party authorisation started by authThirdParty. Only a completed
     * authorisation reaches the presenter, and the loading dialog is shown only after that request
     * is sent.
     */
    val authListener: UMAuthListener = object : UMAuthListener{
        override fun onStart(platform: SHARE_MEDIA?) {
        }

        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
            // Without a presenter the completed authorisation is dropped silently and no dialog
            // appears.
            if (presenter != null){
                (presenter as LoginPresenter).loginByThirdParty(ThirdLoginParamsFactory.build(context, platform, data))
                showLoadingDialog()
            }
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
            ToastUtils2.showInfo("授权登录失败：" + t?.message)
            dismissLoadingDialog()
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            ToastUtils2.showInfo(getString(R.string.string_cancel))
            dismissLoadingDialog()
        }
    };

    /**
     * One 60-second timer ticking each second, shared by sendCodeText and findPhonePwdText;
     * handleSendCodeResult starts it after any successful send.
     */
    var myTimer: CountDownTimer? = object : CountDownTimer(60000, 1000){
        override fun onTick(millisUntilFinished: Long) {
            // Ticks can arrive before bindViews has run, so views are touched only once
            // sendCodeText is bound.
            if (this@LoginByPhoneActivity::sendCodeText.isInitialized){
                countdownMillis = millisUntilFinished
                // In password mode the same view is the find-password link, so it stays clickable
                // during the countdown; in code mode it is locked until onFinish.
                sendCodeText.isClickable = !loginByCode
                if (loginByCode){
                    // Seconds come from integer division, so 45300 ms remaining shows 45s.
                    sendCodeText.setText(activity.getString(R.string.pay_send_code) + "(" + millisUntilFinished/1000  + "s" + ")")
                    sendCodeText.setTextColor(ContextCompat.getColor(activity, R.color.color_b7_99))
                    var ssb: SpannableString = SpannableString(sendCodeText.text)
                    val greySpan = ForegroundColorSpan(activity.resources.getColor(R.color.color_b7_99))
                    // Greys the label from offset 4 to its end; the offset counts characters of
                    // the pay_send_code text plus the appended countdown.
                    ssb.setSpan(greySpan, 4, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    sendCodeText.setText(ssb)
                } else {
                    sendCodeText.setText(getString(R.string.me_find_password))
                    sendCodeText.setTextColor(ContextCompat.getColor(activity, R.color.color_22_99))
                    // The extra SMS-code field exists only in password mode with the feature on,
                    // so only then does it show the countdown.
                    if (isShowPhonePwd()){
                        findPhonePwdText.setText(activity.getString(R.string.pay_send_code) + "(" + millisUntilFinished/1000  + "s" + ")")
                        findPhonePwdText.setTextColor(ContextCompat.getColor(activity, R.color.color_b7_99))
                        var ssb: SpannableString = SpannableString(findPhonePwdText.text)
                        val greySpan = ForegroundColorSpan(activity.resources.getColor(R.color.color_b7_99))
                        ssb.setSpan(greySpan, 4, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        findPhonePwdText.setText(ssb)
                    }
                }
            }
        }

        override fun onFinish() {
            // onDestroy also calls onFinish directly; if views were never bound, the activity is
            // finished instead of touching them.
            if (!this@LoginByPhoneActivity::sendCodeText.isInitialized) {
                finish()
                return
            }
            sendCodeText.setTextColor(ContextCompat.getColor(activity, R.color.color_22_99))
            // Restores the label for whichever mode is current when the timer ends.
            sendCodeText.setText(if (loginByCode) activity.getString(R.string.me_send_validate_code) else activity.getString(R.string.me_find_password))
            sendCodeText.isClickable = true

            if (isShowPhonePwd()){
                findPhonePwdText.setTextColor(ContextCompat.getColor(activity, R.color.color_22_99))
                findPhonePwdText.setText(activity.getString(R.string.me_send_validate_code))
                findPhonePwdText.isClickable = true
            }
        }
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_login
    }

    /**
     * Single click dispatcher for every view wired in bindViews, chosen by view id.
     */
    @SuppressLint("InvalidRUsage")
    private fun onViewClick(v: View) {
        val viewId = v.id
        if (viewId == R.id.rl_container){
            KeyboardUtils.hideSoftInput(this)
        } else if (viewId == R.id.right_btn){
            finish()
        } else if (viewId == R.id.btn_login){
            // Drops repeated taps so one login request goes out per quick burst.
            if (FastClickUtils.isFastClick())
                return
            doLogin()
        } else if (viewId == R.id.tv_register){
            val bundle = Bundle()
            // The new page opens in the opposite mode; if it lands here through onNewIntent,
            // initData2 reruns with the flipped flag.
            bundle.putBoolean("loginByCode", !loginByCode)
            RouteNavigator.buildLoginByPhonePostcard(bundle).navigation()
        } else if (viewId == R.id.ll_pass_check){
            val popupWindow = PassCheckTipPopup(this)
            popupWindow.setBackgroundColor(Color.TRANSPARENT)
            popupWindow.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            popupWindow.setTipText(getString(R.string.me_login_pass_check_desc))
            popupWindow.showPopupWindow(passCheckIcon)
        } else if (viewId == R.id.tv_one_login){
            RouteNavigator.navigateToLoginThenFinish(context, null, this)
        } else if (viewId == R.id.iv_login_wechat){
            // The platform's own app must be installed before authorisation is attempted.
            if (!DensityUtils.isAppInstalled(activity, "com.tencent.mm")){
                ToastUtils2.showMessageRes(R.string.check_we_chat)
                return
            }
            // On agreement the checkbox is marked, the button state is recomputed through
            // afterTextChanged(null), the choice is saved under terms_check and the interrupted
            // action continues; disagreeing does nothing.
            if (!termsCheckedText.isSelected){
                showPrivacyDialog(2, object : PrivacyDialogPop.OnAgreeListener{
                    override fun onAgree() {
                        termsCheckedText.setSelected(true)
                        afterTextChanged(null)
                        SpCache.putBoolean2(this@LoginByPhoneActivity, "terms_check", termsCheckedText.isSelected)
                        authThirdParty(SHARE_MEDIA.WEIXIN)
                    }

                    override fun onDisagree() {
                    }
                })
                return
            }
            authThirdParty(SHARE_MEDIA.WEIXIN)
        } else if (viewId == R.id.iv_login_qq){
            if (!DensityUtils.isAppInstalled(activity, "com.tencent.mobileqq")){
                ToastUtils2.showMessageRes(R.string.check_qq)
                return
            }
            if (!termsCheckedText.isSelected){
                showPrivacyDialog(2, object : PrivacyDialogPop.OnAgreeListener{
                    override fun onAgree() {
                        termsCheckedText.setSelected(true)
                        afterTextChanged(null)
                        SpCache.putBoolean2(this@LoginByPhoneActivity, "terms_check", termsCheckedText.isSelected)
                        authThirdParty(SHARE_MEDIA.QQ)
                    }

                    override fun onDisagree() {
                    }
                })
                return
            }
            authThirdParty(SHARE_MEDIA.QQ)
        } else if (viewId == R.id.iv_login_weibo){
            if (!DensityUtils.isAppInstalled(activity, "com.sina.weibo")){
                ToastUtils2.showMessageRes(R.string.check_wb)
                return
            }
            if (!termsCheckedText.isSelected){
                showPrivacyDialog(2, object : PrivacyDialogPop.OnAgreeListener{
                    override fun onAgree() {
                        termsCheckedText.setSelected(true)
                        afterTextChanged(null)
                        SpCache.putBoolean2(this@LoginByPhoneActivity, "terms_check", termsCheckedText.isSelected)
                        authThirdParty(SHARE_MEDIA.SINA)
                    }

                    override fun onDisagree() {
                    }
                })
                return
            }
            authThirdParty(SHARE_MEDIA.SINA)
        } else if (viewId == R.id.iv_login_ali){
            if (!termsCheckedText.isSelected){
                showPrivacyDialog(2, object : PrivacyDialogPop.OnAgreeListener{
                    override fun onAgree() {
                        termsCheckedText.setSelected(true)
                        afterTextChanged(null)
                        SpCache.putBoolean2(this@LoginByPhoneActivity, "terms_check", termsCheckedText.isSelected)
                        RouteNavigator.authByAliLogin(this@LoginByPhoneActivity)
                    }

                    override fun onDisagree() {
                    }
                })
                return
            }
            RouteNavigator.authByAliLogin(this)
        } else if (viewId == R.id.find_pwd){
            if (loginByCode){
                // Only the length is checked, so any 11 characters pass.
                if (phoneInput.text == null || phoneInput.text.length != 11){
                    ToastUtils2.showText(getString(R.string.input_right_phone))
                    return
                }
                if (!termsCheckedText.isSelected){
                    showPrivacyDialog(0, object : PrivacyDialogPop.OnAgreeListener{
                        override fun onAgree() {
                            termsCheckedText.setSelected(true)
                            afterTextChanged(null)
                            SpCache.putBoolean2(this@LoginByPhoneActivity, "terms_check", termsCheckedText.isSelected)
                            sendVerifyCode()
                        }

                        override fun onDisagree() {
                        }
                    })
                    return
                }
                sendVerifyCode()
            } else {
                if (!termsCheckedText.isSelected){
                    showPrivacyDialog(1, object : PrivacyDialogPop.OnAgreeListener{
                        override fun onAgree() {
                            termsCheckedText.setSelected(true)
                            afterTextChanged(null)
                            SpCache.putBoolean2(this@LoginByPhoneActivity, "terms_check", termsCheckedText.isSelected)
                            navigateToFindPwd()
                        }

                        override fun onDisagree() {
                        }
                    })
                    return
                }
                navigateToFindPwd()
            }
        } else if (viewId == R.id.fl_selected){
            // Toggles the checkbox, recomputes the login button and persists the choice so
            // initData2 can restore it.
            termsCheckedText.setSelected(!termsCheckedText.isSelected)
            afterTextChanged(null)
            SpCache.putBoolean2(this, "terms_check", termsCheckedText.isSelected)
        } else if (viewId == R.id.find_phonePwd){
            if (phoneInput.text == null || phoneInput.text.length != 11){
                ToastUtils2.showText(getString(R.string.input_right_phone))
                return
            }
            if (!termsCheckedText.isSelected){
                showPrivacyDialog(0, object : PrivacyDialogPop.OnAgreeListener{
                    override fun onAgree() {
                        termsCheckedText.setSelected(true)
                        afterTextChanged(null)
                        SpCache.putBoolean2(this@LoginByPhoneActivity, "terms_check", termsCheckedText.isSelected)
                        sendPhonePwdCode()
                    }

                    override fun onDisagree() {
                    }
                })
                return
            }
            sendPhonePwdCode()
        }
    }

    /**
     * Opens the find-password page with a slide-in transition when this screen was itself opened
     * animated, otherwise through RouteNavigator.
     */
    private fun navigateToFindPwd() {
        if (openWithAnimation) {
            ARouter.getInstance().build("/me/FindPwdActivity").withBoolean("isAnimation", true)
                .withTransition(R.anim.activity_open, R.anim.activity_un_anim)
                .navigation(context)
        } else {
            RouteNavigator.navigateTo("/me/FindPwdActivity")
        }
    }

    /**
     * Locks sendCodeText until a success starts the timer, or an error or a cancelled slide check
     * unlocks it again.
     */
    fun sendVerifyCode() {
        sendCodeText.isClickable = false
        if (AppFeatureConfig.isSlideVerifyCode()) {
            // 跳转滑动验证页。
            KeyboardUtils.hideSoftInput(this)
            // The slide check returns through onActivityResult with REQUEST_CODE_SLIDE, where the
            // code request is sent with the captcha id.
            RouteNavigator.startActivityForResult(
                this,
                "/me/activity/SlidingVerifyActivity",
                null,
                REQUEST_CODE_SLIDE
            )
        } else {
            val params = SendCodeParams()
            params.setPhone(
                phoneInput.text.toString()
            )
            // Sites flagged by isAliLoginSite use sendLoginCode instead of sendCode.
            if (SiteConfig.isAliLoginSite()) {
                presenter!!.sendLoginCode(params)
            } else {
                presenter!!.sendCode(params)
            }
        }
    }

    /**
     * Always uses sendCode whatever the site; success starts the same shared timer, and an error
     * from SendCodeLogic unlocks this view.
     */
    fun sendPhonePwdCode(){
        findPhonePwdText.isClickable = false;
        val params = SendCodeParams()
        params.setPhone(
                phoneInput.text.toString()
        )
        presenter!!.sendCode(params)
    }

    /**
     * Dismissed by dismissLoadingDialog from the failure paths and from navigateAfterLogin.
     */
    fun showLoadingDialog(){
        if (loadingDialog == null){
            loadingDialog = DialogUtils.createLoadingDialog(this, "正在登录\u2026", false, null)
        }
        loadingDialog?.show()
    }

    /**
     * The URL is captured before the 500 ms delay; by then this screen may be finishing, so the
     * dialog goes onto whatever activity ActivityTracker reports as current, and is skipped if
     * that is not a FragmentActivity.
     */
    fun showLotteryDialog(){
        if (lotteryUrl.isNullOrEmpty())
            return
        val url = lotteryUrl;
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
            override fun run() {
                val currentActivity: Activity? = ActivityTracker.getCurrentActivity()
                if (currentActivity !is FragmentActivity) return
                LotteryDialogFragment.newInstance(url).showDialog(currentActivity.supportFragmentManager)
            }

        }, 500);
    }

    fun showPrivacyDialog(type: Int, callback: PrivacyDialogPop.OnAgreeListener){
        // Type 2 is used before third-party login, 0 before sending a code and 1 before
        // find-password. The dialog is three quarters of ScreenUtils.getScreenWidth() wide.
        val privacyDialogPop = PrivacyDialogPop(this, ScreenUtils.getScreenWidth() * 3 / 4, -2, type)
        // Touches outside cannot dismiss it, so the user must choose, and the choice goes to
        // callback.
        privacyDialogPop.setPopupGravity(Gravity.CENTER)
        privacyDialogPop.setAllowDismissWhenTouchOutside(false);
        privacyDialogPop.setHostActivity(this)
        privacyDialogPop.setOnAgreeListener(callback)
    }

    /**
     * Asks the share SDK to require authorisation when fetching user info, then requests platform
     * info; the result arrives in authListener, and onActivityResult must forward results to
     * UMShareAPI for that to happen.
     */
    fun authThirdParty(media: SHARE_MEDIA){
        val shareConfig = UMShareConfig()
        shareConfig.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(this).setShareConfig(shareConfig)
        UMShareAPI.get(this).getPlatformInfo(
                this,
                media,
                authListener
        )
    }

    /**
     * Forwards the registered user's id, name, phone and sex to StatisticsReporter.
     */
    fun saveRegisterInfo(result: RegisterResult){
        StatisticsReporter.reportRegister(result.id, result.username, result.phone, result.sex)
    }

    private fun showCloseButton(){
        rightButton.visibility = View.VISIBLE;
        rightButton.setImageResource(R.drawable.icon_close_black)
    }

    /**
     * requireViewById throws if the layout lacks any of these ids. Every view is routed to
     * onViewClick, and this runs again on each initData2.
     */
    private fun bindViews(root: View) {
        rightButton = root.requireViewById<ImageButton>(R.id.right_btn)
        phoneInput = root.requireViewById<ClearableEditText>(R.id.et_user_phone)
        passwordInput = root.requireViewById<ClearableEditText>(R.id.et_user_pwd)
        loginButton = root.requireViewById<Button>(R.id.btn_login)
        registerText = root.requireViewById<TextView>(R.id.tv_register)
        oneLoginText = root.requireViewById<TextView>(R.id.tv_one_login)
        privacyAgreementText = root.requireViewById<TextView>(R.id.tv_privacy_agreement)
        termsCheckedText = root.requireViewById<TextView>(R.id.tv_selected)
        sendCodeText = root.requireViewById<TextView>(R.id.find_pwd)
        titleText = root.requireViewById<TextView>(R.id.tv_title)
        passCheckLayout = root.requireViewById<LinearLayout>(R.id.ll_pass_check)
        passCheckIcon = root.requireViewById<ImageView>(R.id.iv_pass_check)
        registerDivider = root.requireViewById(R.id.v_register_divider)
        wechatIcon = root.requireViewById<ImageView>(R.id.iv_login_wechat)
        qqIcon = root.requireViewById<ImageView>(R.id.iv_login_qq)
        weiboIcon = root.requireViewById<ImageView>(R.id.iv_login_weibo)
        aliIcon = root.requireViewById<ImageView>(R.id.iv_login_ali)
        termsCheckView = root.requireViewById(R.id.fl_selected)
        containerView = root.requireViewById(R.id.rl_container)
        phonePwdLayout = root.requireViewById(R.id.ll_phonePwd)
        phonePwdInput = root.requireViewById(R.id.et_user_phonePwd)
        findPhonePwdText = root.requireViewById(R.id.find_phonePwd)

        rightButton.setOnClickListener { onViewClick(it) }
        loginButton.setOnClickListener { onViewClick(it) }
        registerText.setOnClickListener { onViewClick(it) }
        oneLoginText.setOnClickListener { onViewClick(it) }
        passCheckLayout.setOnClickListener { onViewClick(it) }
        wechatIcon.setOnClickListener { onViewClick(it) }
        qqIcon.setOnClickListener { onViewClick(it) }
        weiboIcon.setOnClickListener { onViewClick(it) }
        sendCodeText.setOnClickListener { onViewClick(it) }
        privacyAgreementText.setOnClickListener { onViewClick(it) }
        termsCheckView.setOnClickListener { onViewClick(it) }
        containerView.setOnClickListener { onViewClick(it) }
        aliIcon.setOnClickListener { onViewClick(it) }
        phonePwdInput.setOnClickListener { onViewClick(it) }
        findPhonePwdText.setOnClickListener { onViewClick(it) }
    }

    /**
     * Runs at startup and again from onNewIntent, so every step here must tolerate running twice.
     */
    override fun initData2() {
        // FLAG_SECURE keeps the window out of screenshots and screen recording.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        bindViews(floatView)
        AppStatisticUtils.getInstance().trackFirstOpen()
        themeColor = AppThemeInstance.getInstance().getThemeColor()
        // Clears any typed password or code on every init.
        passwordInput.setText("");
        // Must come before updateLoginMode, which reads oneLogin.
        ARouter.getInstance().inject(this);
        // Guarded because a rerun from onNewIntent would otherwise register twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        titleText.setText(getString(R.string.app_name));
        val privacyAgreementStr = getString(R.string.me_login_privary_agreement)
        val privacyAgreementSb = SpannableString(privacyAgreementStr)
        // The clickable ranges 7 to 13 and 14 to 20 are fixed character offsets into
        // me_login_privary_agreement, so editing that text means moving them.
        privacyAgreementSb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // When the check reports false, the page is opened with an extra site query
                // parameter; otherwise the plain address is used.
                UrlChecker.checkUrl("https://www.news-site.example/html/agreement.html") { isOpen ->
                    openWebPage(
                        if (!isOpen) "https://www.news-site.example/html/agreement.html?siteId=YOUR_SITE_ID"
                        else "https://www.news-site.example/html/agreement.html"
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(ContextCompat.getColor(context, R.color.common_title))
                ds.setUnderlineText(false)
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyAgreementSb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                UrlChecker.checkUrl("https://www.news-site.example/html/privacyStatement.html") { isOpen ->
                    openWebPage(
                        if (!isOpen) "https://www.news-site.example/html/privacyStatement.html?siteId=YOUR_SITE_ID"
                        else "https://www.news-site.example/html/privacyStatement.html"
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(ContextCompat.getColor(context, R.color.common_title))
                ds.setUnderlineText(false)
            }
        }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        privacyAgreementText.setMovementMethod(LinkMovementMethod.getInstance())
        privacyAgreementText.setText(privacyAgreementSb)

        // The button starts disabled until afterTextChanged qualifies the input. Its background
        // must be a GradientDrawable or this cast throws, and afterTextChanged relies on the same
        // cast.
        loginButton.isEnabled = false
        (loginButton.background as GradientDrawable).setColor(
            resources.getColor(
                R.color.login_btn_unselect
            )
        )

        showCloseButton()

        // Both extras are read from the current intent, which onNewIntent replaces before calling
        // this again.
        openWithAnimation = intent.getBooleanExtra("isAnimation", false)
        loginByCode = intent.getBooleanExtra("loginByCode", true)

         if (loginByCode) {
            sendCodeText.setClickable(true)
        }

        phoneInput.addTextChangedListener(this)
        passwordInput.addTextChangedListener(this)
        phonePwdInput.addTextChangedListener(this)

        val selected : Drawable? =
            ContextCompat.getDrawable(this, R.drawable.ic_selected_red)
        // The selected icon is tinted with the theme colour using SRC_ATOP, so only its drawn
        // pixels take the colour.
        if (null != selected) {
            selected.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP)
        }
        // The checkbox image follows the view's selected state through the selector built by
        // getSelector.
        termsCheckedText.setBackground(
            getSelector(
                selected,
                ContextCompat.getDrawable(this, R.drawable.ic_normal)
            )
        )
        // The saved choice is restored unless the site wants the box unchecked on each visit.
        if (!SiteConfig.isTermsUncheckedByDefault()) {
            termsCheckedText.setSelected(SpCache.getBoolean(this, "terms_check"))
        }
        updateLoginMode()
        // When both secret fields ask for focus, the later request wins, so phonePwdInput ends
        // focused if it can take focus.
        if (focusPhone) {
            phoneInput.requestFocus()
        } else {
            passwordInput.requestFocus()
            phonePwdInput.requestFocus()
        }

        if (SiteConfig.isShowPassCheck()) {
            passCheckLayout.visibility = View.VISIBLE
            // The title is 22 with the pass-check badge and 18 without, taken from dimens when
            // tablet font sizing is on.
            titleText.setTextSize(if (AppFeatureConfig.isFontSizeCompatibleTablets()) ScreenUtils2.getDimensionDp(
                context,
                R.dimen.sp_22
            ).toFloat() else 22f)
            titleText.paint.setFakeBoldText(true)
        } else {
            passCheckLayout.visibility = View.GONE
            titleText.setTextSize(if (AppFeatureConfig.isFontSizeCompatibleTablets()) ScreenUtils2.getDimensionDp(
                context,
                R.dimen.sp_18
            ).toFloat() else 18f)
            titleText.paint.setFakeBoldText(false)
        }

        // Each icon is shown only when its meta-data key is non-empty and its extra flags allow
        // it; nothing here hides an icon, so the layout's default visibility applies otherwise.
        if (!SiteConfig.isHideThirdPartyLogin()) {
            if (!TextUtils.isEmpty(MetaDataUtils.getMetaData("QQ_APPID"))) {
                qqIcon.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(MetaDataUtils.getMetaData("WECHAT_APPID")) && !SiteConfig.isAliLoginSite()) {
                wechatIcon.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(MetaDataUtils.getMetaData("WEIBO_APPKEY")) && AppFeatureConfig.isOpenWeiBoLogin()) {
                weiboIcon.visibility = View.VISIBLE
            }
            if (SiteConfig.isAliLoginSite()) {
                aliIcon.visibility = View.VISIBLE
            }
        }

        // On these sites the password field takes input from SafeKeyboard, and touches on both
        // fields go through SafeKeyboardTouchListener.
        if (SiteConfig.isAliLoginSite()) {
            val safeKeyboard: SafeKeyboard = SafeKeyboard.builder(this)
                .setRandomKeys(false)
                .setKeyPreview(false)
                .bindEditText(passwordInput)
                .setKeyboardType(5)
                .setDefaultMode(2)
                .build()
            passwordInput.setOnTouchListener(SafeKeyboardTouchListener(safeKeyboard, 6))
            phoneInput.setOnTouchListener(SafeKeyboardTouchListener(safeKeyboard, 6))
        }
    }

    /**
     * The loading dialog is shown before the request and closes on a failed result, on handleError
     * or in navigateAfterLogin.
     */
    fun doLogin() {
        KeyboardUtils.hideSoftInput(this)
        showLoadingDialog()
        if (!loginByCode){
            val loginParams = LoginParams()
            // The trimmed password goes through two hash helpers into two fields; in code mode the
            // typed code is sent untrimmed.
            loginParams.setPassword(AppFeatureConfig.getMd5(passwordInput.getText().toString().trim()))
            loginParams.setOldPassword(
                AppFeatureConfig.getCommenterSaltedHash(
                    passwordInput.getText().toString().trim()
                )
            )
            loginParams.setPhone(
                    phoneInput.getText().toString()
            )
            // The push client id is sent as the device token in both modes.
            loginParams.setDeviceToken(PushManager.getInstance().getClientid(context))
            // The extra SMS code is attached only in password mode with phone-password enabled.
            if (isShowPhonePwd()){
                loginParams.setSmsCode(phonePwdInput.getText().toString())
            }
            presenter!!.loginByPhone(loginParams)
        } else {
            val loginParams = LoginByCodeParams()
            loginParams.setAuthCode(
                    passwordInput.getText().toString()
            )
            loginParams.setPhone(
                    phoneInput.getText().toString()
            )
            loginParams.setDeviceToken(PushManager.getInstance().getClientid(context))
            presenter!!.loginByCode(loginParams)
        }
    }

    /**
     * Picks one of three exits: forced phone binding, an invitation page on first login, or
     * returning RESULT_OK to the caller.
     */
    fun navigateAfterLogin() {
        dismissLoadingDialog()
        // This screen stays open; onBindPhoneNum finishes it once a bound phone number is posted.
        if (AppFeatureConfig.isForceBindPhone() && !UserManager.getInstance().isPhoneBound()) {
            ARouter.getInstance()
                .build("/me/bindPhone")
                .withBoolean("BIND_PHONE", false)
                .navigation(this)
        } else if (firstLogin && AppFeatureConfig.isShowInvitationCode()) {
            ARouter.getInstance()
                .build("/main/url")
                .withParcelable(
                    "web_bean", WebBean(
                        18, resources
                            .getString(R.string.me_invite_friend), "https://www.news-site.example/h5/InvitePage/index.html#/"
                    )
                )
                .withBoolean("getHtmlTitle", false)
                .navigation(activity, object : NavCallback() {
                    // This screen finishes only after the invitation page has arrived, and the
                    // lottery dialog follows.
                    override fun onArrival(postcard: Postcard) {
                        activity.finish()
                        showLotteryDialog()
                    }
                })
        } else {
            // The caller receives RESULT_OK with this screen's own intent.
            setResult(Activity.RESULT_OK, intent)
            finish()
            showLotteryDialog()
        }
    }

    /**
     * onFinish resets the code labels, cancel stops further ticks, and nulling the timer stops
     * later handleSendCodeResult calls from restarting it.
     */
    public override fun onDestroy() {
        super.onDestroy()
        myTimer?.onFinish();
        myTimer?.cancel();
        myTimer = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * The reply arrives in handleUserInfo.
     */
    fun requestUserInfo(userId: String?, us: String?) {
        val userInfoParams = UserInfoParams()
        userInfoParams.userId = userId
        userInfoParams.us = us
        presenter!!.getUserInfoDetail(userInfoParams)
    }

    /**
     * Applies the current loginByCode to every mode-dependent view; call it after loginByCode,
     * oneLogin and themeColor are set.
     */
    fun updateLoginMode() {
        phoneInput.requestFocus()
        registerText.setTextColor(themeColor)
        oneLoginText.setTextColor(themeColor)
        if (oneLogin) {
            oneLoginText.visibility = View.VISIBLE
            registerDivider.visibility = View.VISIBLE
        }
        if (AppThemeInstance.getInstance().isHideSmsLogin()) {
            // Resetting the flag here makes all later steps lay out password mode.
            loginByCode = false;
            // 禁止短信登录时，重置变量(改为密码登录)
            registerText.setVisibility(View.GONE)
            registerDivider.visibility = View.GONE
        } else {
            registerText.setVisibility(View.VISIBLE)
            registerText.setText(if (loginByCode) getString(R.string.string_login_by_pass) else getString(R.string.string_login_by_code))
        }
        // A countdown above one second is restored: 37000 ms shows 37s and keeps the view locked;
        // at 1000 or below the normal label returns.
        if (loginByCode && countdownMillis > 1000){
            sendCodeText.setText(activity.getString(R.string.pay_send_code) + "(" + countdownMillis/1000  + "s" + ")")
            sendCodeText.setTextColor(ContextCompat.getColor(activity, R.color.color_b7_99))
            sendCodeText.isClickable = false;
        } else {
            sendCodeText.isClickable = true;
            sendCodeText.setText(if (loginByCode) getString(R.string.me_send_validate_code) else getString(R.string.me_find_password))
            // In password mode the countdown moves to the extra SMS-code link instead.
            if (isShowPhonePwd() && countdownMillis > 1000){
                findPhonePwdText.setText(activity.getString(R.string.pay_send_code) + "(" + countdownMillis/1000  + "s" + ")")
                findPhonePwdText.setTextColor(ContextCompat.getColor(activity, R.color.color_b7_99))
                findPhonePwdText.isClickable = false;
            }
        }
        passwordInput.hint = if (loginByCode) getString(R.string.me_write_code) else getString(
            R.string.me_password
        )

        phonePwdLayout.visibility = if (isShowPhonePwd()) View.VISIBLE else View.GONE

        // Code mode takes digits only, at most 6.
        if (loginByCode) {
            passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER)
            passwordInput.setTypeface(FontManager.getInstance().getNumberTypeface())
            passwordInput.setFilters(
                arrayOf<InputFilter>(
                    InputFilter.LengthFilter(6)
                )
            )
        } else {
            if (isShowPhonePwd()){
                phonePwdInput.setInputType(InputType.TYPE_CLASS_NUMBER)
                phonePwdInput.setTypeface(FontManager.getInstance().getNumberTypeface())
                phonePwdInput.setFilters(
                    arrayOf<InputFilter>(
                        InputFilter.LengthFilter(6)
                    )
                )
                findPhonePwdText.setTextColor(ContextCompat.getColor(activity, R.color.color_22_99))
            }
            sendCodeText.setTextColor(ContextCompat.getColor(activity, R.color.color_22_99))
            // Rejects a whole insertion containing any character isChinese accepts.
            val chineseFilter =
                InputFilter { source, start, end, dest, dstart, dend ->
                    filterChineseChars(
                        source,
                        start,
                        end,
                        dest,
                        dstart,
                        dend
                    )
                }
            // setFilters replaces the whole array, so the 6-character limit from code mode is
            // gone; Int.MAX_VALUE leaves length unbounded. The filters run in this order, each
            // seeing the previous one's output.
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
            passwordInput.setFilters(
                arrayOf(
                    InputFilter.LengthFilter(Int.MAX_VALUE),
                    PasswordCharFilter(), chineseFilter, getInputFilterProhibitEmoji()
                )
            )
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Shared by all three fields and called with null after the checkbox changes; s is ignored and
     * every field is reread.
     */
    override fun afterTextChanged(s: Editable?) {
        val phoneNum = phoneInput.text.toString()
        val verifyInput = passwordInput.text.toString()
        val smsCode = phonePwdInput.text.toString()
        // The phone must be exactly 11 characters and the terms box selected before any length
        // rule applies.
        if (phoneNum != null && phoneNum.length == 11 && termsCheckedText.isSelected && verifyInput != null) {
            if (isShowPhonePwd()){
                // Example: password 123456 with SMS code 1234 enables; SMS code 123 or 1234567
                // disables.
                if (verifyInput.length >= 6 && 6 >= smsCode.length && smsCode.length >= 4){
                    loginButton.isEnabled = true;
                    (loginButton.background as GradientDrawable).setColor(
                            AppThemeInstance.getInstance().getThemeColor()
                    )
                } else {
                    loginButton.isEnabled = false;
                    (loginButton.background as GradientDrawable).setColor(
                        resources.getColor(
                            R.color.login_btn_unselect
                        )
                    )
                }
            } else {
                // && binds tighter than ||: code mode needs 4 to 6 characters, password mode at
                // least 6. A 5-character code enables; a 5-character password does not.
                if (6 >= verifyInput.length && loginByCode && verifyInput.length >= 4 ||
                        !loginByCode && verifyInput.length >= 6) {
                    loginButton.isEnabled = true;
                    (loginButton.background as GradientDrawable).setColor(
                            AppThemeInstance.getInstance().getThemeColor()
                    )
                } else {
                    loginButton.isEnabled = false;
                    (loginButton.background as GradientDrawable).setColor(
                        resources.getColor(
                            R.color.login_btn_unselect
                        )
                    )
                }
            }
        } else {
            loginButton.isEnabled = false;
            (loginButton.background as GradientDrawable).setColor(
                resources.getColor(
                    R.color.login_btn_unselect
                )
            )
        }
    }

    /**
     * Returns the application label, or an empty string if the lookup throws.
     */
    open fun getAppName(): String? {
        var packageName: String? = ""
        try {
            val packageManager: PackageManager = context.getPackageManager()
            val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
            val loadLabel = applicationInfo.loadLabel(packageManager)
            return "" + loadLabel
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return packageName
    }

    /**
     * Wraps filterSpecialChars as an InputFilter.
     */
    fun getInputFilterProhibitSP(): InputFilter {
        return InputFilter { source, start, end, dest, dstart, dend ->
            filterSpecialChars(source, start, end, dest, dstart, dend)
        }
    }

    /**
     * Drops each flagged character together with the character after it, keeping any spans of the
     * source.
     */
    fun getInputFilterProhibitEmoji(): InputFilter{
        return object : InputFilter{
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence {
                //提取出的新字符
                val sb = StringBuffer()
                var i = start
                while (i < end) {
                    val newChar = source[i]
                    // A Char holds at most 0xFFFF, so a character beyond that arrives as a
                    // surrogate pair; its high half is flagged and the skip drops the low half, so
                    // a1 followed by such a pair then b2 becomes a1b2.
                    if (getIsEmoji(newChar)) {
                        // 表情字符连同其后一个字符一起跳过
                        i++
                    } else {
                        sb.append(newChar)
                    }
                    i++
                }
                //设置新字符给原EditText
                if (source is Spanned) {
                    val sp = SpannableString(sb)
                    TextUtils.copySpansFrom(source, start, end, null, sp, 0)
                    return sp
                } else {
                    return sb
                }
            }
        }
    }

    /**
     * Same two-character skip as the emoji filter, using getIsSp. Example: typing a-b yields a,
     * since b is skipped after the hyphen.
     */
    fun filterSpecialChars(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        //提取出的新字符
        val sb = StringBuffer()
        var i = start
        while (i < end) {
            val newChar = source[i]
            if (getIsSp(newChar)) {
                // 特殊字符连同其后一个字符一起跳过
                i++
            } else {
                sb.append(newChar)
            }
            i++
        }
        //设置新字符给原EditText
        if (source is Spanned) {
            val sp = SpannableString(sb)
            TextUtils.copySpansFrom(source, start, end, null, sp, 0)
            return sp
        } else {
            return sb
        }
    }

    /**
     * Returns false for tab, line feed, carriage return, 0x0 and the listed ranges; anything else,
     * such as other control characters, surrogate halves 0xD800 to 0xDFFF, 0xFFFE and 0xFFFF,
     * counts as emoji.
     */
    fun getIsEmoji(codePoint: Char): Boolean{
        var isEmoji = false;
        //如果匹配表情符号的字符
        if (codePoint.code == 0x0 || codePoint.code == 0x9 || codePoint.code == 0xA
                || codePoint.code == 0xD || codePoint.code >= 0x20 && codePoint.code <= 0xD7FF
                || codePoint.code >= 0xE000 && codePoint.code <= 0xFFFD
                || codePoint.code >= 0x10000 && codePoint.code <= 0x10FFFF
        ) {
            isEmoji = false;
        } else {
            isEmoji = true;
        }
        return isEmoji;
    }

    fun getIsSp(codePoint: Char): Boolean{
        // Types above LETTER_NUMBER include other numbers, separators, controls, format,
        // surrogates, private use, punctuation and symbols, so spaces and ASCII symbols are
        // flagged while letters and decimal digits are not.
        var isSp = Character.getType(codePoint) > Character.LETTER_NUMBER;
        if (codePoint == '#')
            isSp = false;
        return isSp;
    }

    /**
     * True only in password mode with the phone-password feature on; it controls the extra
     * SMS-code row.
     */
    fun isShowPhonePwd(): Boolean{
        return AppFeatureConfig.isShowPhonePwd() && !loginByCode
    }

    override fun setPresenter(presenter: LoginWrapper.Presenter?) {
        this.presenter = presenter as LoginPresenter?;
    }

    /**
     * Starts the shared countdown for whichever view sent the code.
     */
    override fun handleSendCodeResult(response: CommonResponse?) {
        ToastUtils2.showInfo(getString(R.string.string_code_send_success))
        myTimer?.start()
    }

    /**
     * Opens the in-app web page and asks it to read its title from the HTML.
     */
    fun openWebPage(url: String){
        ARouter.getInstance().build("/main/url")
            .withParcelable("web_bean", WebBean(13, null, url))
            .withBoolean(
                "getHtmlTitle", true
            )
            .withTransition(R.anim.activity_open, R.anim.activity_un_anim)
            .navigation(activity)
    }

    override fun handleFindByVerifyPhone(result: Boolean?) {

    }

    override fun handlePersonalIntegral(response: PersonalIntegralResponse?) {

    }

    override fun handleSiteInfoResult(result: RequestSiteInfoResult?) {

    }

    override fun handlePersonalIntegralHZ(response: BaseResponse3<AddIntegralHZResponse>?) {

    }

    override fun handleQueryMyAccount(response: MyAccountResponse?) {

    }

    /**
     * Only status 200 counts as success.
     */
    override fun handleLoginResult(result: LoginResult?) {
        if (result?.status == 200){
            // ID-card verification is opened instead of fetching user info, and the loading dialog
            // is left as it is.
            if (result.needCheck == 1) {
                RouteNavigator.openIdCardVerify(this, result)
            } else {
                firstLogin = result.isFirstLogin
                lotteryUrl = result.lotteryUrl
                requestUserInfo(result.getId(), result.getUs())
            }
        } else {
            dismissLoadingDialog()
            // Re-enables the button so the user can retry after the message.
            loginButton.isEnabled = true;
            ToastUtils2.showInfo(result?.msg)
        }

    }

    /**
     * A success keeps lotteryUrl unchanged, so only a password or code login sets it.
     */
    override fun handleThirdLoginResult(result: ThirdLoginResult?) {
        if (result?.status == 200){
            firstLogin = result.isFirstLogin;
            requestUserInfo(result.user.getId(), result.getUs())
        } else {
            dismissLoadingDialog()
            ToastUtils2.showInfo(result?.msg)
        }
    }

    /**
     * Stores the user, reports the login, posts LoginSuccessEvent for other subscribers, then
     * leaves through navigateAfterLogin.
     */
    override fun handleUserInfo(bean: UserInfoBean?) {
        phoneInput.clearFocus()
        passwordInput.clearFocus()
        UserManager.getInstance().updateUserInfo(bean)
        PageInfoHelper.reportLoginUser()
        EventBus.getDefault().post(LoginSuccessEvent(bean?.getId()))
        navigateAfterLogin()
    }

    override fun handleError(flag: Boolean, tag: String?, errorCode: Int, msg: String?) {
        dismissLoadingDialog()
        // Each presenter error also dismisses the dialog and re-enables the login button.
        this.loginButton.isEnabled = true;
        ToastUtils2.showInfo(msg)

        // -2 tells the caller a login request failed, as against a plain cancel. A failed code
        // send only enables the code buttons again.
        if (TextUtils.equals(LoginLogic::class.java.name, tag)
            || TextUtils.equals(LoginByCodeLogic::class.java.name, tag)
        ) {
            setResult(-2, intent)
        } else if (SendCodeLogic::class.java.name == tag) {
            sendCodeText.isClickable = true
            findPhonePwdText.isClickable = true
        }
    }

    @Subscribe
    fun onBindPhoneNum(event: BindPhoneEvent?) {
        if (event != null && !TextUtils.isEmpty(event.phoneNum) && AppFeatureConfig.isForceBindPhone()) {
            finish()
        }
    }

    companion object {

        /**
         * Selected state shows pressed and unselected shows unPressed; the negative attribute
         * matches when state_selected is absent.
         */
        @JvmStatic
        fun getSelector(pressed: Drawable?, unPressed: Drawable?): Drawable {
            val drawable = StateListDrawable()
            drawable.addState(intArrayOf(android.R.attr.state_selected), pressed)
            drawable.addState(intArrayOf(-android.R.attr.state_selected), unPressed)
            return drawable
        }

        //判断输入是否为中文
        @JvmStatic
        fun isChinese(c: Char): Boolean {
            val ub = Character.UnicodeBlock.of(c)
            return if (ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                true
            } else false
        }

        @JvmStatic
        fun filterChineseChars(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            for (i in start until end) {
                if (isChinese(source[i])) { // 判断是否为中文字符
                    return ""
                }
            }
            return null
        }

        /**
         * Request code matched in onActivityResult for the slide verification page.
         */
        private val REQUEST_CODE_SLIDE = 10002
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the share SDK so third-party authorisation can complete in
        // authListener.
        UMShareAPI.get(this)
            .onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The captcha id from the slide page is attached to the code request, which uses the
            // same site split as sendVerifyCode.
            REQUEST_CODE_SLIDE -> if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val verifyId = data.getStringExtra("slidingVerifyId")
                    val sendCodeParams = SendCodeParams()
                    sendCodeParams.setPhone(
                        phoneInput.getText().toString()
                    )
                    sendCodeParams.setCaptchaId(verifyId)
                    if (SiteConfig.isAliLoginSite()) {
                        presenter!!.sendLoginCode(sendCodeParams)
                    } else {
                        presenter!!.sendCode(sendCodeParams)
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // 滑动验证页，手动关闭
                sendCodeText.isClickable = true
            }
        }
    }

    override fun finish() {
        super.finish()
        // The close animation is applied only when the screen was opened with animation.
        if (openWithAnimation) {
            overridePendingTransition(0, R.anim.activity_close)
        }
    }

    @Subscribe
    fun onRegisterSuccess(event: RegisterResult?) {
        // A registration event with a phone number fills the phone field and reports the
        // registration.
        if (!TextUtils.isEmpty(event?.phone)) {
            phoneInput.setText(event?.phone)
            saveRegisterInfo(event!!)
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extras = intent.extras
        // An intent with an openid only shows a toast and is not adopted; an intent without one
        // replaces the current intent and reinitialises the whole screen.
        if (extras != null) {
            val openId = extras.getString("openid")
            if (TextUtils.isEmpty(openId)) {
                setIntent(intent)
                // 没有 openid 时按新的 intent 重新初始化
                focusPhone = phoneInput.hasFocus()
                initData2()
            } else {
                Toast.makeText(
                    this, "LoginByPhoneActivity" + "-" +
                            "openid" +
                            ":" + openId, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun getStatusBarColor(): String? {
        return null
    }

    fun dismissLoadingDialog(){
        // Dismisses only when shown, so calling it with no dialog or a hidden one does nothing.
        if (loadingDialog != null && loadingDialog?.isShowing == true){
            loadingDialog?.dismiss()
        }
    }
}
