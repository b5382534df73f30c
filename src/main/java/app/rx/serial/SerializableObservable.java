package app.rx.serial;

import io.reactivex.Observable;
import io.reactivex.Observer;
/**
 * An observable that is also an observer and can be wrapped so that its events are delivered serially.
 *
 * @param <T> the value type
 */
public abstract class SerializableObservable<T> extends Observable<T> implements Observer<T> {

    /**
     * Already serialized instances are returned as is, so wrapping twice never nests.
     */
    public final SerializableObservable<T> toSerialized() {
        if (this instanceof SerializedObserver) {
            return this;
        }

        return new SerializedObserver<>(this);
    }
}
