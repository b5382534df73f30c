package com.dravator.basic.news.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.news.R;
import com.dravator.basic.news.fragment.NonPublicFragment;

/**
 * The page for another site's paid content: hosts NonPublicFragment, which gets this page's
 * extras ("otherSite", and "type" if given) as its arguments. Opened by RouteNavigator for a paid
 * item of another site, under the route key as callers spell it.
 */
@Route(path = "/news/OherSitePayActivity")
public class OtherSitePayActivity extends BaseActivity {

    @Override
    public int getLayoutId2() {
        return R.layout.xinhua_activity_fragment_container;
    }

    @Override
    public void initData2() {
        NonPublicFragment fragment = new NonPublicFragment();
        fragment.setArguments(getIntent().getExtras());
        switchFragment(R.id.fl_content, fragment);
    }
}
