/*
 * Starts a one-tap phone-number login and opens web pages through ARouter. startOneLogin builds a
 * fixed theme for the authorization screen and hands it to a OneLoginPresenter, whose callback
 * forwards success, failure, bind-required and screen-created events to the caller's optional
 * Kotlin functions. If the user picks another login method or the token step fails, the callback
 * moves to a phone login page instead. Clicks on the agreement clause go through UrlChecker before
 * a web page opens.
 */
package net.dravator.onelogin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.config.UserInterfaceStyle;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivityKt;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.client.ui.activity.AbsBaseActivityKt;

import login.LoginPageStarter;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.channel.RouteNavigator;
import app.channel.UrlChecker;

public class OneLoginLauncher {

    /**
     * Thin alias for openWebPage, so both entry points behave the same.
     */
    public static void openWeb(String url, Context context) {
        openWebPage(url, context);
    }

    public static void openWebPage(String url, Context context) {
        // Routes to the "/main/url" page, passing a WebBean built from the URL and asking that
        // page to take its title from the HTML; the two animation resources set the open
        // transition.
        ARouter.getInstance().build("/main/url").withParcelable("web_bean", new WebBean(13, null, url))
                .withBoolean("getHtmlTitle", true).withTransition(R.anim.activity_open, R.anim.activity_un_anim)
                .navigation(context);
    }

    /**
     * All four callbacks may be null; each is only invoked after a null check. A non-null
     * authActivityCreated also changes where openNextPage navigates.
     */
    public static void startOneLogin(Context context,
                                     Function0<Unit> loginSuccess, Function0<Unit> loginFailed,
                                     Function0<Unit> bindRequired, Function0<Unit> authActivityCreated
    ) {
        // Converts 14 dp to pixels and then back to dp, so the result is about 14 after integer
        // rounding.
        int space = ConvertUtils.px2dp( ConvertUtils.dp2px(14.0F));
        OneLoginThemeConfig config = new OneLoginThemeConfig
                .Builder().setStatusBar(-1, UserInterfaceStyle.LIGHT, false)
                .setNavigationBar(-1, UserInterfaceStyle.LIGHT, false)

                .setAuthNavReturnImgView("icon_close_black", 25, 25, false, 8)
                .setAuthNavTextView("一键登录", 0xFF333333, 18, false,
                        "服务条款", 0xFF000000, 17)
                .setAuthNavTextViewTypeface(Typeface.DEFAULT_BOLD, Typeface.DEFAULT)//修改标题字体
                .setLogoImgView("", 40, 40, false, 78, 0, 0)
                .setSloganView(0xFF999999, 12, 180, 0, 0)
                .setNumberView(0xFF333333, 32, 125, 0, 0)
                .setSwitchView("切换账号", 0xFF3973FF, 14, true, 290, 0, 0)
                .setLogBtnLayout("icon_btn_onelogin", "icon_btn_onelogin", 286, 55, 220, 0, 0)
                .setLogBtnTextView("本机号码一键登录", Color.WHITE, 16)
                .setLogBtnLoadingView("umcsdk_load_dot_white", 20, 20, 12)

                .setPrivacyLayout(300, 0, 20, 0, false)
                .setPrivacyCheckBox("gt_one_login_unchecked", "gt_one_login_checked", false, 15, 15, 2, 2)
                .setPrivacyClauseText("", "", "用户服务协议",
                        "https://www.news-portal.example/html/agreement.html",
                        "", "")
                .setPrivacyClauseView(0xFFA8A8A8, 0xFF003CA0, space)
                .build();

        new OneLoginPresenter(context).setCallback(new OneLoginPresenter.LoginCallback() {
            @Override
            public void onAuthActivityCreate(Activity activity) {
                // Runs the interface's default handling before notifying the caller.
                OneLoginPresenter.LoginCallback.super.onAuthActivityCreate(activity);
                if (authActivityCreated != null) {
                    authActivityCreated.invoke();
                }
            }

            @Override
            public void onLoginSuccess() {
                if (loginSuccess != null) {
                    loginSuccess.invoke();
                }
            }

            @Override
            public void onLoginError(String result) {
                // Falls back to a generic failure message when the SDK result is null or empty.
                ToastUtils2.showToast(TextUtils.isEmpty(result) ? "登录失败!" : result);
                if (loginFailed != null) {
                    loginFailed.invoke();
                }
            }

            public void onBindRequired() {
                if (bindRequired != null) {
                    bindRequired.invoke();
                }
            }


            // With authActivityCreated set, it opens the phone-login route and fires that callback
            // only once the route has arrived. Otherwise it starts the login page from the
            // matching activity type, passing the result callbacks along. A context that is
            // neither activity type leads to no navigation.
            private void openNextPage(Bundle bundle) {
                if (authActivityCreated != null) {
                    RouteNavigator.buildLoginByPhonePostcard(bundle).navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            authActivityCreated.invoke();
                        }
                    });
                } else {
                    if (context instanceof BaseActivityKt) {
                        LoginPageStarter.startFromBaseActivity((BaseActivityKt) context, loginSuccess, loginFailed, bindRequired, bundle);
                    } else if (context instanceof AbsBaseActivityKt) {
                        LoginPageStarter.startFromClientActivity((AbsBaseActivityKt) context, loginSuccess, loginFailed, bindRequired, bundle);
                    }
                }
            }

            @Override
            public void onOtherLogin() {
                // loginByCode true marks a code-based login; ONE_LOGIN records that the page was
                // reached from this flow.
                Bundle bundle = new Bundle();
                bundle.putBoolean("loginByCode", true);
                bundle.putBoolean("ONE_LOGIN", true);
                openNextPage(bundle);
            }

            @Override
            public void onPasswordLogin() {
                Bundle bundle = new Bundle();
                // Same page as onOtherLogin, but loginByCode false selects password login.
                bundle.putBoolean("loginByCode", false);
                bundle.putBoolean("ONE_LOGIN", true);
                openNextPage(bundle);
            }

            @Override
            public void onTokenFailed(String result) {
                // A token failure still leads to a login page, here with no bundle of flags.
                openNextPage(null);
            }

            @Override
            public void onPrivacyClick(String clause, String url) {
                // Only the agreement URL goes through UrlChecker; any other clause URL opens
                // directly.
                if (TextUtils.equals(url, "https://www.news-portal.example/html/agreement.html")) {
                    UrlChecker.checkUrl("https://www.news-portal.example/html/agreement.html", agreed -> openAgreement(context, agreed));
                } else {
                    OneLoginLauncher.openWeb(url, context);
                }
            }
        }).startOneLogin(config, false);
    }

    /**
     * If passed is true, opens the plain agreement URL; if false, opens the same URL with a siteId
     * query parameter added.
     */
    private static void openAgreement(Context context, boolean passed) {
        openWeb(passed ? "https://www.news-portal.example/html/agreement.html" : "https://www.news-portal.example/html/agreement.html?siteId=SITE_ID_PLACEHOLDER", context);
    }
}
