/*
 * A screen for setting a new password with a verification code sent to the logged-in user's phone.
 * A send-code countdown starts when the screen opens and restarts after each successful send. The
 * send-code tap either opens a sliding verification screen first, and then sends in
 * onActivityResult with the returned captcha id, or calls the presenter directly. The activity
 * watches all three inputs and enables submit only once each reaches a minimum length. Submit
 * checks that both passwords match and mix letters with digits, then sends an MD5 of the trimmed
 * password. Success posts ModifyPwdEvent and closes the screen.
 */
package com.dravator.basic.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.SendCodeCountDownTimer;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.widget.ClearableEditText;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.ModifyPwdEvent;
import com.dravator.basic.dao.model.params.user.RetrievePwdParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.presenter.user.SetPassPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.wrapper.user.SetPassWrapper;
import com.dravator.basic.me.R;

import app.channel.RouteNavigator;
import app.state.UserManager;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/me/SetPassActivity")
public class SetPassActivity extends BaseActivity<SetPassPresenter> implements SetPassWrapper.View
        , TextWatcher {

    /**
     * Filled by bindViews. Several of these fields point at the same views as the listener fields
     * below.
     */
    public TextView sendCodeText;
    public ClearableEditText newPwdInput;
    public ClearableEditText verifyCodeInput;
    public ImageView passControlIcon;
    public ClearableEditText confirmPwdInput;
    public ImageView passAgainControlIcon;

    public Button submitButton;
    public ImageView oldPassControlIcon;
    public View dividerView;
    public ImageButton closeButton;

    public View sendCodeView;
    public View passControlView;
    public View passAgainControlView;
    public View submitView;
    public View closeView;

    /**
     * The current countdown, or null. It is replaced on each successful send and cancelled in
     * onDestroy.
     */
    public SendCodeCountDownTimer countDownTimer;

    private void bindViews(View view) {
        sendCodeText = view.findViewById(R.id.tv_send_code);
        newPwdInput = view.findViewById(R.id.new_pwd);
        verifyCodeInput = view.findViewById(R.id.et_user_pwd);
        passControlIcon = view.findViewById(R.id.iv_pass_control);
        confirmPwdInput = view.findViewById(R.id.confirm_new_pwd);
        passAgainControlIcon = view.findViewById(R.id.iv_pass_control_again);
        submitButton = view.findViewById(R.id.btn_regist);
        oldPassControlIcon = view.findViewById(R.id.iv_old_pass_control);
        dividerView = view.findViewById(R.id.v_divider);
        closeButton = view.findViewById(R.id.right_btn);

        // These look up the same ids as the fields above, so they return the same view objects.
        // They are used only to attach click listeners.
        sendCodeView = view.findViewById(R.id.tv_send_code);
        passControlView = view.findViewById(R.id.iv_pass_control);
        passAgainControlView = view.findViewById(R.id.iv_pass_control_again);
        submitView = view.findViewById(R.id.btn_regist);
        closeView = view.findViewById(R.id.right_btn);
        sendCodeView.setOnClickListener(this::onSendCodeClick);
        passControlView.setOnClickListener(this::onPassControlClick);
        passAgainControlView.setOnClickListener(this::onPassAgainControlClick);
        submitView.setOnClickListener(this::onSubmitClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

    /**
     * All five click listeners route here, and the branch is chosen by the clicked view's id.
     */
    private void handleClick(View v) {
        if (R.id.tv_send_code == v.getId()) {
            // With sliding verification on, the keyboard is hidden and the sliding screen opens
            // with request code 10002. The code is then sent from onActivityResult instead of
            // here.
            if (AppFeatureConfig.isSlideVerifyCode()) {
                KeyboardUtils.hideSoftInput(this);
                RouteNavigator.startActivityForResult(this, "/me/activity/SlidingVerifyActivity", null, 10002);
            } else {
                SendCodeParams params = new SendCodeParams();
                // The code always goes to the phone stored on the current user, not to any number
                // entered on screen.
                params.setPhone(UserManager.getInstance().getUserInfo().getPhone());
                presenter.sendCode(params);
            }
        } else if (R.id.iv_pass_control == v.getId()) {
            //显示/隐藏密码
            if (!passControlIcon.isSelected()) {
                //显示
                newPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // The icon's selected flag records whether the password is visible, so each tap
                // flips between plain and masked text.
                passControlIcon.setSelected(true);
                passControlIcon.setImageResource(R.mipmap.ic_eye_open);
            } else {
                //隐藏
                newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passControlIcon.setImageResource(R.mipmap.ic_eye_close);
                passControlIcon.setSelected(false);
            }
            //将光标始终定位 输入框的结尾
            newPwdInput.setSelection(newPwdInput.getText().length());
        } else if (R.id.iv_pass_control_again == v.getId()) {
            //显示/隐藏密码
            if (!passAgainControlIcon.isSelected()) {
                //显示
                confirmPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Same toggle for the confirmation field, using its own icon's selected flag.
                passAgainControlIcon.setSelected(true);
                passAgainControlIcon.setImageResource(R.mipmap.ic_eye_open);
            } else {
                //隐藏
                confirmPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passAgainControlIcon.setSelected(false);
                passAgainControlIcon.setImageResource(R.mipmap.ic_eye_close);
            }
            //将光标始终定位 输入框的结尾
            confirmPwdInput.setSelection(confirmPwdInput.getText().length());
        } else if (R.id.btn_regist == v.getId()) {
            // TextUtils.equals compares the two inputs character by character, untrimmed, so
            // "abc123" and "abc123 " do not match.
            if (!TextUtils.equals(newPwdInput.getText(), confirmPwdInput.getText())) {
                ToastUtils2.showInfo(getString(R.string.string_pwd_no_equals));
                return;
            }
            // Only the new password is checked, since the confirmation has just been shown to be
            // equal.
            if (!NumberFormatUtils.containsLetterAndDigit(newPwdInput.getText().toString())) {
                ToastUtils2.showInfo(getString(R.string.me_pass_contain_num_ch));
                return;
            }
            RetrievePwdParams params = new RetrievePwdParams();
            // The code typed into verifyCodeInput is sent as the nonce.
            params.setNonce(verifyCodeInput.getText().toString());
            // The password is trimmed only here, just before hashing, so leading or trailing
            // spaces never reach the hash.
            params.setPass(AppFeatureConfig.getMd5(newPwdInput.getText().toString().trim()));
            params.setPhone(UserManager.getInstance().getUserInfo().getPhone());
            presenter.retrievePwd(params);
        } else if (R.id.right_btn == v.getId()) {
            finish();
        }
    }

    private void onSendCodeClick(View view) {
        handleClick(view);
    }

    private void onPassControlClick(View view) {
        handleClick(view);
    }

    private void onPassAgainControlClick(View view) {
        handleClick(view);
    }

    private void onSubmitClick(View view) {
        handleClick(view);
    }

    private void onCloseClick(View view) {
        handleClick(view);
    }


    @Override
    public int getLayoutId2() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void setPresenter(SetPassWrapper.Presenter presenter) {
        this.presenter = (SetPassPresenter) presenter;
    }

    @Override
    public void initData2() {
        bindViews(floatView);
        // The countdown starts as soon as the screen opens, before any send from this screen.
        startCountDown();
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setImageResource(R.drawable.icon_close_black);
        verifyCodeInput.setHint(getString(R.string.me_write_code));
        // Restricts the code field to a numeric keyboard.
        verifyCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        newPwdInput.setHint(getString(R.string.me_please_write_password2));
        confirmPwdInput.setHint(getString(R.string.me_input_pass_again));
        submitButton.setText(getString(R.string.me_commit));
        oldPassControlIcon.setVisibility(View.GONE);
        dividerView.setVisibility(View.VISIBLE);
        sendCodeText.setVisibility(View.VISIBLE);
        // One watcher serves all three fields, so editing any of them rechecks all three.
        newPwdInput.addTextChangedListener(this);
        confirmPwdInput.addTextChangedListener(this);
        verifyCodeInput.addTextChangedListener(this);
    }

    private void startCountDown() {
        // Runs for 60000 ms with a tick every 1000 ms, about 60 ticks, updating sendCodeText.
        countDownTimer = new SendCodeCountDownTimer(this, sendCodeText,
                60000L, 1000L);
        countDownTimer.start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence pwdText = newPwdInput.getText();
        CharSequence confirmPwd = confirmPwdInput.getText();
        CharSequence codeText = verifyCodeInput.getText();
        // Example: a 6-character password, a 6-character confirmation and a 4-digit code enable
        // submit. A 3-digit code disables it. Each keystroke builds a new rounded background in
        // either the theme color or the unselected color.
        if (pwdText != null && confirmPwd != null && codeText != null && pwdText.length() >= 6 && confirmPwd.length() >= 6 && codeText.length() >= 4) {
            submitButton.setEnabled(true);
            GradientDrawable btnDrawable = new GradientDrawable();
            btnDrawable.setColor(AppThemeInstance.getInstance().getThemeColor());
            btnDrawable.setCornerRadius(getResources().getDimension(R.dimen.dimen50));
            submitButton.setBackground(btnDrawable);
        } else {
            submitButton.setEnabled(false);
            GradientDrawable btnDrawable = new GradientDrawable();
            btnDrawable.setColor(getResources().getColor(R.color.login_btn_unselect));
            btnDrawable.setCornerRadius(getResources().getDimension(R.dimen.dimen50));
            submitButton.setBackground(btnDrawable);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void handleError(boolean showError, String eventTag, int errorCode, String errorMessage) {
        // Errors only show a toast. The countdown and the inputs are left as they are.
        ToastUtils2.showInfo(errorMessage);
    }

    @Override
    public void handleRetrievePwd(CommonResponse response) {
        ToastUtils2.showInfo(getString(R.string.string_setting_success));
        // The event is posted before finish, so listeners learn of the change while this screen
        // closes.
        EventBus.getDefault().post(new ModifyPwdEvent());
        finish();
    }

    @Override
    public void handleSendCodeResult(CommonResponse response) {
        ToastUtils2.showInfo(getString(R.string.string_code_send_success));
        // The old timer gets its finish callback and is then cancelled and cleared, so only the
        // fresh 60-second countdown keeps running.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }
        startCountDown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data sends a code. Cancelling the sliding screen sends
        // nothing.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The captcha id from the sliding screen goes with the phone number in the
                // send-code request.
                String slidingVerifyId = data.getStringExtra("slidingVerifyId");
                SendCodeParams params = new SendCodeParams();
                params.setPhone(UserManager.getInstance().getUserInfo().getPhone());
                params.setCaptchaId(slidingVerifyId);
                presenter.sendCode(params);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled so the timer stops ticking and updating sendCodeText once the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
