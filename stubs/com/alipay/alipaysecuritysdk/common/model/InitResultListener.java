package com.alipay.alipaysecuritysdk.common.model;

/** Stand-in for the security SDK's InitResultListener: the outcome of a device token request. */
public interface InitResultListener {

    void onResult(Boolean success, TokenResult result, String message);
}
