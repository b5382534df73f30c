package com.dravator.basic.dao.utils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class TbsConfigObserver(
    private val callback: (TbsConfig?) -> Unit,
) : Observer<TbsConfig> {

    override fun onNext(t: TbsConfig) {
        val x5InitSite = t.x5InitSite
        // The core is initialized by the app itself only for sites listed in the config
        t.needInitSelf = x5InitSite != null && x5InitSite.contains("YOUR_SITE_ID")
        callback(t)
    }

    override fun onComplete() {}

    override fun onError(e: Throwable) {
        callback(null)
    }

    override fun onSubscribe(d: Disposable) {}
}
