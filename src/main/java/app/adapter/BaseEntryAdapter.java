package app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.core.holder.XYBaseViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter whose rows are bound by item holders: each view type is registered with a layout and a
 * RecyclerItemBinder class, which is created with this adapter as its only constructor argument.
 * One holder instance is kept per view type and item key (getItemKey), so a caller can look up the
 * holder that bound an item with createViewHolder.
 */
public abstract class BaseEntryAdapter<T, K extends XYBaseViewHolder> extends BaseRecyclerAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<Class<? extends RecyclerItemBinder>> holderClasses = new SparseArray<>();
    private final HashMap<String, RecyclerItemBinder> holders = new HashMap<>();

    public BaseEntryAdapter(Context context) {
        super(context);
    }

    public void registerItemType(int viewType, @LayoutRes int layoutId, Class<? extends RecyclerItemBinder> holderClass) {
        layouts.put(viewType, layoutId);
        holderClasses.put(viewType, holderClass);
    }

    public void addItemType(int viewType, @LayoutRes int layoutId, Class<? extends RecyclerItemBinder> holderClass) {
        registerItemType(viewType, layoutId, holderClass);
    }

    public void registerHolder(int viewType, @LayoutRes int layoutId, Class<? extends RecyclerItemBinder> holderClass) {
        registerItemType(viewType, layoutId, holderClass);
    }

    /** The view type of an item; it must be one of the registered types. */
    public abstract int getItemType(T item);

    /** The key that tells items apart for their holders; null makes all items of a type share one. */
    public String getItemKey(T item) {
        return null;
    }

    @Override
    public int getViewType(int position) {
        return getItemType(getItem(position));
    }

    @Override
    public int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    /**
     * Returns the holder kept for this view type and item key, creating it on first use; null when
     * the type has no registered holder.
     */
    public RecyclerItemBinder createViewHolder(int viewType, String itemKey) {
        String key = viewType + "/" + itemKey;
        RecyclerItemBinder holder = holders.get(key);
        if (holder == null) {
            Class<? extends RecyclerItemBinder> holderClass = holderClasses.get(viewType);
            if (holderClass == null) {
                return null;
            }
            holder = newHolder(holderClass);
            holders.put(key, holder);
        }
        return holder;
    }

    private RecyclerItemBinder newHolder(Class<? extends RecyclerItemBinder> holderClass) {
        for (Constructor<?> constructor : holderClass.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 1 && params[0].isInstance(this)) {
                try {
                    return (RecyclerItemBinder) constructor.newInstance(this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
                }
            }
        }
        throw new IllegalStateException(holderClass.getName() + " has no constructor taking " + getClass().getName());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void convertItem(@NonNull K holder, int position, T item) {
        RecyclerItemBinder binder = createViewHolder(holder.getItemViewType(), getItemKey(item));
        if (binder != null) {
            binder.bindDataBefore(holder, item, position);
            binder.bindData(holder, item, position);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindPayloads(@NonNull K holder, int position, T item, @NonNull List<Object> payloads) {
        RecyclerItemBinder binder = createViewHolder(holder.getItemViewType(), getItemKey(item));
        if (binder != null) {
            binder.bindDataPayloads(holder, item, position, payloads);
        }
    }
}
