/*
 * Two-page pager whose count and titles come from titles. Each page is a
 * LiveNewAppointmentFragment built through ARouter with its position as the int extra type, so
 * page 0 gets type 0 and page 1 gets type 1.
 */
package app.me.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;

public class LiveNewAppointmentPagerAdapter extends app.pager.BaseFragmentPagerAdapter {

    public final String[] titles = new String[]{
            "未开始",
            "已开始"
    };

    public LiveNewAppointmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) ARouter.getInstance().build("/me/fragment/LiveNewAppointmentFragment").withInt("type", i).navigation();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
