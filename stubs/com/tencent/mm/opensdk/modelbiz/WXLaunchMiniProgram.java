package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for the WeChat SDK's WXLaunchMiniProgram: the request that opens a mini program. */
public class WXLaunchMiniProgram {

    public static class Req extends BaseReq {

        public String userName;
        public String path;
        public int miniprogramType;
    }
}
