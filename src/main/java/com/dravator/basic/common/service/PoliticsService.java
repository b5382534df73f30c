package com.dravator.basic.common.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The politics (government affairs) module's service, found through ARouter: opens its page for
 * a pushed call. No implementation is registered in this build, so callers find none.
 */
public interface PoliticsService extends IProvider {
    /** Opens the politics page for the push data mid (JSON) from the given activity. */
    void openPolitics(Activity activity, String mid);
}
