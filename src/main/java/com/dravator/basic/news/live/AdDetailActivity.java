package com.dravator.basic.news.live;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.response.live.ADDetailResponse;
import com.dravator.basic.news.R;
import com.dravator.basic.news.fragment.WebLiveDetailFragment;

/**
 * The page of an advert shown in a live broadcast (LiveActivity opens it with the advert as
 * "ADDetailResponse" for adverts that are not plain links): shows the advert's page.
 */
@Route(path = "/news/AdDetailActivity")
public class AdDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId2() {
        return R.layout.xinhua_activity_fragment_container;
    }

    @Override
    public void initData2() {
        ADDetailResponse.DataBean data = getIntent().getParcelableExtra("ADDetailResponse");
        if (data == null) {
            finish();
            return;
        }
        Bundle args = new Bundle();
        args.putString("web_url", data.getLinkUrl());
        WebLiveDetailFragment fragment = new WebLiveDetailFragment();
        fragment.setArguments(args);
        switchFragment(R.id.fl_content, fragment);
    }
}
