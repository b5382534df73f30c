/*
 * Drives a one-tap phone-number login through OneLoginHelper, with social-platform login through
 * UMShareAPI as an alternative, and reports outcomes to a LoginCallback. startOneLogin registers
 * extra views on the auth page and requests a token. A status-200 token result goes to
 * requestLogin, while a finished social authorization goes through thirdAuthListener to
 * thirdLogin. Both server logins, on success, call fetchUserInfo and showLotteryDialog, and
 * navigateAfterLogin runs once user info is stored and no lottery dialog is open. The auth page
 * activity captured in onAuthActivityCreate is shared by the loading, lottery and authorization
 * code, and server-side and authorization failures end in dismissLoginViews.
 */
package net.dravator.onelogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.utils.MetaDataUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.params.user.ThirdLoginParams;
import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.dao.model.response.user.LoginResult;
import com.dravator.basic.dao.model.response.user.ThirdLoginResult;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SiteConfig;

import org.greenrobot.eventbus.EventBus;

import app.state.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiService;

import app.channel.ThirdLoginParamsFactory;
import app.channel.PageInfoHelper;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import lottery.LotteryDialog;
import dialog.DialogUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * State lives in public fields that SDK callbacks, network observers and dialog listeners all read
 * and write, so the order in which those callbacks fire decides what each one sees.
 */
public class OneLoginPresenter {

    public Context context;
    /**
     * The auth page activity, set only in onAuthActivityCreate; it stays null until the SDK
     * creates that page, which is why showLoading and dismissLoginViews check it before touching
     * the loading dialog.
     */
    public Activity activity;
    public int loginMode = 2;
    /**
     * Mirrors the auth page privacy checkbox through onPrivacyCheckBoxClick; it starts false, so
     * social authorization is refused until the user ticks the box.
     */
    public boolean privacyChecked = false;
    public Dialog loadingDialog;
    /**
     * Set by onLoginButtonClick and cleared in startOneLogin; a failed token result shows a toast
     * only when this is true, so failures before the user taps the button stay silent.
     */
    public boolean loginButtonClicked = false;
    /**
     * Copied from the server login response and read by navigateAfterLogin to decide whether to
     * open the invitation page.
     */
    public boolean firstLogin;
    public LoginCallback callback;
    /**
     * Non-null only after a login response carried a lottery URL; fetchUserInfo holds back
     * navigation while it is showing.
     */
    public LotteryDialog lotteryDialog;
    /**
     * Settles which of two async events navigates: the user-info result or the lottery dialog
     * closing, whichever comes second. It is reset to false at the start of each fetchUserInfo.
     */
    private boolean userInfoLoaded;

    public OneLoginPresenter(Context context) {
        this.context = context;
    }

    public OneLoginPresenter setCallback(LoginCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Registers the custom views, then clears loginButtonClicked so a tap from an earlier attempt
     * cannot make this attempt's failure toast, then asks the SDK for a token; the answer arrives
     * in oneLoginListener.onResult.
     */
    public void startOneLogin(OneLoginThemeConfig config, boolean showPassLogin) {
        addThirdLoginView();
        addChangeLoginView(showPassLogin);
        addLogoView();
        loginButtonClicked = false;
        OneLoginHelper.with().requestToken(config, oneLoginListener);
    }

    /**
     * Receives the auth page events from the SDK and forwards each to callback when one is set;
     * with a null callback the events are dropped, but a failed token result still closes the auth
     * page.
     */
    public AbstractOneLoginListener oneLoginListener = new AbstractOneLoginListener() {
        @Override
        public void onResult(JSONObject jsonObject) {
            DebugLog.error("OneLoginView", "onResult: " + jsonObject);
            try {
                // getInt and the two getString calls throw JSONException when a key is missing,
                // which lands in the catch below and ends the attempt with a generic error.
                int status = jsonObject.getInt("status");
                switch (status) {
                    case 200: {
                        // 请求成功
                        String processId = jsonObject.getString("process_id");
                        String token = jsonObject.getString("token");
                        // optString does not throw when authcode is absent, unlike process_id and
                        // token, so a 200 result without it still proceeds to requestLogin.
                        String authCode = jsonObject.optString("authcode");
                        requestLogin(processId, token, authCode);
                        break;
                    }

                    default: {
                        // 请求失败
                        String errorCode = jsonObject.getString("errorCode");
                        if (callback != null) {
                            // These two error codes are reported as onAuthClosed instead of a
                            // token failure, and never show a toast.
                            if (errorCode.equals("-20301") || errorCode.equals("-20302")) {
                                callback.onAuthClosed();
                            } else {
                                // Toast only when the user actually tapped the login button in
                                // this attempt; onTokenFailed is called either way.
                                if (loginButtonClicked) {
                                    ToastUtils2.showInfo("取号失败");
                                }
                                callback.onTokenFailed(null);
                            }
                        }

                        // 极验登录失败时关闭授权页面
                        OneLoginHelper.with().dismissAuthActivity();
                    }
                }
            } catch (JSONException e) {
                if (callback != null) {
                    callback.onLoginError("登录异常，请稍后重试！");
                }

                // A malformed result also closes the auth page, so the user is not left on it
                // after onLoginError.
                OneLoginHelper.with().dismissAuthActivity();
                e.printStackTrace();
            }
        }

        @Override
        public void onSwitchButtonClick() {
            // 点击切号按钮回调
            DebugLog.debug("OneLoginView", "当前点击了切换账号按钮");
            if (callback != null) {
                callback.onSwitchAccount();
            }
        }

        @Override
        public void onBackButtonClick() {
            // 点击导航左上角返回按钮回调
            if (callback != null) {
                callback.onBackClick();
            }

        }

        @Override
        public void onPrivacyCheckBoxClick(boolean isChecked) {
            // Stored before forwarding, so authorizeThirdParty sees the current checkbox state.
            privacyChecked = isChecked;
            if (callback != null) {
                callback.onPrivacyCheckChanged(isChecked);
            }
        }

        @Override
        public void onPrivacyClick(String privacyName, String privacyUrl) {
            if (callback != null) {
                callback.onPrivacyClick(privacyName, privacyUrl);
            }
        }

        @Override
        public void onAuthActivityCreate(Activity activity) {
            // 授权页面初始化时回调，参数为授权页面的 activity 对象
            OneLoginPresenter.this.activity = activity;
            // The field is assigned before forwarding, so callback code and later calls such as
            // showLoading and doAuthorize use this new auth page.
            if (callback != null) {
                callback.onAuthActivityCreate(activity);
            }
        }

        @Override
        public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
            // UMShareAPI is looked up through the stored auth page activity, so this relies on
            // onAuthActivityCreate having run first.
            super.onAuthActivityResult(requestCode, resultCode, data);
            // 部分三方登录需要通过 onAuthActivityResult 回调登录结果，需要在这里接收回调并转发给三方
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onLoginButtonClick() {
            // Read by onResult to decide whether a token failure gets a toast.
            loginButtonClicked = true;
            if (callback != null) {
                callback.onLoginButtonClick();
            }
        }
    };


    /**
     * Passed to getPlatformInfo in doAuthorize. On completion the platform's returned map is
     * turned into ThirdLoginParams by ThirdLoginParamsFactory and sent to thirdLogin; on error or
     * cancel only a toast is shown and the login UI is torn down.
     */
    public UMAuthListener thirdAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // 授权完成
            showLoading();
            // The loading dialog is shown before the request starts; every outcome of thirdLogin
            // reaches dismissLoginViews, directly or through navigateAfterLogin, which hides it
            // again.
            thirdLogin(ThirdLoginParamsFactory.build(context, platform, data));
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // 发生授权错误
            ToastUtils2.showInfo("授权登录失败：" + t.getMessage());
            // An authorization error closes the auth page as well, not just the social attempt.
            dismissLoginViews();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // 取消授权
            ToastUtils2.showInfo(context.getString(R.string.string_cancel));
            dismissLoginViews();

        }
    };


    /**
     * Wired to the password-login link in addChangeLoginView; the callback is told first, then the
     * auth page is closed.
     */
    public final void onPassLoginClick(View view) {
        if (callback != null) {
            callback.onPasswordLogin();
        }
        OneLoginHelper.with().dismissAuthActivity();
    }


    /**
     * Wired to the other-login link, which addChangeLoginView hides when the theme hides SMS
     * login.
     */
    public final void onOtherLoginClick(View view) {
        if (callback != null) {
            callback.onOtherLogin();
        }
        OneLoginHelper.with().dismissAuthActivity();
    }

    public final void onWeChatClick(View view) {
        // Authorization starts only if the platform's package is installed; otherwise a resource
        // toast is shown and the privacy check is never reached.
        if (DensityUtils.isAppInstalled(context, "com.tencent.mm")) {
            authorizeThirdParty(SHARE_MEDIA.WEIXIN);
        } else {
            ToastUtils2.showMessageRes(R.string.check_we_chat);
        }
    }

    /**
     * Same pattern as onWeChatClick, for SHARE_MEDIA.QQ.
     */
    public final void onQqClick(View view) {
        if (DensityUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
            authorizeThirdParty(SHARE_MEDIA.QQ);
        } else {
            ToastUtils2.showMessageRes(R.string.check_qq);
        }
    }

    /**
     * Same pattern as onWeChatClick, for SHARE_MEDIA.SINA.
     */
    public final void onWeiboClick(View view) {
        if (DensityUtils.isAppInstalled(context, "com.sina.weibo")) {
            authorizeThirdParty(SHARE_MEDIA.SINA);
        } else {
            ToastUtils2.showMessageRes(R.string.check_wb);
        }
    }


    public final void showLoading() {
        // No loading dialog can be shown before the auth page activity exists. The dialog is
        // created once for each auth page and reused on it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The owner comparison detects a new auth page: after a second startOneLogin creates a new
        // activity, the old dialog's owner no longer matches, so a fresh dialog is built for the
        // new page.
        if (loadingDialog == null || loadingDialog.getOwnerActivity() != activity) {
            loadingDialog = DialogUtils.createLoadingDialog(activity == null ? (Activity) context : activity, "正在登录…", false, null);
            loadingDialog.setOwnerActivity(activity);
        }
        loadingDialog.show();
    }

    /**
     * Sends the social login parameters with null fields dropped by getMapNotNull, runs the
     * request on the io scheduler and delivers the result on the main thread. Success needs both
     * status 200 and a user object.
     */
    public void thirdLogin(ThirdLoginParams params) {
        RetrofitManager.getInstance().create(ApiService.class)
                .thirdLogin(params.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThirdLoginResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThirdLoginResult response) {
                        if (response.status == 200 && response.getUser() != null) {
                            firstLogin = response.getIsFirstLogin();
                            // fetchUserInfo only starts a request, so showLotteryDialog runs right
                            // after it and either the user-info result or the dialog's dismissal
                            // may finish second; userInfoLoaded settles which one navigates.
                            fetchUserInfo(response.getUser().getId(), response.getUs());
                            showLotteryDialog(response.getLotteryUrl());
                        } else {
                            // The server message is toasted here, whereas requestLogin hands its
                            // failure message to onLoginError.
                            ToastUtils2.showInfo(response.msg);
                            dismissLoginViews();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // A network or parse failure reports onLoginError with a null message
                        // before tearing down the views.
                        if (callback != null) {
                            callback.onLoginError(null);
                        }
                        dismissLoginViews();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 极验认证成功，直接走登录接口
     */
    public final void requestLogin(String processId, String token, String authCode) {
        // Starts from BaseParam's map and adds the three values the SDK returned with the token.
        BaseParam baseParam = new BaseParam();
        HashMap<String, String> paramsMap = baseParam.getMap();
        paramsMap.put("process_id", processId);
        paramsMap.put("token", token);
        paramsMap.put("authcode", authCode);
        String deviceToken = PushManager.getInstance().getClientid(context);
        // The push client id goes along as deviceToken; when it is null or empty an empty value is
        // sent instead of leaving the key out.
        paramsMap.put("deviceToken", TextUtils.isEmpty(deviceToken) ? "" : deviceToken);

        RetrofitManager.getInstance().create(ApiService.class)
                .oneLogin(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResult result) {
                        // On success this follows the same steps as thirdLogin; on failure the
                        // result's msg goes to onLoginError.
                        if (result.isSuccess()) {
                            firstLogin = result.getIsFirstLogin();
                            fetchUserInfo(result.getId(), result.getUs());
                            showLotteryDialog(result.getLotteryUrl());
                        } else {
                            if (callback != null) {
                                callback.onLoginError(result.msg);
                            }
                            dismissLoginViews();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport or parse errors give onLoginError a null message, so callers
                        // must handle null.
                        if (callback != null) {
                            callback.onLoginError(null);
                        }
                        dismissLoginViews();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the profile for the user who just logged in. A non-null result is stored in
     * UserManager, reported, marked in userInfoLoaded and announced with a LoginSuccessEvent
     * carrying the user's id.
     */
    public final void fetchUserInfo(String userId, String us) {
        UserInfoParams params = new UserInfoParams();
        params.userId = userId;
        params.us = us;
        // Cleared before the request, so a lottery dialog closed while the request is pending does
        // not navigate before the user is stored.
        userInfoLoaded = false;
        RetrofitManager.getInstance().create(ApiService.class)
                .getUserInfo(params.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        if (userInfoBean != null) {
                            // The us value from the login response is set on the bean before it is
                            // stored.
                            userInfoBean.setUs(params.us);
                            UserManager.getInstance().updateUserInfo(userInfoBean);
                            PageInfoHelper.reportLoginUser();
                            userInfoLoaded = true;
                            EventBus.getDefault().post(new LoginSuccessEvent(userInfoBean.getId()));
                            // No lottery URL means lotteryDialog is null and navigation happens
                            // now. If the dialog is still open, this skips, and its dismiss
                            // listener later sees userInfoLoaded true and navigates after 200 ms.
                            // If it was closed earlier, that listener returned early, and
                            // navigation happens here.
                            if (lotteryDialog == null || !lotteryDialog.isShowing()) {
                                navigateAfterLogin();
                            }
                        } else {
                            // A null profile closes the login views without any callback.
                            dismissLoginViews();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // A failed profile request closes the views without calling onLoginError.
                        dismissLoginViews();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A null or empty URL leaves lotteryDialog untouched, so fetchUserInfo navigates on its own.
     */
    public final void showLotteryDialog(String lotteryUrl) {
        if (TextUtils.isEmpty(lotteryUrl)) {
            return;
        }
        // Built on the auth page activity, so it depends on onAuthActivityCreate having run.
        lotteryDialog = new LotteryDialog(activity, lotteryUrl);
        lotteryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Once user info has arrived, navigation is posted to the main looper 200 ms after
                // the lottery dialog closes rather than run inside the dismiss callback.
                if (!userInfoLoaded) {
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigateAfterLogin();
                    }
                }, 200);
            }
        });
        lotteryDialog.show();
    }

    public final void authorizeThirdParty(SHARE_MEDIA shareMedia) {
        // Social authorization is blocked until the privacy box is ticked, and the register_msg
        // toast explains why.
        if (!privacyChecked) {
            ToastUtils2.showToastRes(R.string.register_msg);
            return;
        }
        doAuthorize(shareMedia);
    }

    public final void doAuthorize(SHARE_MEDIA shareMedia) {
        UMShareConfig config = new UMShareConfig();
        // With isNeedAuthOnGetUserInfo(true), getPlatformInfo authorizes as part of fetching the
        // user's profile, and that profile map is what thirdAuthListener.onComplete receives.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
        UMShareAPI.get(activity).getPlatformInfo(activity, shareMedia, thirdAuthListener);
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    public interface LoginCallback {
        default void onBackClick() {
        }

        default void onLoginError(String message) {
        }

        default void onAuthClosed() {
        }

        default void onSwitchAccount() {
        }

        default void onTokenFailed(String message) {
        }

        /**
         * Called only from the last branch of navigateAfterLogin, never when it routes to phone
         * binding or to the invitation page.
         */
        default void onLoginSuccess() {

        }

        default void onAuthActivityCreate(Activity activity) {
        }

        default void onPrivacyClick(String name, String url) {
        }

        default void onLoginButtonClick() {
        }

        default void onPrivacyCheckChanged(boolean isSelected) {
        }

        default void onOtherLogin() {
        }

        default void onPasswordLogin() {
        }
    }


    /**
     * Registers a 60 dp square app icon, 30 dp below the top and centred horizontally, under the
     * key logo_view.
     */
    public final void addLogoView() {
        ImageView logoView = new ImageView(context);
        logoView.setImageResource(R.mipmap.icon);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SizeUtils.dp2px(60.0F), SizeUtils.dp2px(60.0F));
        params.setMargins(0, SizeUtils.dp2px(30.0F), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        logoView.setLayoutParams(params);

        AuthRegisterViewConfig authRegisterViewConfig = new AuthRegisterViewConfig.Builder()
                .setView(logoView)
                .setRootViewId(0)
                .build();
        OneLoginHelper.with().addOneLoginRegisterViewConfig("logo_view", authRegisterViewConfig);
    }

    /**
     * Inflates the row with the password-login and other-login links, placed 290 dp below the top
     * of the auth page.
     */
    public final void addChangeLoginView(boolean showPassLogin) {
        RelativeLayout changeLoginRoot = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_change_login, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, SizeUtils.dp2px(290.0F), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        changeLoginRoot.setLayoutParams(layoutParams);

        TextView tvPassLogin = changeLoginRoot.findViewById(R.id.tv_pass_login);
        TextView tvOtherLogin = changeLoginRoot.findViewById(R.id.tv_other_login);

        // The divider is hidden together with the other-login link, so no lone divider remains
        // next to the password link.
        if (AppThemeInstance.getInstance().isHideSmsLogin()) {
            tvOtherLogin.setVisibility(View.GONE);
            View view_divider = changeLoginRoot.findViewById(R.id.view_divider);
            view_divider.setVisibility(View.GONE);
        } else {
            tvOtherLogin.setVisibility(View.VISIBLE);
            View view_divider = changeLoginRoot.findViewById(R.id.view_divider);
            view_divider.setVisibility(View.VISIBLE);
        }

        // Method references pass the tapped view through; the handlers ignore it.
        tvPassLogin.setOnClickListener(this::onPassLoginClick);
        tvOtherLogin.setOnClickListener(this::onOtherLoginClick);

        AuthRegisterViewConfig authRegisterViewConfig = new AuthRegisterViewConfig.Builder()
                .setView(changeLoginRoot)
                .setRootViewId(0)
                .build();
        OneLoginHelper.with().addOneLoginRegisterViewConfig("change_login_button", authRegisterViewConfig);
    }

    /**
     * Skipped completely when the site config hides social login.
     */
    public final void addThirdLoginView() {
        if (SiteConfig.isThirdLoginHidden()) {
            return;
        }
        RelativeLayout thirdLoginRoot = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_third_login, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(90.0F));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        thirdLoginRoot.setLayoutParams(layoutParams);

        LinearLayout llLoginByWenxi = thirdLoginRoot.findViewById(R.id.ll_login_by_wenxi);
        LinearLayout llLoginByQq = thirdLoginRoot.findViewById(R.id.ll_login_by_qq);
        LinearLayout llLoginByWeibo = thirdLoginRoot.findViewById(R.id.ll_login_by_weibo);

        boolean showThird = false;
        // Each entry is shown only when its app id or key is present in the manifest metadata;
        // showThird records whether any of them is.
        if (!TextUtils.isEmpty(MetaDataUtils.getMetaData("QQ_APPID"))) {
            llLoginByQq.setVisibility(View.VISIBLE);
            showThird = true;
        } else {
            llLoginByQq.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(MetaDataUtils.getMetaData("WECHAT_APPID"))) {
            llLoginByWenxi.setVisibility(View.VISIBLE);
            showThird = true;
        } else {
            llLoginByWenxi.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(MetaDataUtils.getMetaData("WEIBO_APPKEY"))) {
            llLoginByWeibo.setVisibility(View.VISIBLE);
            showThird = true;
        } else {
            llLoginByWeibo.setVisibility(View.GONE);
        }
        // Listeners are attached even to hidden entries, since views set to GONE receive no
        // clicks.
        llLoginByWenxi.setOnClickListener(this::onWeChatClick);
        llLoginByQq.setOnClickListener(this::onQqClick);
        llLoginByWeibo.setOnClickListener(this::onWeiboClick);

        // With only WECHAT_APPID set, only the WEIXIN entry shows and the row is registered; with
        // none of the three set, the row is never registered.
        if (!showThird) {
            return;
        }

        // The row sits 90 dp above the bottom of the auth page.
        AuthRegisterViewConfig authRegisterViewConfig = new AuthRegisterViewConfig.Builder()
                .setView(thirdLoginRoot)
                .setRootViewId(0)
                .build();
        OneLoginHelper.with().addOneLoginRegisterViewConfig("thid_login_button", authRegisterViewConfig);
    }

    /**
     * Dismisses the loading dialog only while its activity is still alive, then stops the SDK's
     * loading state and closes the auth page. Every branch of navigateAfterLogin ends here too.
     */
    public final void dismissLoginViews() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (activity != null && !activity.isFinishing()) {
                loadingDialog.dismiss();
            }
        }
        OneLoginHelper.with().stopLoading();
        OneLoginHelper.with().dismissAuthActivity();

    }

    /**
     * Picks one of three exits in order: forced phone binding when that feature is on and no phone
     * is bound; otherwise the invitation web page on a first login when invitation codes are
     * enabled; otherwise a direct success.
     */
    public final void navigateAfterLogin() {
        if (AppFeatureConfig.isForceBindPhone() && !UserManager.getInstance().isPhoneBound()) {
            ARouter.getInstance().build("/me/bindPhone").withBoolean("BIND_PHONE", false)
                    .withTransition(0, 0).navigation(activity, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    dismissLoginViews();
                }
            });
        } else {
            if (firstLogin && AppFeatureConfig.isShowInvitationCode()) {
                ARouter.getInstance().build("/main/url").withParcelable("web_bean", new WebBean(18, "邀请好友", "https://media.example/h5/InvitePage/index.html#/"))
                        .withBoolean("getHtmlTitle", false).navigation(activity, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // After the invitation page is reached, the views are closed and the auth
                        // activity is finished as well.
                        dismissLoginViews();
                        activity.finish();
                    }
                });
            } else {
                // This is the only path that reports onLoginSuccess.
                dismissLoginViews();
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }
        }
    }
}
