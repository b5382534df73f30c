package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import kotlin.Unit;

public interface UniService extends IProvider {
    void closeAll();
    /**
     * Lets callers check an appId before getUniConfig or opening it; openUniPage reports back
     * through callback.
     */
    boolean isUniSupported(String appId);
    JSONObject getUniConfig(String appId);
    void openUniPage(Context context, String appId, String path, Function2<? super Integer, Object, Unit> callback);
    void openUniApp(Context context, String appId, String path);

}
