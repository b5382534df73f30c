/*
 * Builds a signed scene-risk result as a JSON string, and starts or refreshes the token that
 * result depends on. getSceneRisk fetches the token for bizCode from APDID, signs the token, the
 * risk code and the caller's data through APSign, and packs token, risk code and signature into
 * JSON. initSceneRisk and updateSceneRisk pass device info to APDID with a listener whose callback
 * is empty, so their outcome never reaches the caller.
 */
package com.alipay.alipaysecuritysdk.face;

import com.alipay.alipaysecuritysdk.common.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.exception.APSecExceptionEnums;
import com.alipay.alipaysecuritysdk.common.model.InitResultListener;
import com.alipay.alipaysecuritysdk.common.model.TokenResult;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class APSceneRisk {

    public static final String KEY_SIGN = "signature";
    public static final String KEY_TOKEN = "apdidToken";
    public static final String KEY_SCENE = "solutionRiskCode";
    public final static String KEY_SIGN_FACTOR = "signFactor";

    public static String getSceneRisk(String bizCode, int solutionRiskCode, String signKey, String signData,
                                      Map<String, String> ext) {
        // Sign type 0 is used when the caller gives none.
        return getSceneRisk(0, bizCode, solutionRiskCode, signKey, signData, ext);
    }

    public static String getSceneRisk(int signType, String bizCode, int solutionRiskCode, String signKey,
                                      String signData, Map<String, String> ext) {

        JSONObject res = new JSONObject();

        String tk = APDID.getApdidToken(bizCode);
        // A null token becomes an empty string, so the text "null" never ends up in the signed
        // input or the JSON.
        tk = tk == null ? "" : tk;

        String si = APSign.getColorInfo(signType,
                signKey,
                tk + solutionRiskCode + signData,
                ext);
        si = (null != si) ? si : "";
        try {
            res.put(KEY_TOKEN, tk);
            res.put(KEY_SCENE, solutionRiskCode);
            res.put(KEY_SIGN, si);
        } catch (JSONException e) {
            // A JSON failure is rethrown undeclared as APSecException carrying the build-result
            // error code.
            throw sneakyThrow(new APSecException(APSecExceptionEnums.SCENE_RISK_BUILD_RESULT_ERR));
        }

        return res.toString();
    }

    public static void updateSceneRisk(String bizCode, Map<String, String> devInfo) {
        APDID.updateToken(bizCode, devInfo, new InitResultListener() {
            @Override
            public final void onResult(Boolean aBoolean, TokenResult tokenResult, String s) {

            }
        });
    }

    public static void initSceneRisk(String bizCode, Map<String, String> devInfo) {
        APDID.initToken(bizCode, devInfo, new InitResultListener() {
            @Override
            public final void onResult(Boolean aBoolean, TokenResult tokenResult, String s) {

            }
        });
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
