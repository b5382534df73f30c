/*
 * Activity, reachable by its route path, that shows activity_select_main and fills that layout's
 * fl_body_select container with a fragment whose arguments come from the launching intent.
 */
package com.dravator.basic.main.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.main.R;
import com.dravator.basic.main.fragment.SelectHuiZhouMainFragment;

@Route(path = "/main/SelectHuiZhouMainActivity")
public class SelectHuiZhouMainActivity extends BaseActivity {

    @Override
    public void initData2() {
        // The fragment is placed in fl_body_select, which must exist in the layout returned by
        // getLayoutId2.
        replaceFragment(R.id.fl_body_select, createFragment());
    }

    public final SelectHuiZhouMainFragment createFragment() {
        SelectHuiZhouMainFragment fragment = new SelectHuiZhouMainFragment();
        // The intent's extras become the fragment's arguments, so any keys the caller put on the
        // intent reach the fragment. A new fragment is built on every call.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }


    @Override
    public int getLayoutId2() {
        return R.layout.activity_select_main;
    }


}
