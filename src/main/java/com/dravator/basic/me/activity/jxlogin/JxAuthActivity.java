/*
 * Consent screen that shows the requesting app's name with the current user's name, sex and
 * avatar, then on acceptance launches an activity in the requesting app. initData2 binds the
 * views, reads the caller's details from the launch extras into fields and finishes at once when
 * there are no extras. Accept runs openAuthorizedApp, which builds an explicit intent from
 * packageName and resultActivity; close and reject just finish.
 */
package com.dravator.basic.me.activity.jxlogin;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.me.R;

import app.state.UserManager;

public class JxAuthActivity extends BaseActivity implements View.OnClickListener {


    public TextView closeView;
    public ImageView logoView;
    public TextView appNameView;
    public ImageView avatarView;
    public TextView userNameView;
    public TextView sexView;
    public Button acceptButton;
    public Button rejectButton;

    public RelativeLayout contentLayout;

    //站点号
    public String siteId;
    //appName
    public String appName;
    //appLogo url
    public String logo;
    //packageName
    public String packageName;
    public String resultActivity;


    @Override
    public int getLayoutId2() {
        return R.layout.activity_jx_auth;
    }

    @Override
    public void initData2() {
        closeView = findViewById(R.id.tv_close);
        logoView = findViewById(R.id.iv_logo);
        appNameView = findViewById(R.id.tv_name);
        avatarView = findViewById(R.id.iv_avatar);
        userNameView = findViewById(R.id.tv_user_name);
        sexView = findViewById(R.id.tv_sex);
        acceptButton = findViewById(R.id.btn_jx_accept);
        rejectButton = findViewById(R.id.btn_reject);


        contentLayout = findViewById(R.id.rl_content);

        closeView.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);

        // Without extras there is nothing to show or launch, so the screen toasts an error and
        // closes.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {

            //站点号
            siteId = extras.getString("siteId");
            //appName
            appName = extras.getString("appName");
            //appLogo url
            logo = extras.getString("logo");
            //packageName
            packageName = extras.getString("packageName");
            //结果页
            resultActivity = extras.getString("resultActivity");



            appNameView.setText(appName);
            // User details come from the UserManager singleton, not the extras; with an empty head
            // image URL the avatar keeps its layout image.
            UserInfoBean bean = UserManager.getInstance().getUserInfo();
            userNameView.setText(bean.getUsername());
            sexView.setText(bean.getSexStr());
            if (!TextUtils.isEmpty(bean.getHeadimg())) {
                ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, this, avatarView, bean.getHeadimg(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
            }
        } else {
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
            finish();
        }


    }

    /**
     * An empty resultActivity ends the screen with an error toast instead of launching. The intent
     * is explicit, naming packageName and resultActivity, with the VIEW action and an openid extra
     * holding a fixed string. The screen finishes after starting it, so back does not return to
     * the consent page.
     */
    public final void openAuthorizedApp(){
        //创建一个ComponentName
        if (TextUtils.isEmpty(resultActivity)) {
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ComponentName comp = new ComponentName(packageName, resultActivity);

        //创建一个意图
        Intent intent = new Intent();
        //给意图设置ComponentName
        intent.setComponent(comp);

        intent.setAction("android.intent.action.VIEW");
        Bundle b = new Bundle();
        String openId = "openid_12345";
        b.putString("openid", openId);
        intent.putExtras(b);
        //启动这个意图
        startActivity(intent);
        finish();
    }

    /**
     * Close and reject both just finish; only accept launches the other app.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_close) {
            finish();
        } else if (id == R.id.btn_jx_accept) {
            openAuthorizedApp();
        } else if (id == R.id.btn_reject) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }
}
