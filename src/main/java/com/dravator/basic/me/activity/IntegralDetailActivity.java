/*
 * Shows the user's points balance and level above a tabbed pager of points fragments, with links
 * to the points rules and phone-binding screens. initData2 binds the views, wires the toolbar and
 * links, then builds one or two tabs depending on SiteConfig.isSingleTab. Each onResume checks
 * whether a phone is bound. If so, it shows the top panel and asks the lazily created presenter
 * for the balance, which returns through handlePersonalIntegral or handleError; if not, it shows
 * the bind-phone panel instead. onDestroy releases the presenter.
 */
package com.dravator.basic.me.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.widget.CustomColorTransitionPagerTitleView;
import com.dravator.basic.core.widget.CustomLinePageIndicator;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.user.PersonalIntegralLogic;
import com.dravator.basic.dao.model.response.user.PersonalIntegralResponse;
import com.dravator.basic.dao.presenter.user.IntegralDetailActivityPresenter;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.user.IntegralDetailActivityWrapper;
import com.dravator.basic.me.R;

import app.state.UserManager;
import app.adapter.FragmentTitlePagerAdapter;
import app.channel.RouteNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/me/activity/IntegralDetailActivity")
public class IntegralDetailActivity extends BaseActivity<IntegralDetailActivityPresenter> implements IntegralDetailActivityWrapper.View {

    public ImageButton backButton;
    public TextView titleText;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public TextView tvIntegralRule;
    public TextView tvIntegral;
    public TextView tvLevel;
    public TextView tvBindPhone;
    public RelativeLayout rlBindPhone;
    public EmptyLayout emptyLayout;
    public RelativeLayout rlTop;
    /**
     * Kept in a field so initTabs builds an adapter only once; an existing adapter is reused as it
     * is.
     */
    public FragmentTitlePagerAdapter pagerAdapter;

    private void bindViews(View view) {
        backButton = (ImageButton) view.findViewById(R.id.left_btn);
        titleText = (TextView) view.findViewById(R.id.title_tv);
        magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        tvIntegralRule = (TextView) view.findViewById(R.id.integral_rule);
        tvIntegral = (TextView) view.findViewById(R.id.integral);
        tvLevel = (TextView) view.findViewById(R.id.tv_level);
        tvBindPhone = (TextView) view.findViewById(R.id.tv_bind_phone);
        rlBindPhone = (RelativeLayout) view.findViewById(R.id.rl_bind_phone);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_view);
        rlTop = (RelativeLayout) view.findViewById(R.id.rl_top);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_integral_detail;
    }

    /**
     * Casts to the concrete presenter class, so any other Presenter implementation passed in
     * throws ClassCastException.
     */
    @Override
    public void setPresenter(IntegralDetailActivityWrapper.Presenter presenter) {
        this.presenter = (IntegralDetailActivityPresenter) presenter;
    }

    @Override
    public void initData2() {
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        initActions();
        initTabs();
    }

    private void initActions() {
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.ic_left_back_black);
        backButton.setOnClickListener(v -> onBackPressed());
        titleText.setText(getText(R.string.string_mine_integral));
        tvIntegralRule.setOnClickListener(v -> RouteNavigator.navigateTo("/me/activity/IntegralRuleActivity"));
        ((GradientDrawable) tvBindPhone.getBackground()).setColor(AppThemeInstance.getInstance().getThemeHexColor());
        tvBindPhone.setOnClickListener(v -> ARouter.getInstance().build("/me/bindPhone").navigation());
    }

    /**
     * Builds the tab strip and the pager from two parallel lists, titles and fragments, which must
     * keep the same order and count. A tap on tab i moves the pager to page i. Single-tab sites
     * get only the points detail tab backed by IntegralFragment. Other sites get the daily-task
     * tab first, then the detail tab.
     */
    private void initTabs() {
        //标题

        String[] titles = SiteConfig.isSingleTab() ? new String[]{"积分明细"} :
                new String[]{"每日任务", "积分明细"};
        CommonNavigator commonNavigator = new CommonNavigator(this);


        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline indicator takes the current theme color, matching the bind-phone
                // button.
                LinePagerIndicator indicator = new CustomLinePageIndicator(context);
                indicator.setColors(AppThemeInstance.getInstance().getThemeColor());
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomColorTransitionPagerTitleView pagerTitleView = new CustomColorTransitionPagerTitleView(context);
                // Title colors are resolved against the activity's own context field, not the
                // context handed to this method.
                pagerTitleView.setNormalColor(ContextCompat.getColor(IntegralDetailActivity.this.context, R.color.color_center_text_99_66));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(IntegralDetailActivity.this.context, R.color.color_text_00_ff));
                pagerTitleView.setTextSize(14);
                pagerTitleView.setText(titles[index]);
                // Tapping a title only moves the pager; the binding below keeps the indicator in
                // step when the user swipes instead.
                pagerTitleView.setOnClickListener(v -> onTabClick(index, v));
                pagerTitleView.setPadding(ScreenUtils2.dp2px(20), 0, ScreenUtils2.dp2px(20), 0);
                return pagerTitleView;
            }


            private void onTabClick(int index, View v) {
                viewPager.setCurrentItem(index);
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding lets the pager's scroll and selection events drive the indicator's position and
        // highlighted title.
        ViewPagerHelper.bind(magicIndicator, viewPager);


        List<Fragment> fragmentList = new ArrayList<>();
        if (SiteConfig.isSingleTab()) {
            // ARouter's navigation on a fragment route returns the fragment instance typed as
            // Object, hence the cast.
            fragmentList.add((Fragment) ARouter.getInstance().build("/me/activity/IntegralFragment").navigation());
        } else {
            fragmentList.add((Fragment) ARouter.getInstance().build("/me/IntegralDaysTaskFragment").navigation());
            fragmentList.add((Fragment) ARouter.getInstance().build("/me/activity/IntegralFragment").navigation());
        }

        if (pagerAdapter == null) {
            pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragmentList);
        }
        viewPager.setAdapter(pagerAdapter);

    }

    /**
     * Only failures reported for PersonalIntegralLogic are handled, by showing 0 points and hiding
     * the level line. Errors from any other logic class leave the screen untouched.
     */
    @Override
    public void handleError(boolean showErrorPage, String className, int errorCode, String message) {

        if (TextUtils.equals(className, PersonalIntegralLogic.class.getName())) {
            tvIntegral.setText("0");
            tvLevel.setVisibility(View.GONE);
        }

    }

    @Override
    public void handlePersonalIntegral(PersonalIntegralResponse response) {
        tvIntegral.setText(String.valueOf(response.getAvailableIntegral()));
        // The grade name is appended only when present. Grade 3 with grade name "Gold" gives the
        // now_level string followed by "3  段位：Gold". With an empty grade name, the same grade
        // gives the now_level string followed by "3".
        String level = !TextUtils.isEmpty(response.getGradeName()) ? getString(R.string.now_level) + response.getGrade() + "  段位：" + response.getGradeName()
                : getString(R.string.now_level) + response.getGrade();
        tvLevel.setText(level);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the presenter once and clears the field, so a second onDestroy call does
        // nothing.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.getInstance().isPhoneBound()) {
            rlBindPhone.setVisibility(View.GONE);
            rlTop.setVisibility(View.VISIBLE);
            requestIntegral();
        } else {
            // Shows error type 9 with the bind-phone prompt as its text, and swaps the top panel
            // for the bind-phone panel.
            emptyLayout.setErrorType(9, getResources().getString(R.string.bind_phone_prompt));
            rlBindPhone.setVisibility(View.VISIBLE);
            rlTop.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the presenter on first use if setPresenter supplied none, then requests the points.
     * The answer arrives through handlePersonalIntegral or handleError.
     */
    private void requestIntegral() {
        if (presenter == null) {
            presenter = new IntegralDetailActivityPresenter(this, this);
        }
        presenter.getPersonalIntegral();
    }
}
