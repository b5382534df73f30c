/*
 * Hosts SelectFirstFragment in fl_body_select, passes the launching intent's extras on as the
 * fragment's arguments, and reports RESULT_OK whenever it finishes.
 */
package com.dravator.basic.main.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.main.R;
import com.dravator.basic.main.fragment.SelectFirstFragment;

@Route(path = "/main/SelectFirstActivity")
public class SelectFirstActivity extends BaseActivity {

    @Override
    public int getLayoutId2() {
        return R.layout.activity_select_first_fragment;
    }

    @Override
    public void initData2() {
        switchFragment(R.id.fl_body_select, createFragment());
    }

    public final SelectFirstFragment createFragment() {
        SelectFirstFragment fragment = new SelectFirstFragment();
        Bundle bundle = getIntent().getExtras();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void finish() {
        // Every finish, including one from the back key, sets RESULT_OK with an empty intent, so
        // the caller gets that result however the page was closed.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
