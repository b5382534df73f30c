/*
 * Runs the password recovery screen as two instances of the same activity, told apart by the
 * USER_PHONE extra. Without the extra, only a phone field shows. Once it holds 11 characters, the
 * button opens a second instance for result SUCCESS, carrying the entered phone. That second
 * instance takes a verification code and a new password and sends them through the presenter.
 * Requesting a code may first go through a slide check (request 10002). When the second instance
 * finishes with RESULT_OK, the first instance closes too. afterTextChanged enables the submit
 * button according to which step is showing.
 */
package com.dravator.basic.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.ClickThrottle;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.SendCodeCountDownTimer;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.ClearableEditText;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.user.RetrievePwdParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.presenter.user.FindPwdPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.user.FindPwdWrapper;
import com.dravator.basic.me.R;

import app.channel.RouteNavigator;

/**
 * description ： 找回密码
 */
@Route(path = "/me/FindPwdActivity")
public class FindPwdActivity extends BaseActivity<FindPwdPresenter> implements FindPwdWrapper.View, TextWatcher {

    /**
     * Request code that the phone step uses when it opens the code-and-password step.
     */
    public static final int SUCCESS = 1;

    public TextView leftTv;
    public ImageButton leftBtn;
    public TextView titleTv;
    public TextView rightTv;
    public ImageButton rightBtn;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public TextView pageTitleTv;
    public ClearableEditText phoneEt;
    public ClearableEditText codeEt;
    public TextView sendCodeTv;
    public LinearLayout phoneLayout;
    public ClearableEditText pwdEt;
    public Button submitBtn;

    public View sendCodeView;
    public View submitView;
    public View rightBtnView;

    /**
     * Filled from the intent in initPhoneMode. Null means this instance is the phone-entry step.
     */
    public String userPhone = null;

    /**
     * Starts the screen without waiting for a result. The phone passed in becomes the USER_PHONE
     * extra, and a null phone opens the phone-entry step.
     */
    public static void startAction(Context activity, String userPhone) {
        Intent intent = new Intent(activity, FindPwdActivity.class);
        intent.putExtra("USER_PHONE", userPhone);
        activity.startActivity(intent);
    }

    /**
     * Same as the method above, but the caller receives a result under its own request code.
     */
    public static void startAction(Activity activity, String userPhone, int requestCode) {
        Intent intent = new Intent(activity, FindPwdActivity.class);
        intent.putExtra("USER_PHONE", userPhone);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_find_pwd;
    }

    /**
     * Called from both onCreate (with the decor view) and initData2 (with floatView). Each call
     * reassigns the fields and registers the click listeners again.
     */
    private void bindViews(View view) {
        leftTv = view.findViewById(R.id.left_tv);
        leftBtn = view.findViewById(R.id.left_btn);
        titleTv = view.findViewById(R.id.title_tv);
        rightTv = view.findViewById(R.id.right_tv);
        rightBtn = view.findViewById(R.id.right_btn);
        toolbar = view.findViewById(R.id.toolbar);
        appBarLayout = view.findViewById(R.id.appbar_layout);
        pageTitleTv = view.findViewById(R.id.tv_title);
        phoneEt = view.findViewById(R.id.et_user_phone);
        codeEt = view.findViewById(R.id.et_user_code);
        sendCodeTv = view.findViewById(R.id.tv_send_code);
        phoneLayout = view.findViewById(R.id.ll_phone);
        pwdEt = view.findViewById(R.id.et_user_pwd);
        submitBtn = view.findViewById(R.id.btn_regist);

        // These look up the same ids as sendCodeTv, submitBtn and rightBtn, so they point at the
        // same views through the View type.
        sendCodeView = view.findViewById(R.id.tv_send_code);
        submitView = view.findViewById(R.id.btn_regist);
        rightBtnView = view.findViewById(R.id.right_btn);

        sendCodeView.setOnClickListener(v -> onSendCodeClick(v));
        submitView.setOnClickListener(v -> onSubmitClick(v));
        rightBtnView.setOnClickListener(v -> onRightClick(v));
    }

    private void onSendCodeClick(View v) {
        handleClick(v);
    }

    private void onSubmitClick(View v) {
        handleClick(v);
    }

    private void onRightClick(View v) {
        handleClick(v);
    }

    private void handleClick(View v) {
        // The keyboard is hidden for every click, before the branch on the view id.
        KeyboardUtils.hideSoftInput(this);
        final int actionId = v.getId();
        if (R.id.tv_send_code == actionId) {
            // Uses userPhone from the intent, so in the phone step this sends null.
            sendCode(userPhone);
        } else if (R.id.btn_regist == actionId) {
            // In the phone step, the trimmed phone is passed on to a new instance instead of being
            // sent to the server. Its result returns under SUCCESS.
            if (userPhone == null) {
                ARouter.getInstance().build("/me/FindPwdActivity")
                        .withString("USER_PHONE", phoneEt.getText().toString().trim()).navigation(this, SUCCESS);
            } else {
                retrievePwd();
            }
        } else if (R.id.right_btn == actionId) {
            finish();
        }
    }

    private void sendCode(String phone) {
        // Repeated taps that ClickThrottle flags are dropped without any message.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // When slide verification is on, no request is sent here. onActivityResult sends it after
        // request 10002 returns, adding the captcha id.
        if (AppFeatureConfig.isSlideVerifyCode()) {
            KeyboardUtils.hideSoftInput(this);
            RouteNavigator.startActivityForResult(this, "/me/activity/SlidingVerifyActivity", null, 10002);
        } else {
            SendCodeParams sendCodeParams = new SendCodeParams();
            sendCodeParams.setPhone(phone);
            // SiteConfig chooses between the forgot-password code endpoint and the login code
            // endpoint. onActivityResult makes the same choice.
            if (SiteConfig.useForgotPwdCode()) {
                presenter.sendForgotPwdCode(sendCodeParams);
            } else {
                presenter.sendLoginCode(sendCodeParams);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(getWindow().getDecorView());
    }

    private void initPhoneMode() {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.drawable.icon_close_black);
        userPhone = getIntent().getStringExtra("USER_PHONE");
        // Without a phone, only the phone field and the "next" label show; with one, the code row,
        // the password field and the "submit" label show.
        if (userPhone == null) {
            phoneEt.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.GONE);
            pwdEt.setVisibility(View.GONE);
            submitBtn.setText("下一步");
        } else {
            phoneEt.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            pwdEt.setVisibility(View.VISIBLE);
            submitBtn.setText("提交");
        }
        addTextWatchers();
    }

    @Override
    public void initData2() {
        // FLAG_SECURE makes the system block screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        bindViews(floatView);
        ARouter.getInstance().inject(this);

        // The button starts disabled. The cast assumes that its background is a GradientDrawable.
        submitBtn.setEnabled(false);
        GradientDrawable backgroundDrawable = (GradientDrawable) submitBtn.getBackground();
        backgroundDrawable.setColor(getResources().getColor(R.color.login_btn_unselect));

        // Must follow bindViews, because it sets visibility on the bound fields and adds the text
        // watchers.
        initPhoneMode();
    }

    public final void addTextWatchers() {
        phoneEt.addTextChangedListener(this);
        codeEt.addTextChangedListener(this);
        pwdEt.addTextChangedListener(this);
    }

    /***
     *  密码找回
     */
    public final void retrievePwd() {
        String pass = pwdEt.getText().toString();
        // Stops with a hint toast when NumberFormatUtils.containsLetterAndDigit rejects the
        // password. No request is sent in that case.
        if (!NumberFormatUtils.containsLetterAndDigit(pass)) {
            ToastUtils2.showInfo(getString(R.string.me_pass_contain_num_ch));
            return;
        }
        RetrievePwdParams params = new RetrievePwdParams();
        params.setPhone(userPhone);
        // The check above runs on the raw text, but the value sent is trimmed first and then
        // passed through AppFeatureConfig.getMd5.
        params.setPass(AppFeatureConfig.getMd5(pwdEt.getText().toString().trim()));
        // The verification code is sent in the nonce field.
        params.setNonce(codeEt.getText().toString().trim());
        presenter.retrievePwd(params);
    }

    @Override
    public void handleError(boolean isNetWorkError, String resultCode, int errorCode, String msg) {
        // Shows the server or network message as it is.
        ToastUtils2.showInfo(msg);
    }


    @Override
    public void setPresenter(FindPwdWrapper.Presenter presenter) {
        this.presenter = (FindPwdPresenter) presenter;
    }

    @Override
    public void handleRetrieveResult(CommonResponse result) {
        // Only status 200 closes the screen with RESULT_OK. The response message is shown as a
        // toast in every case.
        if (result.status == 200) {
            setResult(RESULT_OK);
            finish();
        }
        ToastUtils2.showInfo(result.msg);
    }

    @Override
    public void handleSendCodeResult(CommonResponse sendCodeParams) {
        // The success toast appears whatever the status. The countdown starts only on 200.
        ToastUtils2.showInfo(getString(R.string.string_code_send_success));
        if (sendCodeParams.status == 200) {
            // 60000 ms in 1000 ms steps gives 60 ticks on sendCodeTv.
            SendCodeCountDownTimer mCountDownTimer = new SendCodeCountDownTimer(this, sendCodeTv, 60000, 1000);
            mCountDownTimer.start();
        }
    }

    @Override
    public void handleSendForgotPwdCodeResult(CommonResponse commonResponse) {
        ToastUtils2.showInfo(getString(R.string.string_code_send_success));
        if (commonResponse.status == 200) {
            SendCodeCountDownTimer mCountDownTimer = new SendCodeCountDownTimer(this, sendCodeTv, 60000, 1000);
            mCountDownTimer.start();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Phone step: the button is enabled only when the trimmed phone has exactly 11 characters,
        // so 10 or 12 characters keep it disabled.
        if (userPhone == null) {
            if (phoneEt.getText().toString().trim().length() == 11) {
                submitBtn.setEnabled(true);
                GradientDrawable backgroundDrawable = (GradientDrawable) submitBtn.getBackground();
                backgroundDrawable.setColor(AppThemeInstance.getInstance().getThemeColor());
            } else {
                submitBtn.setEnabled(false);
                GradientDrawable backgroundDrawable = (GradientDrawable) submitBtn.getBackground();
                backgroundDrawable.setColor(getResources().getColor(R.color.login_btn_unselect));
            }
        } else {
            String pwd = pwdEt.getText().toString();
            String code = codeEt.getText().toString();
            // Code step: needs a password of 6 to 20 characters and a code of at least one
            // character. For example, a 5-character password keeps the button disabled and greyed
            // with color_99.
            if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6 && pwd.length() <= 20 && code != null && code.length() >= 1) {
                submitBtn.setEnabled(true);
                GradientDrawable backgroundDrawable = (GradientDrawable) submitBtn.getBackground();
                backgroundDrawable.setColor(AppThemeInstance.getInstance().getThemeColor());
            } else {
                submitBtn.setEnabled(false);
                GradientDrawable backgroundDrawable = (GradientDrawable) submitBtn.getBackground();
                backgroundDrawable.setColor(getResources().getColor(R.color.color_99));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code-and-password instance finished successfully, so this phone-entry instance
        // closes as well.
        if (resultCode == RESULT_OK && requestCode == SUCCESS) {
            finish();
        } else if (requestCode == 10002
                && resultCode == Activity.RESULT_OK && data != null) {
            String slidingVerifyId = data.getStringExtra("slidingVerifyId");
            SendCodeParams sendCodeParams = new SendCodeParams();
            sendCodeParams.setPhone(userPhone);
            sendCodeParams.setCaptchaId(slidingVerifyId);
            if (SiteConfig.useForgotPwdCode()) {
                presenter.sendForgotPwdCode(sendCodeParams);
            } else {
                presenter.sendLoginCode(sendCodeParams);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
