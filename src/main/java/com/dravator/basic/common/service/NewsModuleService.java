/*
 * ARouter provider: opens news described by a JSONObject, or a detail page from resource id,
 * description and link.
 */
package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

public interface NewsModuleService extends IProvider {
    void openNewsByJson(Context context, JSONObject jsonObject);
    void openNewsDetail(Context context, String resrouceId, String des, String link);

}
