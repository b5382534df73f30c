/*
 * Serializes calls into an observable-observer pair so that onSubscribe, onNext, onError and
 * onComplete calls from several threads reach the downstream one at a time. A caller that finds
 * emitting false under the lock sets it and calls the downstream directly. Callers that arrive
 * meanwhile wrap their event as a NotificationLite, add it to the shared queue and return. The
 * emitter then runs drainLoop to replay queued events. Once done is set, later events are dropped,
 * disposed or routed to RxJavaPlugins instead of being queued.
 */
package app.rx.serial;

import io.reactivex.internal.util.NotificationLite;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Drains a linked queue of NotificationLites to enforce the onXXX sequence in a thread safe fashion
 * as well as terminate observers in a serialized fashion.
 *
 * @param <T> the value type
 */
public final class SerializedObserver<T> extends SerializableObservable<T> implements AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {

    public final SerializableObservable<T> downstream;

    /**
     * Volatile so that the unlocked fast-path check at the top of each callback sees a terminal
     * event set by another thread; each callback checks it again inside the lock.
     */
    public volatile boolean done;

    /**
     * Both are guarded by this object's monitor; queue is created, with 4-slot links, only when an
     * event arrives while another thread is emitting.
     */
    public boolean emitting;
    public AppendOnlyLinkedArrayList<Object> queue;

    public SerializedObserver(SerializableObservable<T> downstream) {
        this.downstream = downstream;
    }

    /**
     * Takes the whole queue under the lock and replays it outside the lock, so other threads can
     * keep queuing during the replay. Emitting is cleared in the same locked block that sees a
     * null queue, so no event is ever left queued without an emitter.
     */
    public void drainLoop() {
        for (; ; ) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // Stops early at a terminal notification, because test returns true for one.
            q.forEachWhile(this);
        }
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Subscribers attach straight to the wrapped observable; only the Observer side is
        // serialized.
        downstream.subscribe(observer);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;

            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            emitting = true;
        }

        // No drain follows a terminal call, because once done is set no later event can be queued.
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        // A second terminal error is handed to RxJavaPlugins.onError instead of being lost.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean canDrop = false;
        synchronized (this) {
            if (done) {
                canDrop = true;
            } else {
                done = true;

                if (emitting) {
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        queue = q;
                    }
                    // Replaces the first queued slot, so the drain reaches the error before
                    // anything else and stops there.
                    q.setFirst(NotificationLite.error(t));
                    return;
                }
                emitting = true;
            }
        }

        if (canDrop) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }

            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        downstream.onNext(t);

        drainLoop();
    }

    @Override
    public void onSubscribe(Disposable s) {
        boolean canDrop = done;
        if (!canDrop) {
            synchronized (this) {
                if (done) {
                    canDrop = true;
                } else {
                    if (emitting) {
                        AppendOnlyLinkedArrayList<Object> q = queue;
                        if (q == null) {
                            q = new AppendOnlyLinkedArrayList<>(4);
                            queue = q;
                        }
                        q.add(NotificationLite.disposable(s));
                        return;
                    }
                    emitting = true;
                }
            }
        }

        if (canDrop) {
            // A subscription arriving after termination is disposed instead of forwarded.
            s.dispose();
            return;
        }

        downstream.onSubscribe(s);

        drainLoop();
    }

    @Override
    public boolean test(Object o) {
        return NotificationLite.acceptFull(o, downstream);
    }
}
