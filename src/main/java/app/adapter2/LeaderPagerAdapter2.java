/*
 * Builds one fragment per leader channel for a ViewPager. A channel with children gets a parent
 * fragment holding those children, and any other channel gets a list fragment keyed by its numeric
 * id.
 */
package app.adapter2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dravator.basic.dao.model.response.main.LeaderChannelBean;
import com.dravator.basic.main.fragment.LeaderListFragment;
import com.dravator.basic.main.fragment.LeaderParentFragment;

import app.pager.BaseFragmentPagerAdapter;

import java.util.List;

public class LeaderPagerAdapter2 extends BaseFragmentPagerAdapter {

   public List<LeaderChannelBean> leaderBeans;

    public LeaderPagerAdapter2(FragmentManager fm, List<LeaderChannelBean> leaderBeans) {
        super(fm);
        this.leaderBeans = leaderBeans;
    }

    @Override
    public Fragment getItem(int position) {
        LeaderChannelBean leaderChannelBean = leaderBeans.get(position);
        if (leaderChannelBean.hasChildren()) {
            return LeaderParentFragment.getInstance(leaderChannelBean.getChildren());
        }
        // An id that does not parse as an int, such as "abc" or null, is logged and falls back to
        // 0. An id of "12" gives 12.
        int channelID = 0;
        try {
            channelID = Integer.parseInt(leaderBeans.get(position).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LeaderListFragment.getInstance(channelID);
    }

    @Override
    public int getCount() {
        return leaderBeans.size();
    }
}
