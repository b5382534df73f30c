package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for androidx ViewModelStore: the view models of one screen, by key. */
public class ViewModelStore {
    private final Map<String, ViewModel> mMap = new HashMap<>();

    final void put(String key, ViewModel viewModel) {
        ViewModel old = mMap.put(key, viewModel);
        if (old != null) {
            old.clear();
        }
    }

    final ViewModel get(String key) {
        return mMap.get(key);
    }

    public final void clear() {
        for (ViewModel vm : mMap.values()) {
            vm.clear();
        }
        mMap.clear();
    }
}
