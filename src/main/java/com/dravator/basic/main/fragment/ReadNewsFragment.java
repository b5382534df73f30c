package com.dravator.basic.main.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.paper.LastPeriodBean;

/**
 * The e-paper reader of ReadNewsActivity: the web page of the paper period handed over as
 * "lastPeriodBean" (its url and name), shown by {@link UrlFragment}.
 */
@Route(path = "/main/paperFragment")
public class ReadNewsFragment extends UrlFragment {

    @Override
    public void initBundle(Bundle bundle) {
        if (getArguments().getParcelable("web_bean") == null) {
            LastPeriodBean period = getArguments().getParcelable("lastPeriodBean");
            getArguments().putParcelable("web_bean", period == null ? new WebBean(3, null, null)
                    : new WebBean(3, period.getName(), period.getUrl()));
        }
        super.initBundle(bundle);
    }
}
