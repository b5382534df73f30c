package androidx.collection;

import android.util.SparseArray;

/** Stand-in for androidx SparseArrayCompat: int keys to values, on the framework's SparseArray. */
public class SparseArrayCompat<E> {
    private final SparseArray<E> mArray;

    public SparseArrayCompat() {
        this(10);
    }

    public SparseArrayCompat(int initialCapacity) {
        mArray = new SparseArray<>(initialCapacity);
    }

    public E get(int key) {
        return mArray.get(key);
    }

    public void put(int key, E value) {
        mArray.put(key, value);
    }

    public int size() {
        return mArray.size();
    }
}
