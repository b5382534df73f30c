/*
 * ARouter provider that connects to a reporter from a JSON string, names, an app name and a login
 * flag.
 */
package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ReporterConnectService extends IProvider {
    void connectReporter(Context context, String json, String name, String title, String appName, boolean login);
}
