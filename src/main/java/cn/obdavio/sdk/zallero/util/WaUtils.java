/*
 * Supplies the SDK's broadcast action names, extra keys, version string and host, and starts the
 * authorization entry activities. The launch methods put the request into a Bundle under
 * getKeyRequest(). They then start AuthEntryActivity or AuthEntryGaAuthActivity without a
 * transition animation. The IntentFilter builders collect the action strings for a receiver.
 */
package cn.obdavio.sdk.zallero.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import cn.obdavio.sdk.zallero.activities.AuthEntryActivity;
import cn.obdavio.sdk.zallero.activities.ga_auth.AuthEntryGaAuthActivity;
import cn.obdavio.sdk.zallero.entities.AuthRequestContent;

import zallero.api.ApiConfig;

/**
 * Package: cn.obdavio.sdk.zallero.util
 * Class: cn.obdavio.sdk.zallero.util.WaUtils
 * <p>
 * SDK利用广播进行各个业务功能交互的设计已经过时
 */
public class WaUtils {

    /**
     * 获取当前订制的服务器地址
     */
    public static String getWaHOST() {
        return ApiConfig.host;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static IntentFilter getWaIntentFilter() {
        // Matches both the result action and the decode action, so a single receiver gets either
        // broadcast.
        IntentFilter filter = new IntentFilter();
        filter.addAction(getWaReceiverAction());
        filter.addAction(getWaReceiverActionDecode());
        return filter;
    }

    /**
     * 得到Sdk自定义广播的action
     */
    @Deprecated
    public static String getWaReceiverAction() {
        return "cn.obdavio.sdk.android.ZALLERO";
    }

    /**
     * @deprecated 之前广播传递的key
     */
    @Deprecated
    public static String getKeyResult() {
        return "authResultContent";
    }

    /**
     * @deprecated 之前广播传递的key
     */
    @Deprecated
    public static String getKeyRequest() {
        return "authRequestContent";
    }

    /**
     * 用于解码的广播
     */
    @Deprecated
    public static String getWaReceiverActionDecode() {

        return "cn.obdavio.sdk.android.ZALLERO_DECODE";
    }

    /**
     * 用于解码时广播传递的key
     */
    @Deprecated
    public static String getKeyDecodeResult() {
        return "decodeResult";
    }

    /**
     * 得到sdk的版本号
     */
    public static String getWaSdkVersion() {
        return "6.0.2";
    }

    /**
     * “启动”授权
     *
     * @param context 用于启动授权入口页的Context
     * @param content 授权所需的请求内容
     * @deprecated
     */
    @Deprecated
    public static void launchAuth(final Context context, final AuthRequestContent content) {
        final Bundle b = new Bundle();
        // launchAuth and launchDecode store an AuthRequestContent under this key, while
        // launchGaAuth stores a String under the same key for a different activity.
        b.putParcelable(getKeyRequest(), content);
        final Intent intent = new Intent(context, AuthEntryActivity.class);
        // setFlags replaces any flags the intent already had, so NO_ANIMATION is the only one set;
        // without FLAG_ACTIVITY_NEW_TASK the context should be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * “启动”GA授权
     *
     * @deprecated
     */
    @Deprecated
    public static void launchGaAuth(final Context context, final String request) {
        final Bundle b = new Bundle();
        b.putString(getKeyRequest(), request);
        final Intent intent = new Intent(context, AuthEntryGaAuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * 解码
     *
     * @deprecated
     */
    @Deprecated
    public static void launchDecode(final Context context, final AuthRequestContent content) {
        final Bundle b = new Bundle();
        b.putParcelable(getKeyRequest(), content);
        // The intent is identical to the one launchAuth builds, so AuthEntryActivity can tell the
        // two cases apart only by the content passed.
        final Intent intent = new Intent(context, AuthEntryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @Deprecated
    public static IntentFilter getWaNiaIntentFilter() {
        IntentFilter filter = new IntentFilter();
        // Covers only the action from getWaNiaReceiverAction, which getWaIntentFilter does not
        // include.
        filter.addAction(getWaNiaReceiverAction());
        return filter;
    }

    @Deprecated
    public static String getWaNiaReceiverAction() {
        return "cn.obdavio.sdk.android.NIAWIIAUTH";
    }
}
