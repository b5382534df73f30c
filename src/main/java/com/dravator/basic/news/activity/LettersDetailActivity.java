package com.dravator.basic.news.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.news.R;

import app.news.fragment.LettersDetailFragment;

/**
 * The page of one letter ("/news/activity/LettersDetailActivity"; nothing of this site opens it):
 * hosts LettersDetailFragment with this page's extras.
 */
@Route(path = "/news/activity/LettersDetailActivity")
public class LettersDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId2() {
        return R.layout.xinhua_activity_fragment_container;
    }

    @Override
    public void initData2() {
        switchFragment(R.id.fl_content, LettersDetailFragment.newInstance(getIntent().getExtras()));
    }
}
