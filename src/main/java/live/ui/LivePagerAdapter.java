/*
 * Pages a list of fragments with optional titles and lets the whole set be swapped through
 * setData. Pages that leave are hidden rather than destroyed, and pages that return are shown
 * again, all through the same FragmentManager. setData removes every fragment of the old set
 * before it installs the new one and refreshes the pager.
 */
package live.ui;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.pager.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LivePagerAdapter extends BaseFragmentPagerAdapter {
    public List<String> titles;
    /**
     * Starts empty, so the first setData call, made by the constructor, has nothing to remove.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentManager fragmentManager;

    public LivePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.titles = titles;
        fragmentManager = fm;
        setData(fragments,titles);
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title yields an empty string rather than null.
        if (TextUtils.isEmpty(titles.get(position))){
            return "";
        }
        return titles.get(position);
    }

    // Forces every page to be recreated on notifyDataSetChanged()
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding keeps the fragment and its state in the FragmentManager, ready to be shown again
        // by instantiateItem.
        ft.hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super.instantiateItem supplies the fragment, which is then shown to undo the hide from
        // destroyItem.
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    public void setData(List<Fragment> list, List<String> title){
        titles = title;
        // Drop the fragments of the previous set before replacing it
        if (fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : fragments) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            // Runs the removals at once, so the old fragments are gone before the pager asks for
            // new pages.
            fragmentManager.executePendingTransactions();
        }
        fragments = list;
        notifyDataSetChanged();
    }
}
