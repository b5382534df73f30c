package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for the WeChat SDK's IWXAPI: the connection to the WeChat app. */
public interface IWXAPI {

    /** Sends req to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
