/*
 * Builds a tabbed search results pager from the fragment arguments that initBundle reads into
 * fields, which initWidget then uses to build its pages. A news results page is always created; a
 * programme results page is added only when isOnlyNews is false and SiteConfig reports programme
 * search. Both pages go into one pager adapter. The title strip is bound to the pager with theme
 * colours, and the static defaultPosition, shared by every instance, picks the starting page.
 */
package com.dravator.basic.main.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentListPagerAdapter;
import app.channel.MagicIndicatorBinder;
import search.SearchChannelFragment;
import search.SearchProgramFragment;

/**
 * The news search results of the search page: the news found for the key (in the channel
 * "channelId" when one is given, else in all news; {@link SearchChannelFragment}) and, where the
 * site searches programmes on demand, the programmes found ({@link SearchProgramFragment}), as
 * tabs. The tab strip shows only with more than one tab. {@link #defaultPosition} is the tab
 * selected first; the search page resets it when it closes.
 */
public class SearchMainFragment extends BaseFragment {

    /**
     * Because it is static, a value set for one search carries over to each later instance until
     * it is reset. initWidget ignores values outside 1 to tab count minus 1; 0 needs no call,
     * since the pager already starts on the first page.
     */
    public static int defaultPosition = 0;

    public String channelId;
    public String searchKey;
    public boolean isHomeNews;
    public boolean isOnlyNews;
    public final List<String> titles = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;

    /** isOnlyNews leaves out every tab but the news one. */
    public static SearchMainFragment newInstance(String channelId, String searchKey, boolean isHomeNews, boolean isOnlyNews) {
        SearchMainFragment fragment = new SearchMainFragment();
        // Writes into the bundle already attached to the new fragment rather than setting a new
        // one; if getArguments() returned null, the first put would throw.
        Bundle bundle = fragment.getArguments();
        // These keys must match the ones read back in initBundle.
        bundle.putString("channelId", channelId);
        bundle.putString("search_key", searchKey);
        bundle.putBoolean("is_home_news", isHomeNews);
        bundle.putBoolean("is_only_news", isOnlyNews);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_channel;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        channelId = bundle.getString("channelId");
        searchKey = bundle.getString("search_key");
        isHomeNews = bundle.getBoolean("is_home_news");
        isOnlyNews = bundle.getBoolean("is_only_news");
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
        // The news tab is always index 0, and each title is added together with its page, so
        // titles and fragments keep the same index for the adapter and the strip.
        titles.add(getString(R.string.search_tab_news));
        fragments.add(SearchChannelFragment.newVirtualInstance(channelId, searchKey, null));
        // Example: with isOnlyNews false and programme search on, there are two tabs; if either
        // condition fails, there is one.
        if (!isOnlyNews && SiteConfig.hasVodSearch()) {
            titles.add(getString(R.string.search_tab_program));
            fragments.add(SearchProgramFragment.newInstance(channelId, searchKey, null));
        }
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        if (fragments.size() > 1) {
            CommonNavigator navigator = new CommonNavigator(context);
            navigator.setAdjustMode(true);
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                    titleView.setText(titles.get(index));
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    titleView.setNormalColor(getResources().getColor(R.color.black_60));
                    titleView.setSelectedColor(AppThemeInstance.getInstance().getThemeColor());
                    // Jumps straight to the tapped page without a scroll animation;
                    // MagicIndicatorBinder keeps the strip in step when the user swipes instead.
                    titleView.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setColors(AppThemeInstance.getInstance().getThemeColor());
                    return indicator;
                }
            });
            magicIndicator.setNavigator(navigator);
            MagicIndicatorBinder.bindViewPager(magicIndicator, viewPager);
        } else {
            magicIndicator.setVisibility(View.GONE);
        }
        // Example: defaultPosition 1 with two tabs opens the programme results; with only the news
        // tab (size 1), the same value is skipped, so the pager is never asked for a page it
        // lacks.
        if (defaultPosition > 0 && defaultPosition < fragments.size()) {
            viewPager.setCurrentItem(defaultPosition, false);
        }
    }
}
