package com.dravator.basic.news.activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.news.R;

/**
 * The list of coming live broadcasts (the live header's preview "more"): hosts the booking list
 * (/me/fragment/LiveAppointmentFragment) with this page's extras, so the header's livePreviewList
 * shows without a first request and each live can be booked.
 */
@Route(path = "/news/activity/LivePreviewActivity")
public class LivePreviewActivity extends BaseActivity {

    @Override
    public int getLayoutId2() {
        return R.layout.xinhua_activity_fragment_container;
    }

    @Override
    public void initData2() {
        Fragment fragment = (Fragment) ARouter.getInstance().build(listPath())
                .with(getIntent().getExtras()).navigation();
        switchFragment(R.id.fl_content, fragment);
    }

    /** The route of the booking list this page hosts. */
    protected String listPath() {
        return "/me/fragment/LiveAppointmentFragment";
    }
}
