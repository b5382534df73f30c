package com.alipay.blueshield;

import java.util.HashMap;

/** Stand-in for the trusted-terminal SDK's signature module: signs gateway requests. */
public interface ITrustedSignatureModule {

    /** The signature headers ("x-djy-sign", "x-djy-color", "x-djy-ca") for params. */
    HashMap<String, String> getSign(HashMap<String, Object> params);
}
