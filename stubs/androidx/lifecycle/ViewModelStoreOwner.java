package androidx.lifecycle;

/** Stand-in for androidx ViewModelStoreOwner: a screen that keeps view models. */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
