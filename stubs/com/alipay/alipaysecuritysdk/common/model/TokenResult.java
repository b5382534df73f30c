package com.alipay.alipaysecuritysdk.common.model;

/** Stand-in for the security SDK's TokenResult: the device token a token request produced. */
public class TokenResult {

    public String apdidToken;
}
