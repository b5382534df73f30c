/*
 * Holds settings shared by flow configurations, plus a helper that reads a float out of a loosely
 * typed map.
 */
package com.drabelio.zeta.api;

import java.util.Map;

/**
 * 通用配置
 * @ingroup interface
 */
public class ZetaConfig implements Cloneable{

  /**
   * 业务名字
   */
  public String bizId;
  /**
   * 自定义语言设置
   */
  public String locale;
  public String uiConfigPath;

  /**
   * 是否打印日志开关
   */
  public boolean isLogEnabled = false;
  public float imageCompressRate = 0.8F;
  public boolean needShowBrand = false;

  public String license;

  public ZetaConfig() {}

  @Override public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  /**
   * Numbers convert directly and strings are parsed, so "0.75" gives 0.75f; a missing key, any
   * other type or an unparsable string such as "abc" gives 0.0f. infoMap itself must be non-null.
   */
  public float getAlgorithmDataByKey(String key, Map<String, Object> infoMap){
    Object object = infoMap.get(key);
    if (object instanceof Number){
      return ((Number) object).floatValue();
    } else if (object instanceof String){
      try {
        return Float.parseFloat(String.valueOf(object));
      } catch (Exception e){
        return 0.0f;
      }
    }
    return 0.0f;
  }

  public ZetaConfig(String license) {
    this.license = license;
  }
}
