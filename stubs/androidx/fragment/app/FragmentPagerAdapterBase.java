package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

/**
 * What androidx's FragmentPagerAdapter and FragmentStatePagerAdapter share (no androidx class of
 * its own): one transaction per pager update, committed at its end, and the current page told by
 * setUserVisibleHint or, with {@code BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT}, by being the only
 * resumed one.
 */
abstract class FragmentPagerAdapterBase extends PagerAdapter {
    final FragmentManager mFragmentManager;
    final int mBehavior;
    private FragmentTransaction mCurTransaction;
    Fragment mCurrentPrimaryItem;

    FragmentPagerAdapterBase(FragmentManager fm, int behavior) {
        mFragmentManager = fm;
        mBehavior = behavior;
    }

    public abstract Fragment getItem(int position);

    FragmentTransaction transaction() {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        return mCurTransaction;
    }

    /** Marks a page that is not the current one as hidden (not resumed, or not user-visible). */
    void setNotCurrent(Fragment fragment, FragmentTransaction transaction) {
        fragment.setMenuVisibility(false);
        if (mBehavior == FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        } else {
            fragment.setUserVisibleHint(false);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == mCurrentPrimaryItem) {
            return;
        }
        if (mCurrentPrimaryItem != null) {
            setNotCurrent(mCurrentPrimaryItem, transaction());
        }
        if (fragment != null) {
            fragment.setMenuVisibility(true);
            if (mBehavior == FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                transaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }
        }
        mCurrentPrimaryItem = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            FragmentTransaction t = mCurTransaction;
            mCurTransaction = null;
            t.commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
