/*
 * Pages a leader's detail. When the detail flag is on, page 0 is an introduction built from HTML
 * and page 1 is the news content; otherwise there is only the news page.
 */
package app.adapter2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dravator.basic.dao.model.response.main.LeaderDetailBean;
import com.dravator.basic.main.fragment.LeaderIntroFragment;

import app.main.ui.LeaderNewsContentFragment;
import app.pager.BaseFragmentPagerAdapter;

public class LeaderPagerAdapter extends BaseFragmentPagerAdapter {

    public String html;
    public boolean showDetail;
    public final LeaderDetailBean detail;

    public LeaderPagerAdapter(FragmentManager fragmentManager, LeaderDetailBean leaderDetail) {
        super(fragmentManager);
        detail = leaderDetail;
        // A null detail leaves html null and showDetail false, which gives a single news page
        // created with a null detail.
        if(leaderDetail != null){
            html = leaderDetail.getDetailHtml();
            // Only the value 1 enables the introduction page.
            showDetail = leaderDetail.getIsShowDetail() == 1;
        }
    }

    @Override
    public Fragment getItem(int index) {
        if (showDetail) {
            if (index == 0) {
                return LeaderIntroFragment.newInstance(html);
            } else {
                return LeaderNewsContentFragment.newInstance(detail);
            }
        }
        return LeaderNewsContentFragment.newInstance(detail);
    }

    @Override
    public int getCount() {
        // Must agree with getItem: two pages with the introduction, one without.
        return showDetail ? 2 : 1;
    }
}
