package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import du.p_2;

import org.json.JSONObject;

import pt.f_2;

public interface UniService extends IProvider {
    void closeAll();
    /**
     * Lets callers check an appId before getUniConfig or opening it; openUniPage reports back
     * through callback22.
     */
    boolean isUniSupported(String appId);
    JSONObject getUniConfig(String appId);
    void openUniPage(Context context, String appId, String path, p_2<? super Integer, Object, f_2> callback22);
    void openUniApp(Context context, String appId, String path);

}
