package com.drabelio.zeta.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a document capture session, passed to ZetaFacade.start. ZetaDocHandler checks them:
 * uiType must be set, page is 1 or 2, frameLocation and imageCompressRate lie in [0.3, 0.8].
 */
public class ZetaDocConfig extends ZetaConfig implements Cloneable {

  public String uiType;

  public int page = 1;

  public float frameLocation = 0.5F;

  public int captureMode = CaptureModeEnum.TAKE_PICTURE.getCaptureModeNum();

  public int timeOutSeconds;

  public Map<String, Object> extInfo = new HashMap<String, Object>();

  public ZetaDocConfig(String license) {
    super(license);
  }
}
