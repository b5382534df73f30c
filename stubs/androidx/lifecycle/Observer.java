package androidx.lifecycle;

/** Stand-in for androidx Observer: is told each new value of a {@link LiveData}. */
public interface Observer<T> {
    void onChanged(T t);
}
