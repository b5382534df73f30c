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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.base.BaseFragment2;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.me.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.channel.RouteNavigator;
import app.state.UserManager;

/**
 * The "Me" tab page of this site (route /me/meFragment, also hosted by MeActivity with
 * FROM_ACTIVITY true): the signed-in user's avatar and name, or a log-in prompt that opens the
 * login page, and the rows to favourites, reading history, messages and settings. It shows the
 * user again whenever it comes back to the front and when a login or logout is announced
 * (LoginSuccessEvent).
 */
@Route(path = "/me/meFragment")
public class MeFragment extends BaseFragment2 {

    /** Set from the FROM_ACTIVITY argument by the injector. */
    public boolean fromActivity;

    public ImageView headImage;
    public TextView nameText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        View root = inflater.inflate(R.layout.fragment_me, container, false);
        headImage = root.findViewById(R.id.iv_head);
        nameText = root.findViewById(R.id.tv_name);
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
                ARouter.getInstance().build("/me/MyCollectActivity").withBoolean("isComment", true).navigation(getContext());
            } else {
                RouteNavigator.openLoginPage(getContext());
            }
        });
        root.findViewById(R.id.tv_history).setOnClickListener(v -> RouteNavigator.openHistoryPage(getContext()));
        root.findViewById(R.id.tv_msg).setOnClickListener(v -> RouteNavigator.navigateIfLoggedIn("/me/MyMsgActivity"));
        root.findViewById(R.id.tv_setting).setOnClickListener(v -> ARouter.getInstance().build("/me/activity/SettingActivity").navigation(getContext()));
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChanged(LoginSuccessEvent event) {
        if (nameText != null) {
            showUser();
        }
    }

    private void showUser() {
        if (UserManager.getInstance().isLoggedIn()) {
            UserInfoBean user = UserManager.getInstance().getUserInfo();
            nameText.setText(TextUtils.isEmpty(user.getUsername()) ? user.getPhone() : user.getUsername());
            ImageLoader.loadAvatar(ImageLoader.TYPE_CIRCLE, getContext(), headImage, user.getHeadimg());
        } else {
            nameText.setText(R.string.me_login_register);
            headImage.setImageDrawable(null);
        }
    }
}
