/*
 * Pages through titled fragments, detaching pages that leave the window instead of destroying them
 * and attaching them again when they return. When tab info exists for a position, each fragment it
 * instantiates is registered with PageStateTracker under its hash code. setFragmentsAndTitles
 * removes the old fragments from the FragmentManager at once before switching lists, and
 * getItemPosition returning POSITION_NONE makes the pager rebuild every page after that.
 */
package app.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import tab.ChannelTab;
import tracking.PageStateTracker;

import java.util.ArrayList;
import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentPagerAdapter {

    public FragmentManager fragmentManager;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public List<ChannelTab> itemInfos;

    public FragmentTitlePagerAdapter(FragmentManager supportFragmentManager, List<Fragment> fragments) {
        super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentManager = supportFragmentManager;
        // Stores the caller's list itself, so later changes to it change what the pager shows once
        // it is notified.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {

        // No bounds check here: the pager only asks for positions below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    public void setFragmentsAndTitles(List<Fragment> fragments, List<String> titles) {
        // Titles are swapped before the fragments, with no null check; getPageTitle treats null or
        // empty as no titles.
        this.titles = titles;
        // Only the old list's fragments are removed; committing and executing pending transactions
        // right away clears them from the manager before the new list is set.
        if (this.fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : this.fragments) {
                ft.remove(fragment);//移除旧的fragment
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This detaches rather than destroys. The fragment stays in the FragmentManager, and
        // instantiateItem attaches it again. It detaches the object passed in, not the fragment at
        // this position in the current list.
        fragmentManager.beginTransaction().detach((Fragment) object).commit();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void setItemInfos(List<ChannelTab> itemInfos) {
        this.itemInfos = itemInfos;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title when no titles are set; otherwise the titles list must be at
        // least as long as the fragments list.
        return titles != null && !titles.isEmpty() ? titles.get(position) : "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        //fragment脱离，这里有个技巧，正好destroyItem中Detach了fragment
        fragmentManager.beginTransaction().attach(fragment).commit();//贴上新的fragment
        // Tracking needs tab info at this position; pages beyond the itemInfos list are only
        // logged by title.
        if (fragment != null && itemInfos != null && itemInfos.size() > position) {
            PageStateTracker.getInstance().register(fragment.hashCode(), itemInfos.get(position));
        } else {
            Log.d("statistic", "instantiateItem: " + getPageTitle(position));
        }
        return fragment;
    }

    /**
     * In this constructor the fragments field still holds its initial empty list, so
     * setFragmentsAndTitles has nothing to remove and just takes the given list.
     */
    public FragmentTitlePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragmentManager = fragmentManager;
        setFragmentsAndTitles(fragments, titles);
    }
}
