/*
 * Exception carrying an integer error code beside its message; retCode stays -1 when only a
 * message is given.
 */
package cn.obdavio.sdk.zallero.util;

/**
 * 封装返回数据信息
 */

public class WzFutureResult extends Exception {
    public int retCode = -1;   //错误码

    public WzFutureResult(String auth_over) {
        super(auth_over);
    }

    public WzFutureResult(int errorCode, String auth_over) {
        super(auth_over);
        retCode=errorCode;
    }

    public int getRetCode() {
        return retCode;
    }
}
