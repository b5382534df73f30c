package androidx.core.util;

/** Stand-in for androidx Pools (called by Glide): small object pools. */
public final class Pools {
    private Pools() {
    }

    /** Hands out kept instances and takes them back. */
    public interface Pool<T> {
        T acquire();

        boolean release(T instance);
    }

    /** A pool of at most {@code maxPoolSize} instances. */
    public static class SimplePool<T> implements Pool<T> {
        private final Object[] mPool;
        private int mPoolSize;

        public SimplePool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            mPool = new Object[maxPoolSize];
        }

        @Override
        @SuppressWarnings("unchecked")
        public T acquire() {
            if (mPoolSize == 0) {
                return null;
            }
            T instance = (T) mPool[--mPoolSize];
            mPool[mPoolSize] = null;
            return instance;
        }

        @Override
        public boolean release(T instance) {
            for (int i = 0; i < mPoolSize; i++) {
                if (mPool[i] == instance) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            if (mPoolSize < mPool.length) {
                mPool[mPoolSize++] = instance;
                return true;
            }
            return false;
        }
    }

    /** A {@link SimplePool} safe to use from several threads. */
    public static class SynchronizedPool<T> extends SimplePool<T> {
        private final Object mLock = new Object();

        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public T acquire() {
            synchronized (mLock) {
                return super.acquire();
            }
        }

        @Override
        public boolean release(T instance) {
            synchronized (mLock) {
                return super.release(instance);
            }
        }
    }
}
