/*
 * Delivers each value set on this LiveData once per observer, not again on re-activation or to
 * observers added later. Every observer is wrapped in an ObserverWrapper kept in a set. setValue
 * marks every wrapper pending before dispatch, and a wrapper forwards a change only while pending,
 * then clears the flag. Registering the same observer instance again is ignored, and removal
 * accepts either the wrapper or the observer it wraps.
 */
package app.livedata

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val observers = ArraySet<ObserverWrapper<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Identity check, so one observer instance gets one wrapper even if observed again with
        // another owner.
        if (observers.any { it.getObserver() === observer }) return

        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        if (observers.any { it.getObserver() === observer }) return

        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeObserver(observer: Observer<in T>) {
        if (observer is ObserverWrapper<*>) {
            if (observers.remove(observer as ObserverWrapper<in T>)) {
                super.removeObserver(observer)
                return
            }
        }

        // Fallback matches the wrapped observer by equals and removes only the first match.
        val iter = observers.iterator()
        while (iter.hasNext()) {
            val wrapper = iter.next()
            if (wrapper.getObserver() == observer) {
                iter.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    override fun setValue(t: T) {
        observers.forEach { it.markPending() }
        super.setValue(t)
    }

    class ObserverWrapper<T>(private val observer: Observer<T>) : Observer<T> {
        private var pending = false

        fun getObserver() = observer

        fun markPending() {
            pending = true
        }

        override fun onChanged(t: T) {
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        }
    }
}
