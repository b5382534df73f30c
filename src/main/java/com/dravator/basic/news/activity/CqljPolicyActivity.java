package com.dravator.basic.news.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.news.R;
import com.dravator.basic.news.fragment.CqljPolicyFragment;

/**
 * Another site's policy page (RouteNavigator opens it for that site's policy link only): hosts CqljPolicyFragment with this page's extras.
 */
@Route(path = "/news/activity/CqljPolicyActivity")
public class CqljPolicyActivity extends BaseActivity {

    @Override
    public int getLayoutId2() {
        return R.layout.xinhua_activity_fragment_container;
    }

    @Override
    public void initData2() {
        CqljPolicyFragment fragment = new CqljPolicyFragment();
        fragment.setArguments(getIntent().getExtras());
        switchFragment(R.id.fl_content, fragment);
    }
}
