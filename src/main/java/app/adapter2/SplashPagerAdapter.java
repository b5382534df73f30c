/*
 * Builds one ExoSplashFragment for each splash ad up front in the constructor and serves them by
 * index to a FragmentStatePagerAdapter. A null or empty ad list gives zero pages.
 */
package app.adapter2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dravator.basic.dao.model.response.main.SplashADBean;

import java.util.ArrayList;
import java.util.List;

import app.main.ui.ExoSplashFragment;

public class SplashPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public List<SplashADBean> ads;

    public SplashPagerAdapter(FragmentManager fm, List<SplashADBean> ads) {
        // Behavior 1 lets only the visible splash page reach the resumed state.
        super(fm, 1);
        fragments = new ArrayList<Fragment>();
        fragments.clear();
        this.ads = ads;
        // Leaving the list empty makes getCount return 0, so the pager never calls getItem.
        if (ads == null || ads.isEmpty()) return;
        for (SplashADBean bean : ads) {
            ExoSplashFragment fragment = ExoSplashFragment.newInstance(bean);
            fragments.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    /** The page built for ad {@code position}. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Indexes in getItem() line up with this count because fragments holds exactly one entry per ad.
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
