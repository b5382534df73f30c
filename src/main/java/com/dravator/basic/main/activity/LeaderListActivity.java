/*
 * Hosts the leader list fragment, found through the router and given this activity's intent
 * extras, inside fl_root beneath a back-button title bar.
 */
package com.dravator.basic.main.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FragmentUtils;
import com.dravator.basic.core.base.BaseTitleActivity;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;
import com.dravator.basic.main.databinding.ActivityLeaderListBinding;

import app.main.ui.LeaderParentFragment2;

@Route(path = "/main/LeaderListActivity")
public class LeaderListActivity extends BaseTitleActivity<ActivityLeaderListBinding> {

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        titleBar.setLeftBtnOnlyImage(R.drawable.ic_back_black);
        titleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title text is shown only when the site configuration enables it.
        if (SiteConfig.isLeaderTitleShown()) {
            titleBar.setTitle(getString(R.string.cqlj_leader));
        }
        Bundle bundle = getIntent().getExtras();
        // Forwarding the extras lets the fragment read the same launch arguments this activity
        // received.
        LeaderParentFragment2 leaderParentFragment = (LeaderParentFragment2) ARouter.getInstance().build("/main/LeaderParentFragment")
                .with(bundle).navigation();
        FragmentUtils.add(getSupportFragmentManager(), leaderParentFragment, R.id.fl_root);
    }
}
