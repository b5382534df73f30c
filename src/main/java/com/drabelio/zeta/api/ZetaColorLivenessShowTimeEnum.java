/*
 * Maps when color liveness is shown to integer codes; getEnum turns a stored code back into its
 * constant.
 */
package com.drabelio.zeta.api;

/**
 * @ingroup interface
 */
public enum ZetaColorLivenessShowTimeEnum {
  /**
   * 表示显示颜色在所有动作之前
   */
  BeforeMotion(0),

  /**
   * 表示显示颜色在所有动作之后
   */
  AfterMotion(1),

  /**
   * 表示永不显示颜色
   */
  None(-1);

  public int showTime;

  ZetaColorLivenessShowTimeEnum(int showTime) {
    this.showTime = showTime;
  }

  public int getShowTime() {
    return showTime;
  }

  /**
   * Linear search over the constants: -1 yields None, while an unknown code such as 2 yields null.
   */
  public static ZetaColorLivenessShowTimeEnum getEnum(int code){
    for (ZetaColorLivenessShowTimeEnum item: ZetaColorLivenessShowTimeEnum.values()){
      if(item.showTime == code) return item;
    }
    return null;
  }
}
