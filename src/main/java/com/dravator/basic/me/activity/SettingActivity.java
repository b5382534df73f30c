/*
 * Settings screen that binds its rows and toggles, shows or hides them by site and feature flags,
 * and routes row clicks to web pages, other screens, cache clearing or logout. Every toggle change
 * goes through onCheckedChanged, which saves the flag in SpCache or NightModeStore and applies it
 * to push, night mode, video playback or the server. Logout runs through ModifyUserInfoPresenter.
 * Both its success callback and its logout-tagged error callback end in modifyLoginState.
 * initData2 must run first, because it creates the presenter and binds the views that every other
 * method uses.
 */
package com.dravator.basic.me.activity;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.CacheUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.MyToggleButton;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.user.LoginOutLogic;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.events.SelectMainPageEvent;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.params.user.ModifyUserInfoParams;
import com.dravator.basic.dao.model.params.user.RecommendSwitchParam;
import com.dravator.basic.dao.model.response.user.UploadHeadImgResult;
import com.dravator.basic.dao.presenter.user.ModifyUserInfoPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.user.ModifyUserInfoWrapper;
import com.dravator.basic.me.R;

import app.network.ApiService;
import app.startup.AppInitializer;
import app.state.UserManager;

import app.player.ConnectivityUtils;

import dialog.DialogUtils;

import nightmode.NightModeStore;
import nightmode.NightModeSwitcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.player.VideoPlayerManager;

import app.channel.MiniProgramLauncher;
import app.channel.RouteNavigator;
import app.channel.AppLogoutHelper;
import app.channel.UrlChecker;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 设置
 */
@Route(path = "/me/activity/SettingActivity")
public class SettingActivity extends BaseActivity implements MyToggleButton.OnCheckedChangeListener, ModifyUserInfoWrapper.View {

    public RelativeLayout rlRecommendSwitch;
    public MyToggleButton btnPushSwitch, btnWifiSwitch, btnNightSwitch, btnRecommendSwitch, btnSmallVideoSwitch;
    public RelativeLayout rlSmallVideoSwitch;
    public ImageButton ibBack;
    public TextView tvTitle, tvCache, tvDefaultMainFragment;
    public Button btnLogout;
    public View rlCleanCache, rlAboutUs, rlPrivacySetting;

    public View rlPrivacy;

    public RelativeLayout rlPersonalInfo, rlShareThirdInfo;
    public View rlDefaultMainFragment;
    public View tvRelatedAgreements;

    public View rlAudioSetting, rlPersonalInfoExport;

    /**
     * Created in initData2 before the views are bound, so it already exists when the logout row is
     * clicked.
     */
    public ModifyUserInfoPresenter modifyUserInfoPresenter;

    /**
     * Raw SpCache value of PUSH_SWITCH, which is stored inverted: true means the push toggle shows
     * off.
     */
    public boolean isPushOpen;
    public boolean isOpenWifi;
    /**
     * Negation of the stored SMALL_VIDEO_SWITCH flag, which is also stored inverted, so this holds
     * the toggle's checked state.
     */
    public boolean mIsOpenSmallVideo;

    /**
     * Looks up every row and toggle under the given root and sends all row clicks to onViewClick.
     * This method only ever makes rows visible, so each row's starting visibility comes from the
     * layout.
     */
    private void bindViews(View view) {
        rlRecommendSwitch = view.findViewById(R.id.rl_recommend_switch);
        btnPushSwitch = view.findViewById(R.id.btn_push_switch);
        btnWifiSwitch = view.findViewById(R.id.btn_wifi_switch);
        btnNightSwitch = view.findViewById(R.id.btn_night_switch);
        btnRecommendSwitch = view.findViewById(R.id.btn_recommend_switch);
        btnSmallVideoSwitch = view.findViewById(R.id.btn_small_video_switch);
        rlSmallVideoSwitch = view.findViewById(R.id.rl_small_video_switch);
        ibBack = view.findViewById(R.id.left_btn);
        tvTitle = view.findViewById(R.id.title_tv);
        tvCache = view.findViewById(R.id.tv_clean_cache);
        btnLogout = view.findViewById(R.id.btn_logout);
        rlCleanCache = view.findViewById(R.id.rl_clean_cache);
        rlDefaultMainFragment = view.findViewById(R.id.rl_default_main_fragment);
        tvDefaultMainFragment = view.findViewById(R.id.tv_default_main_fragment);
        rlAboutUs = view.findViewById(R.id.rl_about_us);
        rlAudioSetting = view.findViewById(R.id.rl_broadcast_setting);
        rlPersonalInfoExport = view.findViewById(R.id.rl_personal_info_export);
        rlPrivacy = view.findViewById(R.id.rl_privacy);
        rlPrivacySetting = view.findViewById(R.id.rl_privacy_setting);
        tvRelatedAgreements = view.findViewById(R.id.tv_related_agreements);

        rlPersonalInfo = view.findViewById(R.id.rl_personal_info);
        rlShareThirdInfo = view.findViewById(R.id.rl_share_third_info);

        ibBack.setOnClickListener(this::onViewClick);
        rlCleanCache.setOnClickListener(this::onViewClick);
        rlAboutUs.setOnClickListener(this::onViewClick);
        rlAudioSetting.setOnClickListener(this::onViewClick);
        rlPersonalInfoExport.setOnClickListener(this::onViewClick);
        btnLogout.setOnClickListener(this::onViewClick);
        rlPrivacy.setOnClickListener(this::onViewClick);
        rlPrivacySetting.setOnClickListener(this::onViewClick);
        tvRelatedAgreements.setOnClickListener(this::onViewClick);
        rlDefaultMainFragment.setOnClickListener(this::onViewClick);
        tvRelatedAgreements.setOnClickListener(this::onViewClick);
        rlPersonalInfo.setOnClickListener(this::onViewClick);
        rlShareThirdInfo.setOnClickListener(this::onViewClick);

        if (SiteConfig.isPersonalInfoExportSite()) {
            rlPersonalInfoExport.setVisibility(View.VISIBLE);
        }

        if (SiteConfig.isRelatedAgreementsSite()) {
            tvRelatedAgreements.setVisibility(View.VISIBLE);
        }

        if (SiteConfig.isPersonalInfoListSite()) {
            rlPersonalInfo.setVisibility(View.VISIBLE);
            rlShareThirdInfo.setVisibility(View.VISIBLE);
        }

        // Exactly one of the two privacy rows is shown: the in-app privacy settings page when that
        // feature is on, otherwise the plain privacy statement row.
        if(AppFeatureConfig.isOpenPrivacySetting()){
            rlPrivacySetting.setVisibility(View.VISIBLE);
        }else {
            rlPrivacy.setVisibility(View.VISIBLE);
        }
    }

    private void setupTitleBar() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.me_setting);
        ibBack.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on the clicked view's id. An id not listed here falls through with no effect.
     */
    private void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.left_btn) {
            finish();

        } else if (i == R.id.rl_clean_cache) {
            CacheUtils.clearCache(this);
            ToastUtils2.showInfo("清理完成");
            // The size is read again after clearing, so the label shows what is left rather than
            // the old figure.
            tvCache.setText(CacheUtils.getCacheSize(this));

        } else if (i == R.id.rl_about_us) {
            RouteNavigator.openUrl(this, "MediaConvergenceXinhua-qmtUserCenter#/pages/about/about-us?hideTopView=1");

        } else if (i == R.id.rl_broadcast_setting) {
            RouteNavigator.navigateTo("/me/BroadcastSettingActivity");

        } else if (i == R.id.rl_personal_info_export) {
            RouteNavigator.openUrl(this, "MediaConvergenceXinhua-QMTexportProfile#/page/index?hideTopView=1&login=1");

        } else if (i == R.id.btn_logout) {
            // The dialog is shown before the request so it covers the whole round trip.
            // modifyLoginState dismisses it on success and on a logout failure alike.
            DialogUtils.showProgressDialog(this, "正在退出", true, dialog -> handleLogoutDialog(dialog));
            modifyUserInfoPresenter.requestLoginOut();
            MiniProgramLauncher.INSTANCE.disposeService();

        } else if (i == R.id.rl_privacy_setting) {
            RouteNavigator.openUrl(context, "MediaConvergenceXinhua-qmtUserCenter#/pages/privacy/privacy-setting?hideTopView=1");
        } else if (i == R.id.rl_privacy) {
            // The URL check reports back through openPrivacyStatement with a flag that picks which
            // form of the page to open.
            UrlChecker.checkUrl("https://www.media-portal.example/html/privacyStatement.html", this::openPrivacyStatement);

        } else if (i == R.id.tv_related_agreements) {
            RouteNavigator.openUrl(context, "https://agreements.news-portal.example/html/Relatedagreements.html");

        } else if (i == R.id.rl_default_main_fragment) {
            // The picker is opened with isSetting set to true, which marks it as launched from
            // this screen.
            ARouter.getInstance()
                    .build("/main/SelectFirstActivity")
                    .withBoolean("isSetting", true)
                    .navigation(context);

        } else if (i == R.id.rl_personal_info) {
            // This page opens only for a logged-in user. Anyone else gets a prompt and stays on
            // this screen.
            if (UserManager.getInstance().isLoggedIn()) {
                RouteNavigator.openUrl(context, "https://www.media-portal.example/html/informationGathering.html");

            } else {
                ToastUtils2.showInfo("请登录后查看");
            }
        } else if (i == R.id.rl_share_third_info) {
            RouteNavigator.openUrl(context, "https://www.media-portal.example/html/eventList.html");
        }
    }

    /**
     * Callback for the URL check. True opens the statement page as it is; false opens it with a
     * site id query parameter appended.
     */
    public final void openPrivacyStatement(boolean useRemote) {
        String url;
        if (useRemote) {
            url = "https://www.media-portal.example/html/privacyStatement.html";
        } else {
            url = "https://www.media-portal.example/html/privacyStatement.html" + "?siteId=YOUR_SITE_ID";
        }
        openWebPage(url);
    }

    /**
     * Opens the given address in the in-app web screen, asking it to take its title from the
     * loaded page and to offer a back control, with a custom open animation.
     */
    private void openWebPage(String url) {
        ARouter.getInstance()
                .build("/main/url")
                .withParcelable("web_bean", new WebBean(13, null, url))
                .withBoolean("getHtmlTitle", true)
                .withBoolean("isBack", true)
                .withTransition(R.anim.activity_open, R.anim.activity_un_anim)
                .navigation(activity);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_setting;
    }

    /**
     * Applies site and theme rules to the rows and loads each toggle's saved state. Only then does
     * it attach the change listeners, so setting the initial states cannot reach onCheckedChanged
     * and write back or call the server.
     */
    private void initView() {
        // The recommendation row is hidden if any one of these site checks holds.
        if (SiteConfig.isPersonalInfoExportSite() || SiteConfig.isFirstNoRecommendSite() || SiteConfig.isSecondNoRecommendSite() || SiteConfig.isThirdNoRecommendSite() || SiteConfig.isFourthNoRecommendSite() || SiteConfig.isFifthNoRecommendSite()) {
            rlRecommendSwitch.setVisibility(View.GONE);
        }

        if (AppFeatureConfig.isSupportedOnDevice()) {
            rlSmallVideoSwitch.setVisibility(View.VISIBLE);
        }

        rlDefaultMainFragment.setVisibility(AppFeatureConfig.shouldShowDefaultHomePage()
                && !AppThemeInstance.getInstance().isInOpenMarket(this) ? View.VISIBLE : View.GONE);

        // Solemn mode colours the on state of every toggle blue; otherwise all of them use red.
        if (AppThemeInstance.getInstance().isSolemnMode()) {
            btnWifiSwitch.setColorBackLayerOn(ContextCompat.getColor(this, R.color.color_theme_blue));
            btnPushSwitch.setColorBackLayerOn(ContextCompat.getColor(this, R.color.color_theme_blue));
            btnNightSwitch.setColorBackLayerOn(ContextCompat.getColor(this, R.color.color_theme_blue));
            btnRecommendSwitch.setColorBackLayerOn(ContextCompat.getColor(this, R.color.color_theme_blue));
            btnSmallVideoSwitch.setColorBackLayerOn(ContextCompat.getColor(this, R.color.color_theme_blue));

        } else {
            btnWifiSwitch.setColorBackLayerOn(ContextCompat.getColor(this, R.color.color_theme_red));
            btnPushSwitch.setColorBackLayerOn(ContextCompat.getColor(this, R.color.color_theme_red));
            btnNightSwitch.setColorBackLayerOn(ContextCompat.getColor(this, R.color.color_theme_red));
            btnRecommendSwitch.setColorBackLayerOn(ContextCompat.getColor(this, R.color.color_theme_red));
            btnSmallVideoSwitch.setColorBackLayerOn(ContextCompat.getColor(this, R.color.color_theme_red));
        }

        // PUSH_SWITCH and SMALL_VIDEO_SWITCH hold the opposite of the toggle state, so each is
        // negated on load. WIFI_SWITCH is stored exactly as shown.
        isPushOpen = SpCache.getBoolean(this, "PUSH_SWITCH");
        isOpenWifi = SpCache.getBoolean(this, "WIFI_SWITCH");
        mIsOpenSmallVideo = !SpCache.getBoolean(this, "SMALL_VIDEO_SWITCH");

        btnPushSwitch.setChecked(!isPushOpen);
        if (isOpenWifi) {
            btnWifiSwitch.setChecked(true);
        } else {
            btnWifiSwitch.setChecked(false);
        }

        findViewById(R.id.rl_night_switch).setVisibility(
                AppThemeInstance.getInstance().isDarkModeOneOrTwo() ? View.GONE : View.VISIBLE
        );
        // The night toggle reads NightModeStore, not SpCache, so it matches the store written in
        // onCheckedChanged.
        btnNightSwitch.setChecked(NightModeStore.isNightMode(this.getApplicationContext()));
        // Passes true as the default when reading the recommendation flag.
        btnRecommendSwitch.setChecked(SpCache.getBooleanWithDefault(this, "RECOMMEND_SWITCH", true));
        btnNightSwitch.setOnCheckedChangeListener(this);
        btnSmallVideoSwitch.setChecked(mIsOpenSmallVideo);
        btnSmallVideoSwitch.setOnCheckedChangeListener(this);
        btnPushSwitch.setOnCheckedChangeListener(this);
        btnWifiSwitch.setOnCheckedChangeListener(this);
        btnSmallVideoSwitch.setOnCheckedChangeListener(this);
        btnRecommendSwitch.setOnCheckedChangeListener(this);
        tvCache.setText(CacheUtils.getCacheSize(this));

        // The logout button appears only for a logged-in user on a site with the personal info
        // list or the logout button enabled.
        if ((SiteConfig.isPersonalInfoListSite() || SiteConfig.isLogoutButtonSite()) && UserManager.getInstance().isLoggedIn()) {
            showLogoutButton();
        }
        if (AppThemeInstance.getInstance().isInOpenMarket(this)) {
            findViewById(R.id.rl_about_us).setVisibility(View.GONE);
        }
        // Called directly with a null event to fill the default page label once. The handler never
        // reads its argument, so null is harmless.
        setSelectPageName(null);
    }

    /**
     * Requires the button's background to be a GradientDrawable, which is then tinted with the
     * current theme colour.
     */
    private void showLogoutButton() {
        btnLogout.setVisibility(View.VISIBLE);
        GradientDrawable gradientDrawable = (GradientDrawable) btnLogout.getBackground();
        gradientDrawable.setColor(AppThemeInstance.getInstance().getThemeColor());
    }

    /**
     * A successful logout response goes straight to the local logout steps.
     */
    @Override
    public void handleLoginOutResult(CommonResponse response) {
        modifyLoginState();
    }

    @Override
    public void handleSendCodeResult(CommonResponse response) {

    }

    @Override
    public void handleModifyUserInfoResult(CommonResponse response, ModifyUserInfoParams params) {

    }

    @Override
    public void handleUploadHeadImgResult(UploadHeadImgResult result) {

    }

    /**
     * Only errors tagged with LoginOutLogic's class name are handled here, and they still log the
     * user out locally. Every other request error is ignored here.
     */
    @Override
    public void handleError(boolean requestApi, String msgTag, int errorCode, String detailMsg) {
        if (TextUtils.equals(LoginOutLogic.class.getName(), msgTag)) {
            modifyLoginState();
        }
    }

    /**
     * Local logout: dismisses the progress dialog, runs the app logout helper, clears the stored
     * user and posts a LoginSuccessEvent carrying null. It then opens the login page and closes
     * this screen.
     */
    private void modifyLoginState() {
        DialogUtils.dismissProgressDialog();
        AppLogoutHelper.INSTANCE.logout();
        UserManager.getInstance().updateUserInfo(null);
        EventBus.getDefault().post(new LoginSuccessEvent(null));
        RouteNavigator.openLoginPage(activity);
        finish();
    }


    /**
     * The order matters: routing injection, then the presenter, then the views, because bindViews,
     * setupTitleBar and initView all read fields set by the earlier steps.
     */
    @Override
    public void initData2() {
        ARouter.getInstance().inject(this);
        modifyUserInfoPresenter = new ModifyUserInfoPresenter(context, this);
        bindViews(floatView);
        setupTitleBar();
        initView();
        AppStatisticUtils.getInstance().enableAutoTrack();
    }

    /**
     * Empty listener handed to the logout progress dialog, so that dialog's callback has no effect
     * here.
     */
    private static void handleLogoutDialog(DialogInterface dialog) {
    }

    @Override
    public void setPresenter(ModifyUserInfoWrapper.Presenter presenter) {

    }

    /**
     * All five toggles share this listener, and it branches on the toggle's id.
     */
    @Override
    public void onCheckedChanged(MyToggleButton toggle, boolean checked) {
        if (toggle.getId() == R.id.btn_push_switch) {
            // Stored inverted, so turning push on writes false, and the push service is then
            // switched to match the toggle.
            SpCache.putBoolean2(this, "PUSH_SWITCH", !checked);
            if (checked) {
                PushManager.getInstance().turnOnPush(this);
            } else {
                PushManager.getInstance().turnOffPush(this);
            }

        } else if (toggle.getId() == R.id.btn_wifi_switch) {
            SpCache.putBoolean2(this, "WIFI_SWITCH", checked);

        } else if (toggle.getId() == R.id.btn_night_switch) {
            boolean isNightMode = checked;
            NightModeSwitcher.switchNightMode(this, isNightMode);
            NightModeStore.setNightMode(this, isNightMode);

        } else if (toggle.getId() == R.id.btn_small_video_switch) {
            // Turning small video off stops the player and closes the floating window before the
            // flag is saved.
            if (!checked) {
                VideoPlayerManager.release();

                ConnectivityUtils.dismissFloatWindow();
            }


            // Stored inverted here as well: checked writes false.
            SpCache.putBoolean2(this, "SMALL_VIDEO_SWITCH", !checked);

        } else if (toggle.getId() == R.id.btn_recommend_switch) {
            // The flag is saved locally before the server call. A failed call restores the
            // previous value and toggle state and tells the user.
            SpCache.putBoolean2(this, "RECOMMEND_SWITCH", checked);

            // Sends 1 for on and 0 for off. The request runs on an io thread, its result is
            // observed on the main thread, and the whole chain is bound to this screen's
            // lifecycle.
            RetrofitManager.getInstance().create(ApiService.class)
                    .setRecommendSwitch("https://www.media-portal.example/",
                            new RecommendSwitchParam(checked ? 1 : 0).getMapNotNull())
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindLifecycle(context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponse>() {
                        @Override
                        public void onNext(BaseResponse response) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Writes back the previous value, since the flag was already saved as
                            // checked before the request.
                            SpCache.putBoolean2(SettingActivity.this, "RECOMMEND_SWITCH", !checked);
                            // The listener is detached while the toggle is reset, so setChecked
                            // cannot re-enter onCheckedChanged and send another request.
                            btnRecommendSwitch.setOnCheckedChangeListener(null);
                            btnRecommendSwitch.setChecked(!checked);
                            btnRecommendSwitch.setOnCheckedChangeListener(SettingActivity.this);
                            ToastUtils2.showInfo("设置失败，请重试");
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adds this screen to AppInitializer's tracked activities only if no SettingActivity is
        // there yet, so repeated resumes do not add it twice.
        if (!AppInitializer.INSTANCE.isActivityOfClass(SettingActivity.class)) {
            AppInitializer.INSTANCE.addActivity(this);
        }

    }

    /**
     * Shows which main page is the default. A stored type of 0, which is also the fallback when
     * nothing is stored, gives the news label; any other value gives the service label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectPageName(SelectMainPageEvent event) {
        int selectType = SpCache.getInt(this, "selectFragmentType", 0);
        if (selectType == 0) {
            tvDefaultMainFragment.setText(getString(R.string.string_news_fragment));
        } else {
            tvDefaultMainFragment.setText(getString(R.string.string_service_fragment));
        }
    }

    @Override
    public String getStatusBarColor() {
        // Formats the colour int as hex after a hash sign. For example, an opaque colour such as
        // 0xFF112233 gives #ff112233.
        return "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.color_bg_ff_1d1d1e));
    }
}
