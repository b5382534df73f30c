package cn.obdavio.sdk.zallero.net.bean.resp;

/**
 * The answer to a liveness-only upload: the common result code and message alone.
 */
public class LivenessResp extends BaseResp {
}
