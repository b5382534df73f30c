package di.scoped;

import javax.inject.Provider;

import filter.Lazy;

public final class ScopedProvider<T> implements Provider<T>, Lazy<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> delegate;
    public volatile Object cached = UNINITIALIZED;

    public ScopedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <P extends Provider<T>, T> Lazy<T> asLazy(P provider) {
        if (provider instanceof Lazy) {
            return (Lazy<T>) provider;
        } else {
            return new ScopedProvider<>(Preconditions.requireNonNullInstance(provider));
        }
    }

    /**
     * Wraps a Provider&lt;T> such that the factory maintains a memoized tracker in order to guarantee to adhere to the
     * 'scoped provider' contract.
     *
     * @param provider the provider to be scoped
     * @return the scoped provider instance
     */
    public static <P extends Provider<T>, T> Provider<T> asScoped(P provider) {
        Preconditions.requireNonNullInstance(provider);
        if (provider instanceof ScopedProvider) {
            return provider;
        } else {
            return new ScopedProvider<>(provider);
        }
    }

    /**
     * Checks whether a previously invoked factory action has recursively invoked itself yet returned a value other than
     * {@link #UNINITIALIZED}. throws {@link IllegalStateException} if the previous and new values are inequal (and
     * therefore there is a circular dependency).
     */
    public static Object checkReentrantResult(Object previous, Object result) {
        if (previous != UNINITIALIZED && previous != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: "
                    + previous
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
        }
        return result;
    }

    @Override
    public T get() {
        Object result = cached;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = cached;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    cached = checkReentrantResult(cached, result);
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
