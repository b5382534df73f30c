package cn.obdavio.sdk.zallero.base;

public class SuccessRunnable {
}
