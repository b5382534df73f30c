/*
 * ARouter provider: opens a collaboration by id, switches mode by an int, opens a document URL.
 */
package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 协同
 */
public interface CollaborativeService extends IProvider {
    void openCollaboration(Context context, String id);
    void switchMode(int mode);

    void openDocument(Context context, String url);
}
