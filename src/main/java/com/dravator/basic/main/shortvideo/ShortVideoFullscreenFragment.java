package com.dravator.basic.main.shortvideo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.main.R;

/**
 * The short-video channel shown full screen in the main page (channel aliases
 * "smallvideo_fullscreen" and "xiaoshipin"): hosts the channel's vertical short-video list
 * ("/main/VerticalShortVideoFragment", with this page's arguments); the main page gives its top
 * bar the full-screen style while this tab is selected.
 */
@Route(path = "/main/ShortVideoFullscreenFragment")
public class ShortVideoFullscreenFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.xinhua_activity_fragment_container;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        if (getChildFragmentManager().findFragmentById(R.id.fl_content) == null) {
            Fragment list = (Fragment) ARouter.getInstance().build("/main/VerticalShortVideoFragment")
                    .with(getArguments()).navigation();
            if (list != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.fl_content, list).commitAllowingStateLoss();
            }
        }
    }
}
