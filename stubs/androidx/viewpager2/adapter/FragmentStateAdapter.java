package androidx.viewpager2.adapter;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for androidx FragmentStateAdapter: pages of a {@link ViewPager2} that are fragments.
 * A page's fragment is made by {@link #createFragment}, added into the page's container when the
 * page comes on screen and removed when the page is recycled; only the current page's fragment
 * is resumed.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    private final FragmentManager mFragmentManager;
    private final Map<Long, Fragment> mFragments = new HashMap<>();
    private final Map<FragmentViewHolder, Long> mBoundIds = new HashMap<>();
    private ViewPager2 mViewPager;
    private final ViewPager2.OnPageChangeCallback mPageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // The max lifecycle moves as soon as a page is selected, even mid-scroll, whereas
            // androidx FragmentStateAdapter waits until the pager is idle.
            updateMaxLifecycle();
        }
    };

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        this(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
    }

    public FragmentStateAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    /**
     * The Lifecycle argument is ignored in this stub, whereas androidx FragmentStateAdapter
     * observes it.
     */
    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        mFragmentManager = fragmentManager;
        super.setHasStableIds(true);
    }

    public abstract Fragment createFragment(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        throw new UnsupportedOperationException("Stable Ids are required for the adapter to function properly");
    }

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FragmentViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        long itemId = getItemId(position);
        Long previous = mBoundIds.get(holder);
        if (previous != null && previous != itemId) {
            removeFragment(previous);
        }
        mBoundIds.put(holder, itemId);
        if (!mFragments.containsKey(itemId)) {
            mFragments.put(itemId, createFragment(position));
        }
        dropStaleFragments();
        if (holder.itemView.isAttachedToWindow() || holder.itemView.getParent() != null) {
            placeFragment(holder);
        }
    }

    @Override
    public final void onViewAttachedToWindow(FragmentViewHolder holder) {
        placeFragment(holder);
    }

    @Override
    public final void onViewRecycled(FragmentViewHolder holder) {
        Long itemId = mBoundIds.remove(holder);
        if (itemId != null) {
            removeFragment(itemId);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        // A parent that is not a ViewPager2 is accepted silently, and then every placed fragment
        // counts as current. androidx throws IllegalStateException here.
        if (parent instanceof ViewPager2) {
            mViewPager = (ViewPager2) parent;
            mViewPager.registerOnPageChangeCallback(mPageCallback);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (mViewPager != null) {
            mViewPager.unregisterOnPageChangeCallback(mPageCallback);
            mViewPager = null;
        }
    }

    private void placeFragment(FragmentViewHolder holder) {
        Long itemId = mBoundIds.get(holder);
        Fragment fragment = itemId == null ? null : mFragments.get(itemId);
        if (fragment == null || mFragmentManager.isDestroyed()) {
            return;
        }
        ViewGroup container = holder.getContainer();
        if (fragment.isAdded()) {
            if (fragment.getView() != null && fragment.getView().getParent() != container) {
                if (fragment.getView().getParent() instanceof ViewGroup) {
                    ((ViewGroup) fragment.getView().getParent()).removeView(fragment.getView());
                }
                container.removeAllViews();
                container.addView(fragment.getView());
            }
            return;
        }
        boolean current = mViewPager == null || getItemIdOfCurrent() == itemId;
        FragmentTransaction t = mFragmentManager.beginTransaction()
                .add(container.getId(), fragment, "f" + itemId)
                .setMaxLifecycle(fragment, current ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
        // This commits at once even after the host's state is saved, whereas androidx holds
        // fragment transactions back while the state is saved.
        t.commitNowAllowingStateLoss();
        fragment.setMenuVisibility(current);
    }

    private long getItemIdOfCurrent() {
        int cur = mViewPager.getCurrentItem();
        return cur >= 0 && cur < getItemCount() ? getItemId(cur) : RecyclerView.NO_ID;
    }

    /**
     * A removed fragment's state is thrown away, so a page bound again gets a fresh createFragment
     * result, whereas androidx saves that state and restores it.
     */
    private void removeFragment(long itemId) {
        Fragment fragment = mFragments.remove(itemId);
        if (fragment != null && fragment.isAdded() && !mFragmentManager.isDestroyed()) {
            mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    private void dropStaleFragments() {
        for (Iterator<Long> it = mFragments.keySet().iterator(); it.hasNext(); ) {
            long id = it.next();
            if (!containsItem(id) && !mBoundIds.containsValue(id)) {
                Fragment fragment = mFragments.get(id);
                it.remove();
                if (fragment != null && fragment.isAdded() && !mFragmentManager.isDestroyed()) {
                    mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                }
            }
        }
    }

    void updateMaxLifecycle() {
        if (mViewPager == null || mFragmentManager.isDestroyed()) {
            return;
        }
        long current = getItemIdOfCurrent();
        FragmentTransaction t = mFragmentManager.beginTransaction();
        boolean any = false;
        for (Map.Entry<Long, Fragment> e : mFragments.entrySet()) {
            Fragment f = e.getValue();
            if (!f.isAdded()) {
                continue;
            }
            boolean isCurrent = e.getKey() == current;
            t.setMaxLifecycle(f, isCurrent ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
            f.setMenuVisibility(isCurrent);
            any = true;
        }
        if (any) {
            t.commitNowAllowingStateLoss();
        }
    }
}
