package cn.obdavio.sdk.zallero.net.bean.resquest;

/**
 * Base type of the request bodies sent to the verification server; each subclass holds its own
 * fields, which are sent as JSON.
 */
public class BaseBean {
}
