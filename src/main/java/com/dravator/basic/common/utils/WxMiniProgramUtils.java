/*
 * Builds a WeChat open SDK request to launch a mini program and sends it through the API held by
 * WxApiHolder.
 */
package com.dravator.basic.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxMiniProgramUtils {
    /**
     * Type used by launchMiniProgram; it is 0 unless a caller assigns it.
     */
    public static int miniprogramType; // 可选打开 开发版，体验版和正式版

    public static void launchMiniProgram(Context context, String userName, String path) {
        launchMiniProgramOfType(context, userName, path, miniprogramType);
    }

    public static void launchMiniProgramOfType(Context context, String userName, String path, int miniprogramType) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = TextUtils.isEmpty(path) ? "" : path; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = miniprogramType; // 可选打开 开发版，体验版和正式版
        IWXAPI api = WxApiHolder.getInstance().getApi();
        // Nothing is sent when the API is null; only a failed send with com.tencent.mm not
        // installed shows the install prompt, and other failed sends give no feedback.
        if (api != null && !api.sendReq(req)) {
            if (!DensityUtils.isAppInstalled(context, "com.tencent.mm")) {
                ToastUtils2.showInfo("尚未安装微信，请先安装微信");
            }
        }
    }
}
