package subscribe;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.l0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The page count follows the fragments list. titles must hold at least as many entries, or
 * getPageTitle fails.
 */
public class MediaPagerAdapter extends h0_2 {

    public List<Fragment> fragments = new ArrayList<Fragment>();
    public List<String> titles = new ArrayList<String>();
    public FragmentManager fragmentManager;

    public MediaPagerAdapter(FragmentManager fm) {
        super(fm, 1);
        fragmentManager = fm;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    public void setFragments(List<Fragment> fragments) {
        // The old fragments are passed to r() in one transaction while this.fragments still holds
        // them. Clearing first would leave nothing to iterate.
        if (this.fragments != null && fragmentManager.x0().size() > 0) {
            l0_2 ft = fragmentManager.p();
            for (Fragment f : this.fragments) {
                ft.r(f);
            }
            ft.j();
            fragmentManager.g0();
        }
        // A null argument keeps the current list, but the r() pass above has already run on it.
        if (fragments != null) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }

    // POSITION_NONE: every page is recreated after notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return -2;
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
