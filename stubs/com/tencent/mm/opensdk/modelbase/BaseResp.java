package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the WeChat SDK's BaseResp: WeChat's answer to a request. */
public abstract class BaseResp {

    public int errCode;
    public String errStr;
    public String transaction;
}
