package com.dravator.basic.news.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.news.R;
import app.news.fragment.LiveNewOnListFragment;

/**
 * Another site's list of running live broadcasts (newer live header): hosts LiveNewOnListFragment with this page's extras.
 */
@Route(path = "/news/activity/LiveNewOnListActivity")
public class LiveNewOnListActivity extends BaseActivity {

    @Override
    public int getLayoutId2() {
        return R.layout.xinhua_activity_fragment_container;
    }

    @Override
    public void initData2() {
        LiveNewOnListFragment fragment = new LiveNewOnListFragment();
        fragment.setArguments(getIntent().getExtras());
        switchFragment(R.id.fl_content, fragment);
    }
}
