package cn.obdavio.sdk.zallero.consts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description：该注解表示只携带Carry和仅活体
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LiveConst {

    /**
     * Allowed values for ZalleRoConfigBean.liveType; LIVENESS_TYPE is its default.
     */
    String LIVENESS_TYPE = "liveness";
    String CARRY_PORTRAIT_TYPE = "carryPortrait";
}
