/*
 * Translucent screen that hosts a web fragment loading the sliding verification page and turns its
 * outcome into an activity result. A SlidingVerifyEvent with a non-empty id finishes the screen
 * with RESULT_OK and puts that id under slidingVerifyId. Pressing back finishes it with
 * RESULT_CANCELED.
 */
package com.dravator.basic.me.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.base.BaseFragment2;
import com.dravator.basic.dao.model.events.SlidingVerifyEvent;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.me.R;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/me/activity/SlidingVerifyActivity")
public class SlidingVerifyActivity extends BaseActivity {

    public boolean isTranslucent() {
        return true;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.layout_dialog_sliding_verify;
    }

    @Override
    public void initData2() {
        // The fragment is built through the router from a WebBean carrying the configured
        // verification URL, then placed in fl_content.
        BaseFragment2 fragment = (BaseFragment2) ARouter.getInstance()
                .build("/main/UrlFragment")
                .withParcelable("web_bean", new WebBean(21, "", AppFeatureConfig.getSlidingVerifyUrl()))
                .navigation();
        switchFragment(R.id.fl_content, fragment);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Events with a null or empty id are ignored, which leaves the page open for another try.
     */
    @Subscribe
    public void onSlidingVerifySuc(SlidingVerifyEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getId())) {
            Intent intent = new Intent();
            intent.putExtra("slidingVerifyId", event.getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
