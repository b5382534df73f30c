/*
 * Screen that either binds a phone number to the current account or replaces the existing one,
 * chosen by the BIND_PHONE extra. The user types a phone, an SMS code and, when the site requires
 * it, a password. Text watching enables the submit button only when all required fields are
 * filled. A code request goes to the presenter directly, or first through a sliding verification
 * screen whose result returns in onActivityResult. Binding first asks the presenter whether the
 * number is already registered. The presenter's handle* callbacks then update the stored user,
 * post EventBus events and close the screen.
 */
package com.dravator.basic.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.utils.SendCodeCountDownTimer;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.ClickThrottle;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.widget.ClearableEditText;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.events.BindPhoneEvent;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.events.ModifyPhoneEvent;
import com.dravator.basic.dao.model.params.user.BindPhoneParams;
import com.dravator.basic.dao.model.params.user.ChangePhoneParams;
import com.dravator.basic.dao.model.params.user.IsNeedMergeParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.model.response.user.BindPhoneResult;
import com.dravator.basic.dao.model.response.user.IsNeedMergeResult;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.presenter.user.BindOrModifyPhonePresenter;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.wrapper.user.BindOrModifyPhoneWrapper;
import com.dravator.basic.me.R;
import com.dravator.basic.me.activity.jxlogin.JxAuthActivity;

import app.state.UserManager;
import app.channel.RouteNavigator;
import app.dialog.CommonDialog;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/me/bindPhone")
public class BindOrModifyPhoneActivity extends BaseActivity<BindOrModifyPhonePresenter> implements BindOrModifyPhoneWrapper.View, TextWatcher {

    static final String BIND_PHONE = "BIND_PHONE";//true 修改原手机 false 绑定新手机

    /**
     * Intent extra; when true, a successful bind continues to JxAuthActivity instead of only
     * closing.
     */
    static final String IS_JX_AUTH = "IS_JX_AUTH";

    public ImageButton closeButton;
    public LinearLayout passwordLayout;
    public ClearableEditText phoneEdit;
    public TextView sendCodeText;
    public ClearableEditText codeEdit;
    public ClearableEditText passwordEdit;
    public Button registerButton;
    public TextView passportText;
    public TextView titleText;
    /**
     * Created in initData2 to drive sendCodeText, and started only after the presenter reports
     * that the code was sent.
     */
    public SendCodeCountDownTimer countDownTimer;

    /**
     * Read from BIND_PHONE. False binds a new number and runs the registration check first; true
     * changes the existing number.
     */
    public boolean bindPhone;
    public boolean jxAuth;

    /**
     * Looks up the views inside the given root and routes the close, send-code and submit clicks
     * to onViewClick, so it must run before anything touches these fields.
     */
    private void bindViews(View view) {
        passwordLayout = view.findViewById(R.id.ll_password);
        closeButton = view.findViewById(R.id.right_btn);
        phoneEdit = view.findViewById(R.id.et_user_phone);
        sendCodeText = view.findViewById(R.id.tv_send_code);
        codeEdit = view.findViewById(R.id.et_user_code);
        passwordEdit = view.findViewById(R.id.et_password);
        registerButton = view.findViewById(R.id.btn_register);
        passportText = view.findViewById(R.id.tv_passport);
        titleText = view.findViewById(R.id.tv_title);
        view.findViewById(R.id.tv_forgot_password)
                .setOnClickListener(this::startFindPassword);
        closeButton.setOnClickListener(this::onViewClick);
        sendCodeText.setOnClickListener(this::onViewClick);
        registerButton.setOnClickListener(this::onViewClick);
    }

    private void setupCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setImageResource(R.drawable.icon_close_black);
    }

    /**
     * Opens the find-password screen filled with the phone stored in local user info, not the one
     * typed on this screen.
     */
    private void startFindPassword(View view) {
        String phone = new LocalDataManager(this).getUserInfo().getPhone();
        ARouter.getInstance()
                .build("/me/FindPwdActivity")
                .withString("USER_PHONE", phone)
                .navigation(this, 1);
    }

    private void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.right_btn) {
            finish();
        } else if (viewId == R.id.tv_send_code) {
            // The phone is validated before throttling or verification, so an invalid number only
            // shows a hint and sends nothing.
            if (!NumberFormatUtils.isValidPhone(phoneEdit.getText())) {
                ToastUtils2.showInfo(getString(R.string.me_input_right_phone));
                return;
            }

            sendVerifyCode(NumberFormatUtils.getText(phoneEdit));
        } else if (viewId == R.id.btn_register) {
            // Binding goes through checkPhoneRegistered, whose result callback decides whether to
            // submit; changing submits straight away.
            if (!bindPhone) {
                checkPhoneRegistered();
            } else {
                submitPhone();
            }
        }
    }

    /**
     * Sets only BIND_PHONE, so jxAuth stays false and a successful bind just finishes.
     */
    public static void startAction(Context context, boolean bindPhone) {
        Intent intent = new Intent(context, BindOrModifyPhoneActivity.class);
        intent.putExtra(BIND_PHONE, bindPhone);
        context.startActivity(intent);
    }

    @Override
    public void initData2() {
        ARouter.getInstance().inject(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); //防止截屏
        // Views are bound from floatView, which the base class must already have inflated at this
        // point.
        bindViews(floatView);
        setupCloseButton();

        bindPhone = getIntent().getBooleanExtra(BIND_PHONE, false);
        jxAuth = getIntent().getBooleanExtra(IS_JX_AUTH, false);

        // Starts disabled with the unselected colour, the same state afterTextChanged gives for
        // empty fields.
        registerButton.setEnabled(false);
        GradientDrawable background = (GradientDrawable) registerButton.getBackground();
        background.setColor(ContextCompat.getColor(this, R.color.login_btn_unselect));

        registerButton.setText(R.string.me_binding);
        titleText.setText(!bindPhone ? R.string.me_binding_phone : R.string.me_chang_phone);

        if (SiteConfig.isPassportVisible()) {
            passportText.setVisibility(View.VISIBLE);
        }

        if (SiteConfig.isChangePhoneNeedPassword()) {
            passwordLayout.setVisibility(View.VISIBLE);
            // The password field is watched only when it is shown, so its edits also re-run the
            // enable check.
            passwordEdit.addTextChangedListener(this);
        }

        phoneEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);

        // 60000 ms in total with 1000 ms ticks, which gives 60 ticks on sendCodeText.
        countDownTimer = new SendCodeCountDownTimer(this,
                sendCodeText,
                60000L, 1000L);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void setPresenter(BindOrModifyPhoneWrapper.Presenter presenter) {
        this.presenter = (BindOrModifyPhonePresenter) presenter;
    }

    /**
     * Builds the request from the trimmed field contents, and the SMS code is sent as the nonce.
     */
    public final void submitPhone() {
        if (!bindPhone) { // 绑定新手机号
            BindPhoneParams params = new BindPhoneParams();
            params.setNonce(codeEdit.getText().toString().trim());
            params.setPhone(phoneEdit.getText().toString().trim());

            presenter.bindPhone(params);
        } else { // 修改手机号
            ChangePhoneParams params = new ChangePhoneParams();
            params.setNonce(codeEdit.getText().toString().trim());
            params.setPhone(phoneEdit.getText().toString().trim());

            // The password is added only when the site requires it, and then as the getMd5 result
            // of the trimmed text rather than the text itself.
            if (SiteConfig.isChangePhoneNeedPassword()) {
                params.setPassword(AppFeatureConfig.getMd5(passwordEdit.getText().toString().trim()));
            }

            presenter.modifyPhone(params);
        }
    }

    @Override
    public void handleSendCodeResult(CommonResponse result) {
        ToastUtils2.showInfo(getString(R.string.string_code_send_success));
        countDownTimer.start();
    }

    @Override
    public void handleBindPhoneResult(BindPhoneResult result) {
        // A non-200 status or missing user info counts as failure: the server message is shown and
        // nothing is stored.
        if (result.status != 200 || result.getUserInfo() == null) {
            ToastUtils2.showInfo(result.msg);
            return;
        }

        // 绑定成功
        result.getUserInfo().setPhone(NumberFormatUtils.getText(phoneEdit));
        UserInfoBean userInfoBean = result.getUserInfo();
        userInfoBean.setUs(result.getUs());
        UserManager.getInstance().updateUserInfo(userInfoBean);
        ToastUtils2.showInfo(result.msg);
        EventBus.getDefault().post(new BindPhoneEvent(NumberFormatUtils.getText(phoneEdit)));

        // With jxAuth set, the flow continues to JxAuthActivity, which also finishes this screen.
        if (jxAuth) {
            startJxAuth();
        } else {
            finish();
        }
    }

    @Override
    public void handleError(boolean need, String method, int errorType, String msg) {
        ToastUtils2.showInfo(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = NumberFormatUtils.getText(phoneEdit);
        String code = NumberFormatUtils.getText(codeEdit);

        if (phone.length() == 11 && !TextUtils.isEmpty(code) && isPasswordFilled()) {
            registerButton.setEnabled(true);
            GradientDrawable background = (GradientDrawable) registerButton.getBackground();
            background.setColor(ResourceUtils.parseColor(AppThemeInstance.getInstance().getAppTheme().getStyle().getPersonal().getLoginBtn()));
        } else {
            registerButton.setEnabled(false);
            GradientDrawable background = (GradientDrawable) registerButton.getBackground();
            background.setColor(ContextCompat.getColor(this, R.color.login_btn_unselect));
        }
    }

    /**
     * Returns true when no password is required, so this check only matters on sites that show the
     * password field.
     */
    public final boolean isPasswordFilled() {
        if (SiteConfig.isChangePhoneNeedPassword()) {
            return !TextUtils.isEmpty(NumberFormatUtils.getText(passwordEdit));
        }

        return true;
    }

    @Override
    public void onDestroy() {
        // Resets the button drawable to the unselected colour before teardown, because setColor
        // changed it in place. The countdown is cancelled afterwards so it stops updating
        // sendCodeText.
        if (registerButton != null) {
            GradientDrawable background = (GradientDrawable) registerButton.getBackground();
            background.setColor(ContextCompat.getColor(this, R.color.login_btn_unselect));
        }
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void finish() {
        // When phone binding is forced and a logged-in user still has no bound phone, the stored
        // user info is cleared with updateUserInfo(null) before the event is posted.
        if (AppFeatureConfig.isForceBindPhone()) {
            if (UserManager.getInstance().isLoggedIn()
                    && !UserManager.getInstance().isPhoneBound()) { //发送登录成功事件
                UserManager.getInstance().updateUserInfo(null);
                EventBus.getDefault().post(new LoginSuccessEvent(null));
            }
        }

        // A caller that set GHOST_REQUEST_FLAG gets RESULT_OK whenever this screen closes,
        // whatever the outcome.
        if (getIntent().getBooleanExtra("GHOST_REQUEST_FLAG", false)) {
            setResult(RESULT_OK);
        }

        super.finish();
    }

    /**
     * Asks the presenter whether the typed number is already registered, and
     * handleIsNeedMergeResult continues the flow.
     */
    public final void checkPhoneRegistered() {
        IsNeedMergeParams params = new IsNeedMergeParams();
        params.setPhone(NumberFormatUtils.getText(phoneEdit));
        presenter.isNeedMerge(params);
    }

    @Override
    public void handleIsNeedMergeResult(IsNeedMergeResult result) {
        // A non-200 status ends the flow silently. isReg 0 submits directly, 1 needs confirmation,
        // and any other value does nothing.
        if (result.status != 200) {
            return;
        }

        if (result.getIsReg() == 0) {
            submitPhone();
            return;
        }

        if (result.getIsReg() == 1) {
            // Sites that disallow binding an already-registered number show a fixed message and
            // stop here.
            if (SiteConfig.isRegisteredPhoneBindDisabled()) {
                ToastUtils2.showToast("该号码已注册过，可用此号码登录");
                return;
            }

            // The message masks the middle four digits of an 11-digit number, so 12345678901
            // becomes 123****8901. Confirming submits the bind anyway.
            new CommonDialog.CommonDialogBuilder(activity)
                    .setMessage(String.format(getResources().getString(R.string.me_phone_binded_msg), phoneEdit.getText().toString().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")))
                    .setPadding(SizeUtils.dp2px(10.0F), SizeUtils.dp2px(25.0F)
                            , SizeUtils.dp2px(10.0F), SizeUtils.dp2px(25.0F))
                    .setConfirmText("是").setCancelText("否")
                    .setListener(new CommonDialog.DialogActionListener() {
                        @Override
                        public void onConfirm() {
                            submitPhone();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onInput(String s) {

                        }
                    })
                    .setCancelable(true)
                    .build().show();
        }
    }

    public final void sendVerifyCode(String phone) {
        // Repeated taps within the throttle window are dropped.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        // With slide verification on, no code is sent here. The slider screen opens with request
        // code 10002, and onActivityResult sends the code with the returned captcha id.
        if (AppFeatureConfig.isSlideVerifyCode()) {
            KeyboardUtils.hideSoftInput(this);
            RouteNavigator.startActivityForResult(this, "/me/activity/SlidingVerifyActivity", null, 10002);
        } else {
            SendCodeParams params = new SendCodeParams();
            params.setPhone(phone);
            // The code endpoint is chosen by the password-required site setting, not by bindPhone.
            if (SiteConfig.isChangePhoneNeedPassword()) {
                presenter.sendChangePhoneCode(params);
            } else {
                presenter.sendCode(params);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK from request 10002 with data sends a code, and the phone is re-read
            // from the field at that moment.
            if (requestCode == 10002 && data != null) {
                String captchaId = data.getStringExtra("slidingVerifyId");
                SendCodeParams params = new SendCodeParams();
                params.setPhone(NumberFormatUtils.getText(phoneEdit));
                params.setCaptchaId(captchaId);
                if (SiteConfig.isChangePhoneNeedPassword()) {
                    presenter.sendChangePhoneCode(params);
                } else {
                    presenter.sendCode(params);
                }
            }
        }
    }

    @Override
    public void handleModifyPhoneResult(CommonResponse result) {
        // The server message is shown in both cases. Only status 200 posts ModifyPhoneEvent with
        // the new number and closes the screen.
        ToastUtils2.showInfo(result.msg);
        if (result.status != 200) {
            return;
        }
        EventBus.getDefault().post(new ModifyPhoneEvent(NumberFormatUtils.getText(phoneEdit)));

        finish();
    }

    public final void startJxAuth() {
        Intent intent = new Intent(this, JxAuthActivity.class);
        // Copies all of this screen's extras, IS_JX_AUTH included, to JxAuthActivity. The extras
        // exist here because jxAuth was read as true from them.
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }
}
