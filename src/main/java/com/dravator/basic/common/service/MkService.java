/*
 * ARouter provider: opens a mini app and reports whether Mk is installed.
 */
package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MkService extends IProvider {
    void openMiniApp(Context context);
    boolean isMkInstalled();

}
