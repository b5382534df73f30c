package callback;

/**
 * Result of a logic's work: onStart before it, then onSuccess or onError, then onComplete.
 */
public interface LogicCallback<T> {

    void onSuccess(T t);

    void onError(Throwable e);

    void onStart();

    void onComplete();
}
