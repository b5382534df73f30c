/*
 * Implements the sgom service on top of the Alipay security SDK. updateSgomInfo copies the
 * info_cache, info_cache_bak and info_got parameters into static fields of FaceDataFrameInfo. It
 * then asks APSign.preColorInfo for a string for the command code and returns "" on
 * APSecException. encodeBytes gives an MD5 hex digest, and collectApdidInfo returns the apdid
 * token plus any extension info. onServiceAttached sets the context and extension service that
 * these methods read, and it requests a token update.
 */
package com.drabelio.zeta.apdid;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.model.InitResultListener;
import com.alipay.alipaysecuritysdk.common.model.TokenResult;
import com.alipay.alipaysecuritysdk.face.APDID;
import com.alipay.alipaysecuritysdk.face.APSign;
import com.alipay.alipaysecuritysdk.modules.control.ApLogger;
import com.alipay.alipaysecuritysdk.modules.control.AppContextHolder;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.drabelio.zeta.bio.service.ZetaExtensionInfoService;
import com.drabelio.zeta.core.AbstractSgomService;
import com.drabelio.zeta.core.BioSdk;
import com.drabelio.zeta.deepsec.CryptoManager;

import java.util.HashMap;
import java.util.Map;

public class ApdidSgomService extends AbstractSgomService {
  public ZetaExtensionInfoService extensionInfoService;
  public Context context;

  @Override
  public String updateSgomInfo(final int commandCode, Map<String, Object> params) {
    String preColor = "";
    if (params != null) {
      // Once info_got is true, this command code returns "" at once and leaves the static fields
      // unchanged.
      if (commandCode == -1342581787 && FaceDataFrameInfo.info_got) {
        return "";
      }
      if (params.get("info_cache") != null) {
        FaceDataFrameInfo.info_cache = (String) params.get("info_cache");
      }
      if (params.get("info_cache_bak") != null) {
        FaceDataFrameInfo.info_cache_bak = (String) params.get("info_cache_bak");
      }
      if (params.get("info_got") != null) {
        FaceDataFrameInfo.info_got = (Boolean) params.get("info_got");
      }
    }
    // Only the side effect of getInstance with the stored context matters here; getClass just
    // discards the returned object.
    AppContextHolder.getInstance(context).getClass();
    ApLogger.info("SEC_SDK-apdid",
      "updateSgomInfo called, action:" + Integer.toHexString(commandCode));
    ApLogger.info("SEC_SDK-apdid",
      "prepare color info will called, params:" + "");
    try {
      // If the call throws, preColor keeps its "" default, so callers get an empty string instead
      // of an exception.
      preColor = APSign.preColorInfo(commandCode, "");
      ApLogger.info("SEC_SDK-apdid", "prepare color info called, return info:" + preColor);
    } catch (APSecException e) {
      ApLogger.info(
        "SEC_SDK-apdid",
        "prepare color info called with exception, exception msg: " + e.getMessage());
      e.getErrorCode();
    }
    return preColor;
  }

  @Override
  public String encodeBytes(byte[] data) {
    return CryptoManager.md5Hex(data);
  }

  @Override
  public Map<String, Object> collectApdidInfo() {
    Map<String, Object> apdid = new HashMap<>();
    String apdidToken = "";
    try {
      // Any failure leaves the token as "", so the map always has an apdidToken key.
      apdidToken = APDID.getApdidToken("zorro");
    } catch (Exception e) {
      // ignore
    }
    apdid.put("apdidToken", apdidToken);
    ZetaExtensionInfoService service = extensionInfoService;
    if (service != null) {
      // Extension entries are added after the token, so an extension entry named apdidToken
      // replaces it.
      apdid.putAll(service.getExtInfo());
    }
    return apdid;
  }

  @Override
  public void onServiceAttached(BioSdk bioContext) {
    super.onServiceAttached(bioContext);

    // Without a context, the method returns early, so extensionInfoService and context stay null
    // and no token update is requested.
    if (bioContext.getContext() == null) {
      return;
    }

    extensionInfoService = bioContext.getService(ZetaExtensionInfoService.class);

    this.context = bioContext.getContext();

    try {
      // The callback is empty and exceptions are ignored, so nothing waits for or checks the token
      // refresh.
      APDID.updateToken("zorro", null, new InitResultListener() {

        @Override
        public void onResult(Boolean success, TokenResult result, String msg) {
        }
      });
    } catch (Exception e) {
      // ignore
    }
  }
}
