/*
 * ARouter provider for the Xuancheng module: log out, open it or its home, open it with a data
 * object, or open an article by URL, title and read flag.
 */
package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 宣城
 */
public interface XuanChengService extends IProvider {
    void logoutXuancheng();
    void openXuancheng(Context context);
    void openXuanchengHome(Context context);
    void openXuanchengWithData(Context context, Object hotModuleIndexBean);
    void openXuanchengArticle(Context context, String url , String title, String isRead);
}
