/*
 * Base for services that supply extra key-value information; on attachment it runs the base
 * attachment, then passes the SDK instance's context to the subclass's onCreate.
 */
package com.drabelio.zeta.bio.service;

import android.content.Context;

import com.drabelio.zeta.core.BaseService;
import com.drabelio.zeta.core.BioSdk;

import java.util.Map;

/**
 * 用户可以继承此抽象类，来提供额外的扩展信息
 * @ingroup provider
 */
@SuppressWarnings("unused")
public abstract class ZetaExtensionInfoService extends BaseService {

    /**
     * 返回需要额外添加的扩展信息
     */
    public abstract Map<String, String> getExtInfo();

    /**
     * 代理方法 onCreate
     */
    public abstract void onCreate(Context applicationContext);

    /**
     * 服务挂载后调用 onCreate
     */
    @Override public void onServiceAttached(BioSdk bioSdkInstance) {
        // Called before onCreate so the base attachment has finished when the subclass
        // initializes.
        super.onServiceAttached(bioSdkInstance);
        onCreate(bioSdkInstance.getContext());
    }
}
