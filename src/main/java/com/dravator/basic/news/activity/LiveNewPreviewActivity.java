package com.dravator.basic.news.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The list of coming live broadcasts of the newer live header (its preview "more"): the same page
 * hosting the booking list of LiveNewBean items (/me/fragment/LiveNewAppointmentFragment), which
 * shows the header's livePreviewList.
 */
@Route(path = "/news/activity/LiveNewPreviewActivity")
public class LiveNewPreviewActivity extends LivePreviewActivity {

    @Override
    protected String listPath() {
        return "/me/fragment/LiveNewAppointmentFragment";
    }
}
