/*
 * Pages through a replaceable list of fragments, resuming only the visible one and remembering
 * which fragment is currently primary. setFragments removes the old fragments from the
 * FragmentManager before taking the new list, and getItemPosition and getItemId work together so
 * the pager rebuilds its pages after a swap instead of reusing old ones.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.dravator.basic.core.widget.TestFragment;

import tab.ChannelTab;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    public FragmentManager fragmentManager;
    public List<Fragment> fragments = new ArrayList<>();
    public Fragment currentFragment;
    public List<ChannelTab> itemInfos = new ArrayList<>();

    @SuppressLint("WrongConstant")
    public FragmentListPagerAdapter(FragmentManager supportFragmentManager) {
        // With this behavior only the current page is moved to resumed; neighbouring pages stop at
        // started.
        super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentManager = supportFragmentManager;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position gets a new placeholder fragment instead of throwing.
        if (position >= 0 && position < fragments.size())
            return fragments.get(position);
        return TestFragment.newInstance("", "");
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Parcelable saveState() {
        // Returning null means nothing is written to the saved state for this adapter.
        return null;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        // Null or empty input is ignored, leaving the current pages in place.
        if (null == fragments || fragments.isEmpty()) {
            return;
        }
        // Old fragments are removed and the transaction is executed at once so they are gone
        // before the new list is shown; the check skips this when the manager holds no fragments.
        if (this.fragments != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : this.fragments) {
                ft.remove(fragment);//移除旧的fragment
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (getCurrentFragment() != object) {
            currentFragment = ((Fragment) object);
        }


        super.setPrimaryItem(container, position, object);
    }

    public void setItemInfos(List<ChannelTab> itemInfos) {
        this.itemInfos = itemInfos;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
        // re-creates them all.
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // The id is the fragment's hash code, so a new fragment at the same position gets a new id
        // and FragmentPagerAdapter's tag lookup does not return the old one; out-of-range
        // positions fall back to the position itself.
        if (position >= 0 && position < fragments.size())
            return (long) fragments.get(position).hashCode();
        return position;
    }
}
