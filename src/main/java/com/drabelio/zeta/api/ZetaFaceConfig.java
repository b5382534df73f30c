/*
 * Builds the liveness configuration through chained setters that each assign a field and return
 * this, so calls can be strung together before the object is passed to ZetaFacade.start. Enum
 * inputs are stored in plain form: motion types as their names and the color show time as its
 * integer code. Numeric extras travel in extInfo and are read back as floats through
 * getAlgorithmDataByKey.
 */
package com.drabelio.zeta.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活体动作配置参数
 * @ingroup interface
 */
public class ZetaFaceConfig extends ZetaConfig implements Cloneable {

  public ZetaFaceConfig(String license) {
    super(license);
  }

  /**
   * 默认0.8, 指最终返回图片的压缩率
   */
  public float imageCompressRate = 0.8F;

  /**
   * 设置活体动作列表
   */
  public List<String> motionLivenessList = new ArrayList<String>();

  /**
   * 动作执行的顺序是否随机
   */
  public boolean isMotionLivenessRandom;

  /**
   * 是否开启防注入攻击，默认不开启
   */
  public boolean enableAntiInjectionAttack;

  /**
   * 颜色活体的显示时间，取值见 {@link ZetaColorLivenessShowTimeEnum#getShowTime()}，
   * 默认 ZetaColorLivenessShowTimeEnum.None
   */
  public int colorLivenessShowTime = ZetaColorLivenessShowTimeEnum.None.getShowTime();

  /**
   * 颜色是否随机
   */
  public boolean colorRandom = true;

  /**
   * 扩展字段，可通过 getAlgorithmDataByKey 读取其中的数值
   */
  public Map<String, Object> extInfo = new HashMap<String, Object>();

  /**
   * 活体次数限制，默认3次
   */
  public int attemptLimits = 3;

  public int timeOutSeconds = 20;

  /**
   * Shallow copy: motionLivenessList and extInfo stay shared with the original, so mutating them
   * after start also changes the started copy.
   */
  @Override public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  public ZetaResolutionEnum imageResolution;

  /**
   * A null argument leaves the current resolution unchanged; the field starts out null.
   */
  public ZetaFaceConfig imageResolution(ZetaResolutionEnum resolutionEnum) {
    if(resolutionEnum == null) return this;
    imageResolution = resolutionEnum;
    return this;
  }

  /**
   * Stores the enum's integer code, so AfterMotion becomes 1; null keeps the previous value.
   */
  public ZetaFaceConfig colorLivenessShowTime(ZetaColorLivenessShowTimeEnum colorLivenessShowTimeEnum){
    if(colorLivenessShowTimeEnum == null) return this;
    colorLivenessShowTime = colorLivenessShowTimeEnum.getShowTime();
    return this;
  }

  public ZetaFaceConfig enableAntiInjectionAttack(boolean enable){
    enableAntiInjectionAttack = enable;
    return this;
  }

  public ZetaFaceConfig isLogEnabled(boolean enable) {
    isLogEnabled = enable;
    return this;
  }

  public ZetaFaceConfig needShowBrand(boolean needShow) {
    needShowBrand = needShow;
    return this;
  }

  public ZetaFaceConfig imageCompressRate(float compressRate) {
    imageCompressRate = compressRate;
    return this;
  }

  public ZetaFaceConfig isMotionLivenessRandom(boolean isRandom) {
    isMotionLivenessRandom = isRandom;
    return this;
  }

  /**
   * Clears first, so each call replaces rather than appends; a null list leaves it empty and null
   * entries are skipped, so [Blink, null, HeadShake] gives ["Blink", "HeadShake"].
   */
  public ZetaFaceConfig motionLivenessList(List<ZetaMotionLivenessTypeEnum> list) {
    motionLivenessList.clear();
    if(list == null) return this;
    for (ZetaMotionLivenessTypeEnum item: list){
      if (item != null) motionLivenessList.add(item.getName());
    }
    return this;
  }

  /**
   * Same replacement rule, but entries are not null-checked here, so every argument must be
   * non-null.
   */
  public ZetaFaceConfig motionLivenessList(ZetaMotionLivenessTypeEnum... list) {
    motionLivenessList.clear();
    if(list == null || list.length <= 0) return this;
    for (ZetaMotionLivenessTypeEnum item: list){
      motionLivenessList.add(item.getName());
    }
    return this;
  }

  /**
   * Replaces the map reference; after passing null, getAlgorithmDataByKey fails because it reads
   * this map.
   */
  public ZetaFaceConfig extInfo(Map<String, Object> extInfo) {
    this.extInfo = extInfo;
    return this;
  }

  public ZetaFaceConfig bizId(String bizId) {
    this.bizId = bizId;
    return this;
  }

  public ZetaFaceConfig locale(String locale) {
    this.locale = locale;
    return this;
  }

  public ZetaFaceConfig attemptLimits(int attemptLimits) {
    this.attemptLimits = attemptLimits;
    return this;
  }

  public ZetaFaceConfig uiConfigPath(String configPath){
    this.uiConfigPath = configPath;
    return this;
  }

  public ZetaFaceConfig timeOutSeconds(int timeOutSeconds) {
    this.timeOutSeconds = timeOutSeconds;
    return this;
  }

  public float getAlgorithmDataByKey(String key){
    return super.getAlgorithmDataByKey(key, extInfo);
  }
}
