/*
 * Two-page pager whose page count and titles come from titles. Each page is a
 * LiveAppointmentFragment built through ARouter with its position passed as the int extra type, so
 * page 0 gets type 0 and page 1 gets type 1.
 */
package app.me.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;

public class LiveAppointmentPagerAdapter extends app.pager.BaseFragmentPagerAdapter {

    public final String[] titles = new String[]{
            "未开始",
            "已开始"
    };

    public LiveAppointmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) ARouter.getInstance().build("/me/fragment/LiveAppointmentFragment").withInt("type", i).navigation();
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
