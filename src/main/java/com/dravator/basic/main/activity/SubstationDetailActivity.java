/*
 * Shows one channel passed in the launch bundle. It tints the status bar with the theme colour and
 * styles the title bar with the channel name and a white back button. It then loads the
 * /main/SubstationDetailFragment route through ARouter into view_content, handing it the same
 * channel.
 */
package com.dravator.basic.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseViewBindingActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;
import com.dravator.xinhuasdk.databinding.ActivityBaseTitleVBinding;

import app.channel.StatusBarUtils;

@Route(path = "/main/SubstationDetailActivity")
public class SubstationDetailActivity extends BaseViewBindingActivity<ActivityBaseTitleVBinding> {

    public ChannelBean channel;

    @Override
    public boolean initArguments(Bundle bundle) {
        if (bundle != null) {
            // Stays null when there is no bundle or no channel entry.
            channel = bundle.getParcelable("channel");
        }
        return super.initArguments(bundle);
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        int color = AppThemeInstance.getInstance().getThemeColor();
        StatusBarUtils.setColor(this, color);
        StatusBarUtils.setDarkMode(this);
        // Without a channel the title bar keeps its default look and gets no back handler here,
        // though the fragment is still created below.
        if (channel != null) {
            binding.navTitleBar.setTitle(channel.getName());
            binding.navTitleBar.setBackgroundColor(color);
            binding.navTitleBar.setTitleColor(ContextCompat.getColor(this, com.dravator.basic.core.R.color.white));
            binding.navTitleBar.setLeftBtnOnlyImage(R.drawable.ic_back_white);
            binding.navTitleBar.setLeftBtnOnClickListen(this::onBackClicked);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", channel);
        // The navigation result is cast to Fragment, so this route must resolve to a Fragment or
        // the cast throws.
        Fragment detailFragment = (Fragment) ARouter.getInstance().build("/main/SubstationDetailFragment").with(bundle).navigation();
        switchFragment(R.id.view_content, detailFragment);
    }
}
