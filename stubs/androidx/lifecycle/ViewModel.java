package androidx.lifecycle;

/** Stand-in for androidx ViewModel: data kept for a screen; {@link #onCleared} runs when the screen goes for good. */
public abstract class ViewModel {
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
