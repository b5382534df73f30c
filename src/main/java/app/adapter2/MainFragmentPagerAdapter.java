/*
 * Supplies the main screen pages, one for each foot-list entry, creating each fragment through
 * ARouter by route path. getItem picks a site-specific home route for position 0 and the generic
 * route for other positions, and passes a FOOT_INDEX argument. It also caches the fragment by
 * position and records a ChannelTab for statistics. instantiateItem later registers that
 * ChannelTab with PageStateTracker, keyed by the fragment's hash code, so getItem must have run
 * for a position before its page is tracked. getItemPosition returning POSITION_NONE makes the
 * pager treat every page as changed after notifyDataSetChanged.
 */
package app.adapter2;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.utils.SiteConfig;

import tab.ChannelTab;
import tracking.PageStateTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    public final FragmentManager fragmentManager;
    public final List<FootListBean> footList;
    /**
     * Last fragment created for each position by getItem; getItem runs only when the
     * FragmentManager has no fragment for that position, so a reattached fragment does not update
     * this map.
     */
    public final HashMap<Integer, Fragment> fragments;
    /**
     * Indexed by position and padded with nulls as needed; for example, creating position 3 first
     * grows an empty list to four nulls before index 3 is set.
     */
    public final List<ChannelTab> tabStatistics;

    public MainFragmentPagerAdapter(FragmentManager fm, List<FootListBean> footList) {
        // Behavior 1 lets only the current page's fragment reach the resumed state.
        super(fm, 1);
        this.fragmentManager = fm;
        this.footList = footList;
        tabStatistics = new ArrayList<>();
        fragments = new HashMap<>();
    }

    @Override
    public Fragment getItem(int i) {
        // 只有第一个tab使用各站点定制的首页
        String path = i != 0 ? "/main/MainFragment" :
                SiteConfig.isGnh() ? "/main/MainGNHFragment" :
                SiteConfig.isJingMen() ? "/main/MainJingMenFragment" :
                SiteConfig.isJiYun() ? "/main/MainJiYunFragment" :
                SiteConfig.isPzh() ? "/main/MainPZHFragment" :
                SiteConfig.isBeiHai() ? "/main/MainBeiHaiFragment" :
                SiteConfig.isQinLai() ? "/main/MainQinLaiFragment" :
                SiteConfig.isWaxc() ? "/main/MainWAXCFragment" :
                SiteConfig.isHuiZhou() ? "/main/MainHuiZhouFragment" :
                SiteConfig.isHouJie() ? "/main/MainHouJieFragment" :
                SiteConfig.isMas() ? "/main/MainMASFragment" :
                SiteConfig.isDg() ? "/main/MainDGFragment" :
                SiteConfig.isZzgy() ? "/main/MainZZGYFragment" :
                SiteConfig.isShsj() ? "/main/MainSHSJFragment" :
                SiteConfig.isCanKao() ? "/main/MainCanKaoFragment" :
                SiteConfig.isJxxw2() ? "/main/MainJXXW2Fragment" :
                SiteConfig.isEerDuoSi() ? "/main/MainEerDuoSiFragment" :
                SiteConfig.isZhuoZhou() ? "/main/MainZhuoZhouFragment" :
                SiteConfig.isYiWu() ? "/main/MainYiWuFragment" :
                SiteConfig.isFnb() ? "/main/MainFNBFragment" :
                SiteConfig.isNth() ? "/main/MainNTHFragment" :
                SiteConfig.isCqlj() ? "/main/MainCQLJFragment" :
                SiteConfig.isJxnm() ? "/main/MainJXNMFragment" :
                SiteConfig.isJyqh() ? "/main/MainJYQHFragment" :
                SiteConfig.isNmzx() ? "/main/MainNMZXFragment" :
                SiteConfig.isWdxc() ? "/main/MainWDXCFragment" :
                SiteConfig.isGsh() ? "/main/MainGSHFragment" :
                SiteConfig.isHlwd() ? "/main/MainHLWDFragment" :
                SiteConfig.isSanMen() ? "/main/MainSanMenFragment" :
                SiteConfig.isZjj() ? "/main/MainZJJFragment" :
                SiteConfig.isAq() ? "/main/MainAQFragment" :
                SiteConfig.isBsgc() ? "/main/MainBSGCFragment" :
                SiteConfig.isJnh() ? "/main/MainJNHFragment" :
                SiteConfig.isWxsjz() ? "/main/MainWXSJZFragment" :
                SiteConfig.isWz() ? "/main/MainWZFragment" :
                SiteConfig.isZw() ? "/main/MainZWFragment" : "/main/MainFragment";
        // Defaults to the pager position; an inner-page link may replace it below.
        int fragIndex = i;
        FootListBean footListBean = footList.get(i);
        String toolType = footListBean.getToolType();
        AppTheme.ToolType type = null;
        // valueOf throws for a null or unknown tool type name; type then stays null and no
        // redirect applies.
        try {
            type = AppTheme.ToolType.valueOf(toolType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (type == AppTheme.ToolType.outlink) {
            String outLinkCode = footListBean.getOutLinkCode();
            if (!TextUtils.isEmpty(outLinkCode) && outLinkCode.startsWith("innerPage:")) {
                Uri parse = Uri.parse(outLinkCode);
                String host = parse.getHost();
                if (TextUtils.equals(host, "home") && parse.getQueryParameterNames().contains("tab")) {
                    String queryParameter = parse.getQueryParameter("tab");
                    try {
                        fragIndex = Integer.parseInt(queryParameter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The cast requires the route to resolve to a Fragment.
        Fragment fragment = (Fragment) ARouter.getInstance().build(path)
                .withInt("FOOT_INDEX", fragIndex)
                .navigation();
        fragments.put(i, fragment);
        while (tabStatistics.size() <= i) {
            tabStatistics.add(null);
        }
        tabStatistics.set(i, new ChannelTab(footListBean.getToolType()));
        return fragment;
    }

    public Fragment getFragment(int position) {
        // Null for a position whose fragment getItem has not created.
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position >= footList.size()) {
            super.destroyItem(container, position, object);
            return;
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // 0 when no foot list was supplied.
        return footList == null ? 0 : footList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns the fragment already in the FragmentManager or one from getItem.
        // A fragment restored by the manager never passed through getItem on this adapter, so it
        // has no recorded ChannelTab and only gets a debug log.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (tabStatistics.size() > position && tabStatistics.get(position) != null)
            PageStateTracker.getInstance().register(fragment.hashCode(), tabStatistics.get(position));
        else
            DebugLog.debug("statistic", "instantiateItem: " + getPageTitle(position));
        return fragment;
    }
}
