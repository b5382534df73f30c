/*
 * Adapts an RxJava observer to a two-argument callback. Each emitted item is cast to
 * MPUserInfoBean and passed with true, and an error passes false and null.
 */
package net.dravator.miniprogram

import net.dravator.miniprogram.beans.MPUserInfoBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UserInfoObserver(
    private val callback: (Boolean, MPUserInfoBean?) -> Unit
) : Observer<Any?> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
        t as MPUserInfoBean
        callback.invoke(true, t)
    }

    override fun onError(e: Throwable) {
        callback.invoke(false, null)
    }

    override fun onComplete() {
    }


}
