/*
 * onCreateView injects route arguments, binds the header, builds the menu and other-function grids
 * with their click handlers, wires the fixed rows and registers on the default EventBus;
 * onDestroyView undoes the registration. onResume and each LoginSuccessEvent call showUser, which
 * fills the header from UserManager. For a signed-in user it then obtains the cloud token,
 * requesting it once and storing it on the user, before showSignIn loads the sign-in rule.
 * headImage, nameText and signInView are shared across these steps, and the sign-in card stays
 * hidden unless the last callback succeeds.
 */
package com.dravator.basic.me.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.base.BaseFragment2;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.params.user.O2OBaseParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.subscribe.MeItemBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SignInActivityHelper;
import com.dravator.basic.me.R;
import com.dravator.basic.me.widget.ActivitySignInView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.channel.RouteNavigator;
import app.link.LinkUtils;
import app.me.adapter.MeMenuAdapter;
import app.me.adapter.MeOtherFunctionAdapter;
import app.state.UserManager;

/**
 * The "Me" tab page of this site (route /me/meFragment, also hosted by MeActivity with
 * FROM_ACTIVITY true): the signed-in user's avatar and name, or a log-in prompt that opens the
 * login page; the signed-in user's sign-in card (the "personalCenter" sign-in activity); a grid of
 * the account pages (points, beans, check-in, invite code, exams, news tips, reservations, comments,
 * letters, answers, community posts and follows, pai videos, media certification) followed by the
 * personal tab's channels; the rows to favourites, comments, reading history and messages; the
 * other functions (feedback, about, font size) and settings. It shows the user again whenever it
 * comes back to the front and when a login or logout is announced (LoginSuccessEvent).
 */
@Route(path = "/me/meFragment")
public class MeFragment extends BaseFragment2 {

    /** Set from the FROM_ACTIVITY argument by the injector. */
    public boolean fromActivity;

    public ImageView headImage;
    public TextView nameText;
    public ActivitySignInView signInView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This runs first, so argument-backed fields are set before the view is built.
        ARouter.getInstance().inject(this);
        View root = inflater.inflate(R.layout.fragment_me, container, false);
        headImage = root.findViewById(R.id.iv_head);
        nameText = root.findViewById(R.id.tv_name);
        signInView = root.findViewById(R.id.sign_in_view);
        RecyclerView menuList = root.findViewById(R.id.rv_menu);
        // The grid's items are read once per view creation, so later changes to the
        // invitation-code, live-platform or theme-channel settings show only after the view is
        // rebuilt.
        MeMenuAdapter menuAdapter = new MeMenuAdapter(menuItems());
        menuAdapter.setOnItemClickListener((adapter, view, position) -> openItem(menuAdapter.getItem(position)));
        menuList.setAdapter(menuAdapter);
        RecyclerView otherList = root.findViewById(R.id.rv_other);
        MeOtherFunctionAdapter otherAdapter = new MeOtherFunctionAdapter(getContext(), otherItems());
        // These pages open straight through the router, with no login check.
        otherAdapter.setItemClickListener((position, item, view) ->
                ARouter.getInstance().build(((MeItemBean) item).getRoutePath()).navigation(getContext()));
        otherList.setAdapter(otherAdapter);
        // The header opens profile editing for a signed-in user and the login page otherwise.
        root.findViewById(R.id.ll_user).setOnClickListener(v -> {
            if (UserManager.getInstance().isLoggedIn()) {
                ARouter.getInstance().build("/me/ModifyInfoActivity").navigation(getContext());
            } else {
                RouteNavigator.openLoginPage(getContext());
            }
        });
        root.findViewById(R.id.tv_collect).setOnClickListener(v -> RouteNavigator.navigateIfLoggedIn("/me/MyCollectActivity"));
        root.findViewById(R.id.tv_comment).setOnClickListener(v -> {
            if (UserManager.getInstance().isLoggedIn()) {
                // Comments reuse the favourites activity with isComment set to true; the login
                // check is done inline here instead of through navigateIfLoggedIn.
                ARouter.getInstance().build("/me/MyCollectActivity").withBoolean("isComment", true).navigation(getContext());
            } else {
                RouteNavigator.openLoginPage(getContext());
            }
        });
        // Reading history opens without a login check.
        root.findViewById(R.id.tv_history).setOnClickListener(v -> RouteNavigator.openHistoryPage(getContext()));
        root.findViewById(R.id.tv_msg).setOnClickListener(v -> RouteNavigator.navigateIfLoggedIn("/me/MyMsgActivity"));
        // Settings also opens without a login check.
        root.findViewById(R.id.tv_setting).setOnClickListener(v -> ARouter.getInstance().build("/me/activity/SettingActivity").navigation(getContext()));
        // Registered once per created view and released in onDestroyView, so events reach the
        // fragment only while its views exist.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the front, so the header and sign-in card match the current
        // login state each time the page shows.
        showUser();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChanged(LoginSuccessEvent event) {
        // Acts only once the header views are bound.
        if (nameText != null) {
            showUser();
        }
    }

    private void showUser() {
        // The card is hidden first so one left from an earlier user or session never shows; only a
        // successful showSignIn callback reveals it again.
        signInView.setVisibility(View.GONE);
        if (UserManager.getInstance().isLoggedIn()) {
            UserInfoBean user = UserManager.getInstance().getUserInfo();
            // A user without a username is shown by phone number instead.
            nameText.setText(TextUtils.isEmpty(user.getUsername()) ? user.getPhone() : user.getUsername());
            ImageLoader.loadAvatar(ImageLoader.TYPE_CIRCLE, getContext(), headImage, user.getHeadimg());
            // The sign-in service knows the member by the user's cloud token, fetched once.
            if (TextUtils.isEmpty(user.getCloudToken())) {
                O2OBaseParams params = new O2OBaseParams();
                params.setApplication("cloud");
                LinkUtils.requestO2oToken(params, bean -> {
                    // A reply after this user signed out (or another signed in) must not sign them back in.
                    if (!TextUtils.equals(user.getId(), UserManager.getInstance().getUserId())) {
                        return;
                    }
                    user.setCloudToken(bean.getToken());
                    // Storing the token on the saved user means later calls take the else branch
                    // and skip the request.
                    UserManager.getInstance().updateUserInfo(user);
                    showSignIn(bean.getToken());
                });
            } else {
                showSignIn(user.getCloudToken());
            }
        } else {
            // When signed out, the prompt text takes the place of the name and the avatar is
            // cleared.
            nameText.setText(R.string.me_login_register);
            headImage.setImageDrawable(null);
        }
    }

    /**
     * memberId is the user's cloud token, because both calls in showUser pass that token.
     */
    private void showSignIn(String memberId) {
        SignInActivityHelper.loadSignInRule(getContext(), memberId, "personalCenter", (response, rule) -> {
            // The rule arrives asynchronously, so the login state is checked again; a reply after
            // logout leaves the card hidden.
            if (response != null && response.getObj() != null && rule != null && UserManager.getInstance().isLoggedIn()) {
                signInView.bindData(response.getObj(), rule);
                signInView.setVisibility(View.VISIBLE);
            }
        });
    }

    /** The account pages, then the personal tab's channels. */
    private List<MeItemBean> menuItems() {
        List<MeItemBean> items = new ArrayList<>();
        items.add(new MeItemBean(R.drawable.me_ic_integral, getString(R.string.string_mine_integral), "/me/activity/IntegralDetailActivity"));
        items.add(new MeItemBean(R.drawable.me_ic_beans, getString(R.string.me_beans), "/me/activity/BeansDetailActivity"));
        items.add(new MeItemBean(R.drawable.me_ic_punch, getString(R.string.me_punch), "/me/activity/PunchTheClockActivity"));
        // The invitation-code page is listed only where that feature is enabled.
        if (AppFeatureConfig.isShowInvitationCode()) {
            items.add(new MeItemBean(R.drawable.me_ic_invite, getString(R.string.me_invite_code), "/me/activity/InviteCodeActivity"));
        }
        items.add(new MeItemBean(R.drawable.me_ic_exam, getString(R.string.me_exam), "/me/activity/ExaminationActivity"));
        items.add(new MeItemBean(R.drawable.me_ic_burst, getString(R.string.me_burst), "/me/burstActivity"));
        // The appointment entry's route depends on which live platform the app is configured to
        // use.
        items.add(new MeItemBean(R.drawable.me_ic_appointment, getString(R.string.me_appointment),
                AppFeatureConfig.isUseNewLivePlatform() ? "/me/activity/LiveNewAppointmentActivity" : "/me/activity/LiveAppointmentActivity"));
        items.add(new MeItemBean(R.drawable.me_ic_received_comment, getString(R.string.my_receiver_comment), "/me/ReceivedCommentActivity"));
        items.add(new MeItemBean(R.drawable.me_ic_letter, getString(R.string.leave_message_title), "/me/LeaveMessageActivity"));
        items.add(new MeItemBean(R.drawable.me_ic_answer, getString(R.string.my_answer), "/me/AnswerActivity"));
        items.add(new MeItemBean(R.drawable.me_ic_release, getString(R.string.me_release), "/topics/MyReleaseActivity"));
        items.add(new MeItemBean(R.drawable.me_ic_attention, getString(R.string.me_attention), "/topics/MyAttentionActivity"));
        items.add(new MeItemBean(R.drawable.me_ic_pai, getString(R.string.me_pai), "/subscribe/MyPaiListActivity"));
        items.add(new MeItemBean(R.drawable.me_ic_certification, getString(R.string.me_certification), "/mc/activity/AuthInfoActivity"));
        // Only footer entries of the personal tool type with a non-null channel list add items,
        // one per channel, and they come after the fixed pages.
        for (FootListBean foot : AppThemeInstance.getInstance().getAppTheme().getFootList()) {
            if (AppTheme.ToolType.personal.name().equals(foot.getToolType()) && foot.getChannelList() != null) {
                for (ChannelBean channel : foot.getChannelList()) {
                    items.add(new MeItemBean(channel));
                }
            }
        }
        return items;
    }

    /** Pages that need no account. */
    private List<MeItemBean> otherItems() {
        List<MeItemBean> items = new ArrayList<>();
        items.add(new MeItemBean(R.drawable.me_ic_feedback, getString(R.string.me_feedback), "/me/FeedBackActivity"));
        items.add(new MeItemBean(R.drawable.me_ic_about, getString(R.string.me_about_us), "/me/AboutUsActivity"));
        items.add(new MeItemBean(R.drawable.me_ic_font_size, getString(R.string.me_font_size), "/me/FontSizeSettingActivity"));
        return items;
    }

    /**
     * A channel opens as a channel; points go through openIntegralPage, which picks the site's
     * points page; the other pages are the user's own and need a login.
     */
    private void openItem(MeItemBean item) {
        // A channel item is recognised first by its channel; only route items reach the
        // points-path check and the login-guarded fallback.
        if (item.getChannelBean() != null) {
            RouteNavigator.openChannel(getContext(), item.getChannelBean());
        } else if ("/me/activity/IntegralDetailActivity".equals(item.getRoutePath())) {
            RouteNavigator.openIntegralPage(getContext());
        } else {
            RouteNavigator.navigateIfLoggedIn(item.getRoutePath());
        }
    }
}
