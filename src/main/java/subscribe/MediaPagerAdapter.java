package subscribe;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The page count follows the fragments list. titles must hold at least as many entries, or
 * getPageTitle fails.
 */
public class MediaPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<Fragment>();
    public List<String> titles = new ArrayList<String>();
    public FragmentManager fragmentManager;

    public MediaPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragments(List<Fragment> fragments) {
        // The old fragments are passed to remove() in one transaction while this.fragments still holds
        // them. Clearing first would leave nothing to iterate.
        if (this.fragments != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        // A null argument keeps the current list, but the remove() pass above has already run on it.
        if (fragments != null) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }

    // POSITION_NONE: every page is recreated after notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
