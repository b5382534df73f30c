package androidx.lifecycle;

/**
 * Stand-in for androidx ViewModelProvider: gives the view model of a class kept in an owner's
 * store, making it with the factory (by default its no-argument constructor) the first time.
 */
public class ViewModelProvider {
    private final ViewModelStore mStore;
    private final Factory mFactory;

    /** Makes view models. */
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    /** Makes view models with their no-argument constructor. */
    public static class NewInstanceFactory implements Factory {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                java.lang.reflect.Constructor<T> c = modelClass.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this(owner.getViewModelStore(), new NewInstanceFactory());
    }

    public ViewModelProvider(ViewModelStoreOwner owner, Factory factory) {
        this(owner.getViewModelStore(), factory);
    }

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        mStore = store;
        mFactory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        return get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getName(), modelClass);
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(String key, Class<T> modelClass) {
        ViewModel vm = mStore.get(key);
        if (modelClass.isInstance(vm)) {
            return (T) vm;
        }
        T created = mFactory.create(modelClass);
        mStore.put(key, created);
        return created;
    }
}
