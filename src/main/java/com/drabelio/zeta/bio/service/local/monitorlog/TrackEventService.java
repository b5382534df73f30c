/*
 * Base for event-tracking services: subclasses implement logBehavior to record an event with its
 * identifiers and string parameters, while getServiceName returns a fixed service-name string.
 * Attachment only delegates to the base class.
 */
package com.drabelio.zeta.bio.service.local.monitorlog;

import androidx.annotation.Keep;
import com.drabelio.zeta.core.BaseService;
import com.drabelio.zeta.core.BioSdk;

import java.util.Map;

/**
 * 该类是事件埋点日志抽象接口,需要记录哪些数据需要继承此抽象类,并实现logBehavior方法
 * @ingroup provider
 */
@Keep
public abstract class TrackEventService extends BaseService {

    public static final String TRACK_TAG = "Track";

    public static String getServiceName() {
        return "com.drabelio.zeta.trace.event.service.impl";
    }

    public abstract void logBehavior(String productId, String reqOrderNo, int reqType, String bioType,String subIndex,Map<String, String> params);

    /**
     * 服务挂载时调用
     */
    @Override public void onServiceAttached(BioSdk bioSdkInstance) {
        super.onServiceAttached(bioSdkInstance);
    }
}
