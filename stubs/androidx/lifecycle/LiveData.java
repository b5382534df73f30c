/*
 * Each observer gets a wrapper that is added to its owner's lifecycle, so owner state changes and
 * setValue both offer the newest value; version numbers stop a wrapper from hearing one value
 * twice.
 */
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for androidx LiveData: holds a value and tells it to observers whose owner is at
 * least started, once per new value; an owner's destruction removes its observers.
 */
public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private final Map<Observer<? super T>, Wrapper> mObservers = new LinkedHashMap<>();
    private volatile Object mData = NOT_SET;
    private int mVersion = -1;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    private class Wrapper implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        int lastVersion = -1;

        Wrapper(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        boolean active() {
            return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @SuppressWarnings("unchecked")
        void consider() {
            if (active() && lastVersion < mVersion && mData != NOT_SET) {
                lastVersion = mVersion;
                observer.onChanged((T) mData);
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            consider();
        }
    }

    public LiveData() {
    }

    public LiveData(T value) {
        mData = value;
        mVersion = 0;
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // An observer that is already held is ignored here even under another owner; androidx
        // throws IllegalArgumentException when the owners differ.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || mObservers.containsKey(observer)) {
            return;
        }
        Wrapper w = new Wrapper(owner, observer);
        mObservers.put(observer, w);
        owner.getLifecycle().addObserver(w);
    }

    public void observeForever(Observer<? super T> observer) {
        if (mObservers.containsKey(observer)) {
            return;
        }
        Wrapper w = new Wrapper(null, observer);
        mObservers.put(observer, w);
        w.consider();
    }

    public void removeObserver(Observer<? super T> observer) {
        Wrapper w = mObservers.remove(observer);
        if (w != null && w.owner != null) {
            w.owner.getLifecycle().removeObserver(w);
        }
    }

    public void removeObservers(LifecycleOwner owner) {
        for (Wrapper w : new java.util.ArrayList<>(mObservers.values())) {
            if (w.owner == owner) {
                removeObserver(w.observer);
            }
        }
    }

    protected void setValue(T value) {
        mData = value;
        mVersion++;
        for (Wrapper w : new java.util.ArrayList<>(mObservers.values())) {
            w.consider();
        }
    }

    protected void postValue(T value) {
        // Every post runs its own setValue here; androidx keeps only the last value posted before
        // the main thread runs.
        mMain.post(() -> setValue(value));
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object data = mData;
        return data == NOT_SET ? null : (T) data;
    }

    public boolean hasObservers() {
        return !mObservers.isEmpty();
    }

    public boolean hasActiveObservers() {
        for (Wrapper w : mObservers.values()) {
            if (w.active()) {
                return true;
            }
        }
        return false;
    }
}
