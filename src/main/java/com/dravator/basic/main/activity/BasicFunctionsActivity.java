/*
 * Runs the basic-functions screen. It sets the AppFeatureConfig basic-function flag on entry,
 * shows a single news channel fragment and offers an exit bar. Confirming exit clears the flag and
 * returns to the main route. The channel code comes from a chain of fallbacks and is turned into a
 * ChannelBean whose JSON paths are built from that code before ChannelFragmentFactory creates the
 * fragment.
 */
package com.dravator.basic.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.view.CustomRefreshHeader;
import com.dravator.basic.common.widget.SmartRefreshHeaderView;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.main.ChannelDefaultData;
import com.dravator.basic.dao.model.response.main.TopNewsInfo;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.main.R;

import java.util.List;

import app.channel.ChannelFragmentFactory;

import app.dialog.CommonDialog;

import color.ColorUtils;

import app.navigation.NavigationCallback;

@Route(path = "/main/BasicFunctionsActivity")
public class BasicFunctionsActivity extends BaseActivity {


    @Override
    public int getLayoutId2() {
        return R.layout.activity_basic_functions;
    }

    @Override
    public void initData2() {
        // Both refresh header classes receive the theme color through static themeColor fields
        // before the channel fragment is built.
        CustomRefreshHeader.themeColor = SmartRefreshHeaderView.themeColor = AppThemeInstance.getInstance().getThemeColor();
        AppFeatureConfig.setFirstBasicFunction(this, true);
        ImageView view = findViewById(R.id.iv_exit);
        // The close icon and the exit text both open the same confirmation dialog.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleExitClick(BasicFunctionsActivity.this);
                    }
                }
        );
        findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleExitClick(BasicFunctionsActivity.this);
            }
        });
        // White icon and text sit on a bar in the theme color, the same color getStatusBarColor
        // gives the status bar.
        view.setImageResource(R.drawable.icon_close_white);
        ((TextView) findViewById(R.id.tv_exit)).setTextColor(Color.WHITE);
        ((LinearLayout) findViewById(R.id.ll_exit)).setBackgroundColor(AppThemeInstance.getInstance().getThemeColor());


        ChannelBean channelBean = new ChannelBean();
        // The channel code is taken from AppFeatureConfig first, then from the top news default
        // channel.
        String defaultChannelCode = AppFeatureConfig.getDefaultChannelCode();
        if (TextUtils.isEmpty(defaultChannelCode)) {
            TopNewsInfo topNewsInfo = AppThemeInstance.getInstance().getTopNewsInfo();
            if (topNewsInfo != null && topNewsInfo.getDefaultChannel() != null) {
                ChannelDefaultData defaultChannel = topNewsInfo.getDefaultChannel();
                if (defaultChannel != null) {
                    defaultChannelCode = defaultChannel.getDefaultCode();
                }
            }
        }
        // As a last fallback, the alias of the first channel in the first footer entry is used.
        if (TextUtils.isEmpty(defaultChannelCode)) {
            List<FootListBean> footList = AppThemeInstance.getInstance().getAppTheme().getFootList();
            if (footList != null && !footList.isEmpty()) {
                List<ChannelBean> channelList = AppThemeInstance.getInstance().getAppTheme().getFootList().get(0).getChannelList();
                if (channelList != null && !channelList.isEmpty()) {
                    defaultChannelCode = channelList.get(0).getAlias();
                }
            }
        }
        channelBean.setIndex(0);
        channelBean.setChannelType(1);
        channelBean.setSourceType("inner");
        channelBean.setAlias(defaultChannelCode);
        channelBean.setJsonPath(String.format("https://www.media.example/json/channel/%s/list.json", defaultChannelCode));
        channelBean.setCarouselJsonPath(String.format("https://www.media.example/json/carousel/%s.carouseljson", defaultChannelCode));
        channelBean.setStyleCardJsonPath(String.format("https://www.media.example/json/styleCard/%s.styleCardjson", defaultChannelCode));
        channelBean.setVersionPath(String.format("https://www.media.example/json/channel/%s/channelversion.channeljson", defaultChannelCode));
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", channelBean);
        // The channel travels both in the postcard built from it and in the bundle under
        // "channel".
        Fragment fragment = (Fragment) ChannelFragmentFactory.buildNewsPostcard(channelBean).with(bundle).navigation();
        switchFragment(R.id.frame_layout, fragment);
    }

    /**
     * Shared entry point for both exit listeners.
     */
    public static void handleExitClick(BasicFunctionsActivity basicFunctionsActivity) {
        basicFunctionsActivity.showExitDialog();
    }


    public final void showExitDialog() {
        new CommonDialog.CommonDialogBuilder(activity)
                .setTitle(getString(R.string.app_tip))
                .setMessage(getString(R.string.close_basic_functions_tips))
                .setConfirmText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setListener(new CommonDialog.DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        // The flag is cleared before navigating. The clear-top and single-top
                        // flags make an existing main activity come forward with the activities
                        // above it finished, and fade_out animates the exit.
                        AppFeatureConfig.setFirstBasicFunction(BasicFunctionsActivity.this, false);
                        ARouter.getInstance().
                                build("/main/main")
                                .withTransition(0, R.anim.fade_out)
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigation(BasicFunctionsActivity.this, new NavigationCallback(BasicFunctionsActivity.this));

                    }

                    // Cancelling changes no flag, so the user stays on this screen.
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onInput(String tag) {

                    }
                }).build()
                .show();
    }

    @Override
    public String getStatusBarColor() {
        return ColorUtils.toColorString(AppThemeInstance.getInstance().getThemeColor());
    }


}
