package function;

import io.reactivex.functions.Function;

/**
 * An RxJava mapping step from a server answer of type T to the model R; subclasses give apply.
 */
public abstract class ResponseFunction<T, R> implements Function<T, R> {
}
