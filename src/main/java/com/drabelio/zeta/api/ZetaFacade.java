/*
 * Entry point that validates a start request, copies the configuration and hands the copy to a
 * flow chosen by the config's runtime type. A validation failure is reported through the callback
 * with a ResultCode's status, code and message, and start returns without creating a flow. The
 * facade keeps no reference to the flow object it creates.
 */
package com.drabelio.zeta.api;

import android.app.Activity;

import com.drabelio.zeta.android.ActivityUtils;
import com.drabelio.zeta.android.FaceSession;
import com.drabelio.zeta.android.MetaInfoProvider;
import com.drabelio.zeta.android.ResultCode;
import com.drabelio.zeta.android.ZetaDocHandler;

/**
 * @ingroup interface
 * 该类提供外部使用入口，通过 start 方法传入配置信息来启动活体流程
 * 
 */
public class ZetaFacade {

  /**
   * Volatile so the double-checked locking in getInstance publishes a fully built instance to
   * other threads.
   */
  public static volatile ZetaFacade sInstance = null;

  public static ZetaFacade getInstance() {
    if (sInstance == null) {
      synchronized (ZetaFacade.class) {
        if (sInstance == null) {
          sInstance = new ZetaFacade();
        }
      }
    }
    return sInstance;
  }

  /**
   * 获取 metaInfo 信息
   */
  public static String metaInfo() {
    return MetaInfoProvider.getMetaInfo();
  }

  /**
   * 启动活体SDK流程，结果通过 zetaCallback 返回
   *
   * @param context       启动活体SDK的 activity
   * @param clientConfig 配置信息
   * @param clientInfoMap 客户端信息字符串
   * @param zetaCallback 结果回调
   */
  public void start(Activity context,
                    ZetaConfig clientConfig,
                    String clientInfoMap,
                    ZetaCallback zetaCallback) {
    // The activity is checked before the config, so an invalid activity is reported even when the
    // config is also null; zetaCallback must be non-null because it is used unchecked.
    if (ActivityUtils.isInvalid(context)) {
      zetaCallback.onResult(new ZetaResponse().result(new ZetaResult()
              .resultStatus(ResultCode.ACTIVITY_INVALID.status)
              .resultCode(ResultCode.ACTIVITY_INVALID.code)
              .resultMessage(ResultCode.ACTIVITY_INVALID.message)
      ));
      return;
    }

    if(clientConfig == null) {
      zetaCallback.onResult(new ZetaResponse().result(new ZetaResult()
              .resultStatus(ResultCode.CONFIG_NULL.status)
              .resultCode(ResultCode.CONFIG_NULL.code)
              .resultMessage(ResultCode.CONFIG_NULL.message)
      ));
      return;
    }
    try {
      // The flow gets a copy, so the caller's later field assignments don't reach it; Object.clone
      // copies shallowly, so referenced objects stay shared.
      ZetaConfig config = (ZetaConfig) clientConfig.clone();
      if (config instanceof ZetaFaceConfig) new FaceSession(context, (ZetaFaceConfig) config, clientInfoMap, zetaCallback);
      else if (config instanceof ZetaDocConfig) new ZetaDocHandler(context, (ZetaDocConfig) config, clientInfoMap, zetaCallback);
    } catch (CloneNotSupportedException e) {
      // Only the stack trace is printed here; no result reaches the callback on this path.
      e.printStackTrace();
    }
  }
}
