package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx FragmentPagerAdapter: each page is a fragment added to the pager's
 * container; pages leaving the kept range are detached (kept in the manager) and attached again.
 * The current page is told by setUserVisibleHint or, with {@link #BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT},
 * by being the only resumed one.
 */
public abstract class FragmentPagerAdapter extends FragmentPagerAdapterBase {
    @Deprecated
    public static final int BEHAVIOR_SET_USER_VISIBLE_HINT = 0;
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    @Deprecated
    public FragmentPagerAdapter(FragmentManager fm) {
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public FragmentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String name = "android:switcher:" + container.getId() + ":" + getItemId(position);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = getItem(position);
            transaction().add(container.getId(), fragment, name);
        }
        if (fragment != mCurrentPrimaryItem) {
            setNotCurrent(fragment, transaction());
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        transaction().detach(fragment);
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }
}
