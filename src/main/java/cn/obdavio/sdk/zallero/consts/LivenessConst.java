/*
 * Two string constants naming liveness types, kept in a source-retained annotation so they are
 * used only as plain compile-time constants.
 */
package cn.obdavio.sdk.zallero.consts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description：该注解表示两种活体类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LivenessConst {

    String CLOUD_WALK_TYPE = "lansaTec";
    String DRABELIO_TYPE = "drabelio";
}
