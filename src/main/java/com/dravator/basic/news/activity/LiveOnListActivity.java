package com.dravator.basic.news.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.news.R;
import app.news.fragment.LiveOnListFragment;

/**
 * Another site's list of running live broadcasts (the "more" of its live header): hosts LiveOnListFragment with this page's extras.
 */
@Route(path = "/news/activity/LiveOnListActivity")
public class LiveOnListActivity extends BaseActivity {

    @Override
    public int getLayoutId2() {
        return R.layout.xinhua_activity_fragment_container;
    }

    @Override
    public void initData2() {
        LiveOnListFragment fragment = new LiveOnListFragment();
        fragment.setArguments(getIntent().getExtras());
        switchFragment(R.id.fl_content, fragment);
    }
}
