/*
 * ARouter-registered OneLoginService that forwards to OneLoginLauncher and the SDK. oneLogin
 * passes the three result callbacks, preLogin passes only the screen-created callback, and init
 * initializes OneLoginSdk.
 */
package net.dravator.onelogin;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.service.OneLoginService;

import kotlin.jvm.functions.Function0;

import sdk.OneLoginSdk;

import kotlin.Unit;

@Route(path = "/onelogin/service/OneLoginService")
public class OneLoginServiceImpl implements OneLoginService {

    @Override
    public void oneLogin(Context context, Function0<Unit> loginSuccess, Function0<Unit> loginFailed, Function0<Unit> bindRequired) {
        OneLoginLauncher.startOneLogin(context, loginSuccess, loginFailed, bindRequired, null);
    }

    @Override
    public void preLogin(Context context, Function0<Unit> back) {
        // Because authActivityCreated is non-null here, fallback navigation uses the phone-login
        // route rather than LoginPageStarter.
        OneLoginLauncher.startOneLogin(context, null, null, null, back);
    }

    @Override
    public void init(Context context) {
        OneLoginSdk.init(context);
    }

}
