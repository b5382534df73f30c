/*
 * Iterates in insertion order, unlike androidx ArraySet, which orders elements by hash.
 */
package androidx.collection;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;

/** Stand-in for androidx ArraySet: a set kept as a list, in insertion order. */
public final class ArraySet<E> extends AbstractSet<E> {
    private final ArrayList<E> mItems = new ArrayList<>();

    public ArraySet() {
    }

    @Override
    public boolean add(E e) {
        if (mItems.contains(e)) {
            return false;
        }
        return mItems.add(e);
    }

    @Override
    public boolean contains(Object o) {
        return mItems.contains(o);
    }

    @Override
    public boolean remove(Object o) {
        return mItems.remove(o);
    }

    @Override
    public Iterator<E> iterator() {
        return mItems.iterator();
    }

    @Override
    public int size() {
        return mItems.size();
    }
}
