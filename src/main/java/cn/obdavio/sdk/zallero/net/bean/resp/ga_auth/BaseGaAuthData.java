package cn.obdavio.sdk.zallero.net.bean.resp.ga_auth;

/**
 * Base type of the decrypted data of the encrypted verification answers; each subclass holds its
 * own fields, read from JSON.
 */
public class BaseGaAuthData {
}
