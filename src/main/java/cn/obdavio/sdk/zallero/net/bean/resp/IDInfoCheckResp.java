package cn.obdavio.sdk.zallero.net.bean.resp;

/**
 * The verification server's answer to the ID information check of a business token (code and
 * message).
 */
public class IDInfoCheckResp extends BaseResp {
}
