/*
 * ARouter provider that starts a call from an activity for an id.
 */
package com.dravator.basic.common.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ali视频通话
 */
public interface AliRtcService extends IProvider {
    void startCall(Activity activity,String id);
}
