/*
 * Lists the motion actions a liveness check can request, each identified by the string name that
 * ZetaFaceConfig stores in motionLivenessList.
 */
package com.drabelio.zeta.api;

/**
 * @ingroup interface
 */
public enum ZetaMotionLivenessTypeEnum {
  /**
   * 表示眨眼
   */
  Blink("Blink"),
  /**
   * 张张嘴
   */
  MouthOpen("MouthOpen"),
  /**
   * 摇摇头
   */
  HeadShake("HeadShake"),
  /*
  * 向上点头
  * */
  HeadMoveUp("HeadMoveUp"),
  /*
  * 向下点头
  * */
  HeadMoveDown("HeadMoveDown");

  public String name;

  ZetaMotionLivenessTypeEnum(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /**
   * Exact, case-sensitive match on the name, so "blink" or null returns null.
   */
  public static ZetaMotionLivenessTypeEnum getEnum(String name){
    for (ZetaMotionLivenessTypeEnum item: ZetaMotionLivenessTypeEnum.values()){
      if(item.getName().equals(name)) return item;
    }
    return null;
  }
}
