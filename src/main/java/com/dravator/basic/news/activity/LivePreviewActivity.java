package com.dravator.basic.news.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseTitleActivity;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.databinding.XinhuaActivityFragmentContainerBinding;

/**
 * The list of coming live broadcasts (the live header's preview "more"): hosts the booking list
 * (/me/fragment/LiveAppointmentFragment) with this page's extras, so the header's livePreviewList
 * shows without a first request, as a list of lives to book (type 2), so each live can be booked.
 * Its title bar's back button closes it.
 */
@Route(path = "/news/activity/LivePreviewActivity")
public class LivePreviewActivity extends BaseTitleActivity<XinhuaActivityFragmentContainerBinding> {

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        titleBar.setLeftButton(0, R.drawable.ic_back_black, v -> finish());
        Fragment fragment = (Fragment) ARouter.getInstance().build(listPath())
                .with(getIntent().getExtras()).withInt("type", 2).navigation();
        switchFragment(R.id.fl_content, fragment);
    }

    /** The route of the booking list this page hosts. */
    protected String listPath() {
        return "/me/fragment/LiveAppointmentFragment";
    }
}
