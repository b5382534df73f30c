/*
 * Builds signed request headers for a gateway call and handles its response, each step gated by
 * bits of global switches. getHeaders takes request arguments under the appKey, appName, signData
 * and api keys, forms a canonical string from the operation type, the Base64 of signData and a
 * timestamp, has the trusted signature module sign it, and returns the result as x-bs-* entries
 * with device id and token. parseResponse takes the same argument map plus the response headers
 * and, when the x-dispose-dcl header is present, hands it to the registered CloudInterceptor. Both
 * methods swallow every throwable and return their map from finally, so neither throws.
 */
package com.alipay.alipaysecuritysdk.face;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.control.ApLogger;
import com.alipay.alipaysecuritysdk.modules.control.AppContextHolder;
import com.alipay.alipaysecuritysdk.modules.control.CloudInterceptor;
import com.alipay.alipaysecuritysdk.modules.control.TimestampFormatter;
import com.alipay.alipaysecuritysdk.modules.control.DeviceIdProvider;
import com.alipay.blueshield.ITrustedSignatureModule;
import com.alipay.blueshield.TrustedTerminalManager;

import java.util.HashMap;

public class APSecFlow {

    public final static String KEY_APP_KEY = "appKey";
    public final static String KEY_APP_NAME = "appName";
    public final static String KEY_SIGN_DATA = "signData";
    public final static String KEY_API = "api";

    public final static String KEY_BS_APP_KEY = "x-bs-appkey";
    public final static String KEY_BS_CA = "x-bs-ca";
    public final static String KEY_BS_TS = "x-bs-ts";
    public final static String KEY_BS_API = "x-bs-api";
    public final static String KEY_BS_SIGN = "x-bs-sign";
    public final static String KEY_BS_COLOR = "x-bs-color";
    public final static String KEY_BS_DID = "x-bs-did";
    public final static String KEY_BS_TOKEN = "x-bs-token";
    public final static String KEY_FC_SOURCE = "x-fc-source";
    public final static String KEY_FC_USERID = "x-fc-userid";

    /**
     * Unlike the other keys this one is not final, so any code can change which response header
     * parseResponse reads.
     */
    public static String DJY_DCL = "x-dispose-dcl";

    public final static String HEADER_KEY_OPERATION_TYPE = "Operation-Type";
    public final static String HEADER_KEY_REQ_DATA = "Request-Data";
    public final static String HEADER_KEY_TS = "Ts";
    public final static String HEADER_KEY_RESULT_STATUS = "result-status";

    /**
     * 构建带签名的网关请求头; 开关关闭、参数缺失或出错时返回空或部分填充的 map
     */
    public static HashMap<String, String> getHeaders(Context context, HashMap<String, String> argsMap) {

        HashMap<String, String> res = new HashMap<>();

        try {
            // Bit 0 of the main flow switch enables header building; 7 is passed as the fallback,
            // and 7 has bit 0 set.
            if (1 != (GlobalConfig.getGlobalSwitchInt("mraas_apsec_main_flow_switch", 7) & 0x01)) {
                return res;
            }

            if (null == argsMap) {
                return res;
            }

            String operationType = argsMap.get(KEY_API);
            String bizCode = argsMap.get(KEY_APP_KEY);
            String appName = argsMap.get(KEY_APP_NAME);
            String signData = argsMap.get(KEY_SIGN_DATA);

            // api, appKey and signData are required; appName is optional and only affects the
            // token and the signature module lookup.
            if (TextUtils.isEmpty(operationType) || TextUtils.isEmpty(bizCode) || TextUtils.isEmpty(signData)) {
                return res;
            }

            String ts = TimestampFormatter.format(System.currentTimeMillis());
            String did = DeviceIdProvider.getDeviceId(context);

            // With no appName the token header holds an empty string.
            String apdid = TextUtils.isEmpty(appName) ? "" : APDID.getApdidToken(appName);

            StringBuilder sb = new StringBuilder();
            // Canonical string that gets signed: api "pay.query", signData "abc" and timestamp T
            // give "Operation-Type=pay.query&Request-Data=YWJj&Ts=T"; NO_WRAP keeps the Base64 on
            // one line.
            sb.append(HEADER_KEY_OPERATION_TYPE).append("=").append(operationType).append("&")
                    .append(HEADER_KEY_REQ_DATA).append("=").append(Base64.encodeToString(signData.getBytes(), Base64.NO_WRAP)).append("&")
                    .append(HEADER_KEY_TS).append("=").append(ts);

            String sign = "";
            String color = "";
            String ca = "";

            // The signer receives the canonical string rather than the raw signData, along with
            // the appKey and the api.
            HashMap<String, Object> params = new HashMap<>();
            params.put("appKey", bizCode);
            params.put("signType", 4);
            params.put("signData", sb.toString());
            params.put("api", operationType);
            params.put("env", 0);

            TrustedTerminalManager ttManager = TrustedTerminalManager.getInstance(context, appName);
            ITrustedSignatureModule module = (ITrustedSignatureModule) ttManager.getModule(ITrustedSignatureModule.class);
            HashMap<String, String> signResponse = null;
            // A failing signer leaves signResponse null, so sign, color and ca stay empty and the
            // headers are still returned, just without a signature.
            try {
               signResponse = module.getSign(params);
            } catch (Throwable t) {
                /** 捕获异常无需处理*/
            }

            if (null != signResponse) {
                sign = signResponse.get("x-djy-sign");
                color = signResponse.get("x-djy-color");
                ca = signResponse.get("x-djy-ca");
            }

            // Missing sign values become empty strings so none of these entries is null; ts, api,
            // token, device id and appKey are copied as they are.
            res.put(KEY_BS_COLOR, TextUtils.isEmpty(color) ? "" : color);
            res.put(KEY_BS_SIGN, TextUtils.isEmpty(sign) ? "" : sign);
            res.put(KEY_BS_CA, TextUtils.isEmpty(ca) ? "" : ca);
            res.put(KEY_BS_TS, ts);
            res.put(KEY_BS_API, operationType);
            res.put(KEY_BS_TOKEN, apdid);
            res.put(KEY_BS_DID, did);
            res.put(KEY_BS_APP_KEY, bizCode);

        } catch (Throwable t) {
            /** 捕获异常无需处理 */
        } finally {
            // Returning from finally discards any throwable raised in the try, so the caller gets
            // res, possibly empty, and never an exception.
            return res;
        }
    }

    /**
     * 处理网关响应头, 始终原样返回 rspHeaders
     */
    public static HashMap<String, String> parseResponse(Context context, HashMap<String, String> headers, HashMap<String, String> rspHeaders) {
        try {
            // headers is the request argument map, read by its appName and api keys, not the map
            // that getHeaders produced.
            if (null == headers || headers.isEmpty()) {
                return rspHeaders;
            }

            // Bit 1 of the main flow switch enables response handling; the fallback 7 has that bit
            // set.
            if (2 != (GlobalConfig.getGlobalSwitchInt("mraas_apsec_main_flow_switch", 7) & 0x02)) {
                return rspHeaders;
            }

            String appName = headers.get(KEY_APP_NAME);
            String api = headers.get(KEY_API);

            if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(api)) {
                return rspHeaders;
            }

            /** Tiny云接入 & 独立开关 */
            if (2 == (GlobalConfig.getGlobalSwitchInt("edge_tiny_cloud_interceptor_disable", 0) & 0x02)) {
                // Reached when bit 1 of the interceptor-disable switch is set, which skips the
                // cloud step entirely.
                return rspHeaders;
            }

            try {
                String djyStatus = rspHeaders.get(DJY_DCL);
                // The cloud step runs only when bit 3 of the function-disable switch is clear and
                // the response carries a non-empty value under the header named by DJY_DCL.
                if (8 != (GlobalConfig.getGlobalSwitchInt("edge_tiny_cloud_function_disable", 0) & 0x08) &&
                        !TextUtils.isEmpty(djyStatus) &&
                        !TextUtils.isEmpty(api)) {
                    // The interceptor comes from the shared AppContextHolder and may be unset, in
                    // which case nothing is done.
                    CloudInterceptor cloudInterceptor = AppContextHolder.getInstance().cloudInterceptor;
                    if (null != cloudInterceptor) {
                        cloudInterceptor.handleResponse(appName, djyStatus, api);
                    }
                }
            } catch (Throwable t) {
                // Only failures of the cloud step are logged, including a null rspHeaders;
                // failures in the earlier checks go to the outer catch, which ignores them.
                ApLogger.logException("tiny_app_cloud", "TinyAppCloudHttpInterceptor after Exception =", t);
            }

        } catch (Throwable t) {
            /** 捕获异常无需处理 */
        } finally {
            // Returning from finally also swallows any throwable raised by the outer checks.
            return rspHeaders;
        }
    }
}
