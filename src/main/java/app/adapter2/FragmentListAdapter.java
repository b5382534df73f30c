/*
 * Pages a replaceable list of fragments through FragmentPagerAdapter. setFragments first removes
 * the current fragments from the manager and runs that removal at once. Then it copies in the new
 * list and notifies, so the pager rebuilds from the new instances.
 */
package app.adapter2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    public FragmentManager manager;

    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
        manager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void setFragments(List<Fragment> fragments) {
        // 先移除旧的Fragment，再替换数据
        if (this.fragments != null && manager.getFragments().size() > 0) {
            // commitAllowingStateLoss lets the removal run even after state is saved.
            // executePendingTransactions applies it before the list swap and notify below.
            FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment fragment : this.fragments) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        // The new fragments are copied into the adapter's own list, so later changes to the
        // caller's list do not reach the pager.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }
}
