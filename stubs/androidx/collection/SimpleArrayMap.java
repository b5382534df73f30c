/*
 * Keeps keys and values in two parallel lists in insertion order and finds a key by scanning with
 * equals. So the indexes used by keyAt, valueAt, setValueAt and removeAt follow insertion, unlike
 * androidx SimpleArrayMap, which keeps entries ordered by key hash and finds them by binary
 * search.
 */
package androidx.collection;

import java.util.ArrayList;
import java.util.Objects;

/** Stand-in for androidx SimpleArrayMap (used by Glide): a map kept as parallel key and value lists, reachable by index. */
public class SimpleArrayMap<K, V> {
    final ArrayList<K> mKeys = new ArrayList<>();
    final ArrayList<V> mValues = new ArrayList<>();

    public SimpleArrayMap() {
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < mKeys.size(); i++) {
            if (Objects.equals(mKeys.get(i), key)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return mValues.contains(value);
    }

    public V get(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? mValues.get(i) : null;
    }

    public K keyAt(int index) {
        return mKeys.get(index);
    }

    public V valueAt(int index) {
        return mValues.get(index);
    }

    public V setValueAt(int index, V value) {
        return mValues.set(index, value);
    }

    public V put(K key, V value) {
        int i = indexOfKey(key);
        if (i >= 0) {
            return mValues.set(i, value);
        }
        mKeys.add(key);
        mValues.add(value);
        return null;
    }

    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        for (int i = 0; i < array.size(); i++) {
            put(array.keyAt(i), array.valueAt(i));
        }
    }

    public V remove(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? removeAt(i) : null;
    }

    public V removeAt(int index) {
        mKeys.remove(index);
        return mValues.remove(index);
    }

    public void clear() {
        mKeys.clear();
        mValues.clear();
    }

    public int size() {
        return mKeys.size();
    }

    public boolean isEmpty() {
        return mKeys.isEmpty();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof SimpleArrayMap) {
            SimpleArrayMap<?, ?> other = (SimpleArrayMap<?, ?>) object;
            if (other.size() != size()) {
                return false;
            }
            for (int i = 0; i < size(); i++) {
                if (!other.containsKey(keyAt(i)) || !Objects.equals(other.get(keyAt(i)), valueAt(i))) {
                    return false;
                }
            }
            return true;
        }
        if (object instanceof java.util.Map) {
            java.util.Map<?, ?> other = (java.util.Map<?, ?>) object;
            if (other.size() != size()) {
                return false;
            }
            for (int i = 0; i < size(); i++) {
                if (!other.containsKey(keyAt(i)) || !Objects.equals(other.get(keyAt(i)), valueAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < size(); i++) {
            result += Objects.hashCode(keyAt(i)) ^ Objects.hashCode(valueAt(i));
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i)).append('=').append(valueAt(i));
        }
        return sb.append('}').toString();
    }
}
