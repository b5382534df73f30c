/*
 * Shows the about page with a title, the app logo, a version line, a description and two provider
 * lines. initData2 looks up the views under floatView and wires the back button to finish the
 * page. It then lets ARouter inject, fills the views through bindContent and loads the logo.
 * bindContent uses the view fields that initViews sets, so that order must hold.
 */
package com.dravator.basic.me.activity;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.me.R;

/**
 * 关于我们页面
 */
@Route(path = "/me/AboutUsActivity")
public class AboutUsActivity extends BaseActivity {

    public TextView tvVersion;
    public ImageButton leftBtn;
    public View leftBtnView;
    public TextView titleTv;
    public ImageView logoIv;
    public TextView tvDescription;
    public TextView tvTechProvider;
    public TextView tvAudioProvider;

    private void initViews(View rootView) {
        tvVersion = (TextView) rootView.findViewById(R.id.tv_version);
        leftBtn = (ImageButton) rootView.findViewById(R.id.left_btn);
        titleTv = (TextView) rootView.findViewById(R.id.title_tv);
        logoIv = (ImageView) rootView.findViewById(R.id.iv_logo);
        tvDescription = (TextView) rootView.findViewById(R.id.description);
        tvTechProvider = (TextView) rootView.findViewById(R.id.tv_techProvider);
        tvAudioProvider = (TextView) rootView.findViewById(R.id.tv_audioProvider);
        // Same id as leftBtn, so this is the same view; the click listener set here closes the
        // page.
        leftBtnView = rootView.findViewById(R.id.left_btn);
        leftBtnView.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finishPage();
    }

    private void finishPage() {
        finish();
    }

    @Override
    public void initData2() {
        initViews(floatView);
        ARouter.getInstance().inject(this);
        bindContent();
        ImageLoader.loadImage(1, activity, logoIv, ResourceUtils.getLogo(activity), 0.0F);
    }

    public final void bindContent() {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.me_about_us);
        leftBtn.setVisibility(View.VISIBLE);

        String version = getResources().getString(R.string.me_version_name);
        // The version string resource is a format pattern, and its placeholder receives the
        // installed app's version name.
        tvVersion.setText(String.format(version, AppContextUtils.getAppVersionName(this)));

        tvDescription.setVisibility(View.VISIBLE);
        // Lets links inside the description text respond to taps.
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        tvDescription.setText(AppThemeInstance.getInstance().getDescription());

        // The provider lines are only ever hidden here. Otherwise they keep whatever visibility
        // the layout gives them.
        if (SiteConfig.isProviderInfoHidden()) {
            tvTechProvider.setVisibility(View.GONE);
            tvAudioProvider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_about_us;
    }

    @Override
    public String getStatusBarColor() {
        return null;
    }
}
