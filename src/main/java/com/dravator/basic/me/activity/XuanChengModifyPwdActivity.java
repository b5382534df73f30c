/*
 * Screen for changing a password: the user types the old password, a new one and a confirmation,
 * and the submit button turns on only when both new fields have acceptable lengths. Every click
 * listener funnels into handleClick, which dispatches by view id to closing, submitting, toggling
 * one field's visibility or the send-code action. On submit, submitModify validates the fields in
 * order, hashes the passwords through AppFeatureConfig and hands a ModifyPwdParams to the
 * presenter, which answers through the ModifyPwdWrappper.View callbacks that toast and finish.
 * initData2 must bind the views before setupInputs and the keyboard setup, since both use the
 * bound fields.
 */
package com.dravator.basic.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.widget.ClearableEditText;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.ModifyPwdEvent;
import com.dravator.basic.dao.model.params.user.ModifyPwdParams;
import com.dravator.basic.dao.presenter.user.ModifyPwdPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.wrapper.user.ModifyPwdWrappper;
import com.dravator.basic.me.R;
import com.dravator.xinhuasdk.widget.safekeyboard.SafeKeyboard;

import org.greenrobot.eventbus.EventBus;
import keyboard.SafeKeyboardTouchListener;

@Route(path = "/me/XuanChengModifyPwdActivity")
public class XuanChengModifyPwdActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdWrappper.View, TextWatcher {




    /**
     * Allowed key characters for the password fields: the ten digits plus lower- and upper-case
     * ASCII letters. togglePasswordVisibility installs it as a DigitsKeyListener, so other
     * characters cannot be typed through the key listener.
     */
    public static final String digits = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
    public ClearableEditText oldPwdEdit;

    public ClearableEditText newPwdEdit;

    public Button registButton;

    public ImageButton rightButton;

    public ImageView oldPwdEyeView;

    public ImageView newPwdEyeView;

    public ImageView confirmPwdEyeView;

    public ClearableEditText confirmPwdEdit;

    public TextView titleView;
    public TextView sendCodeView;
    public ClearableEditText codeEdit;

    /**
     * Binds the widgets from the given root and wires clicks. The same ids are looked up twice,
     * once into the typed fields and once into the plain View containers, so both references point
     * at the same widget. Listeners go on the containers, and each listener is a one-line wrapper
     * around handleClick.
     */
    private void initViews(View view) {
        rightButton = view.findViewById(R.id.right_btn);
        oldPwdEdit = view.findViewById(R.id.et_user_pwd);
        codeEdit = view.findViewById(R.id.et_code);
        sendCodeView = view.findViewById(R.id.tv_send_code);
        newPwdEdit = view.findViewById(R.id.new_pwd);
        confirmPwdEdit = view.findViewById(R.id.confirm_new_pwd);
        registButton = view.findViewById(R.id.btn_regist);
        oldPwdEyeView = view.findViewById(R.id.iv_old_pass_control);
        newPwdEyeView = view.findViewById(R.id.iv_pass_control);
        confirmPwdEyeView = view.findViewById(R.id.iv_pass_control_again);
        titleView = view.findViewById(R.id.tv_title);
        rightBtnContainer = view.findViewById(R.id.right_btn);
        registBtnContainer = view.findViewById(R.id.btn_regist);
        oldPwdEyeContainer = view.findViewById(R.id.iv_old_pass_control);
        newPwdEyeContainer = view.findViewById(R.id.iv_pass_control);
        confirmPwdEyeContainer = view.findViewById(R.id.iv_pass_control_again);
        rightBtnContainer.setOnClickListener(this::onRightClick);
        registBtnContainer.setOnClickListener(this::onSubmitClick);
        oldPwdEyeContainer.setOnClickListener(this::onOldPwdEyeClick);
        newPwdEyeContainer.setOnClickListener(this::onNewPwdEyeClick);
        confirmPwdEyeContainer.setOnClickListener(this::onConfirmPwdEyeClick);
        sendCodeView.setOnClickListener(this::onSendCodeClick);
    }


    /**
     * Must run after initViews, since it dereferences the bound fields. The activity itself is the
     * TextWatcher for all three password fields, so an edit in any of them reruns
     * afterTextChanged.
     */
    private void setupInputs() {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.icon_close_black);
        oldPwdEdit.addTextChangedListener(this);
        newPwdEdit.addTextChangedListener(this);
        confirmPwdEdit.addTextChangedListener(this);
    }

    public View rightBtnContainer;
    public View registBtnContainer;
    public View oldPwdEyeContainer;
    public View newPwdEyeContainer;
    public View confirmPwdEyeContainer;


    private void onRightClick(View v) {
        handleClick(v);
    }

    private void onSubmitClick(View v) {
        handleClick(v);
    }

    private void onOldPwdEyeClick(View v) {
        handleClick(v);
    }

    private void onNewPwdEyeClick(View v) {
        handleClick(v);
    }

    private void onConfirmPwdEyeClick(View v) {
        handleClick(v);
    }

    private void onSendCodeClick(View v) {
        handleClick(v);
    }


    /**
     * Validates in a fixed order and stops at the first failure with a toast: old password
     * present, both new fields present, new equals confirm, then the confirm text passes
     * NumberFormatUtils.containsLetterAndDigit. The equality check compares the raw text, while
     * trimming happens only when building the params. Nothing reaches the presenter unless all
     * four checks pass.
     */
    private void submitModify() {

        if (TextUtils.isEmpty(oldPwdEdit.getText())) {
            ToastUtils2.showInfo(getResources().getString(R.string.string_input_old_pass));
            return;
        }

        if (TextUtils.isEmpty(newPwdEdit.getText()) || TextUtils.isEmpty(confirmPwdEdit.getText())) {
            ToastUtils2.showInfo(getResources().getString(R.string.string_input_new_pass));
            return;
        }

        if (!TextUtils.equals(newPwdEdit.getText(), confirmPwdEdit.getText())) {
            ToastUtils2.showInfo(getResources().getString(R.string.string_pwd_no_equals));
            return;
        }
        if (!NumberFormatUtils.containsLetterAndDigit(confirmPwdEdit.getText().toString())) {
            ToastUtils2.showInfo(getString(R.string.me_pass_contain_num_ch));
            return;
        }

        // Both passwords are trimmed and passed through AppFeatureConfig.getMd5, and the old
        // password is also run through getCommenterSaltedHash and stored as oldAppPass.
        ModifyPwdParams param = new ModifyPwdParams();
        param.setNewPass(AppFeatureConfig.getMd5(newPwdEdit.getText().toString().trim()));
        param.setOldPass(AppFeatureConfig.getMd5(oldPwdEdit.getText().toString().trim()));
        String oldAppPass = AppFeatureConfig.getCommenterSaltedHash(oldPwdEdit.getText().toString().trim());
        param.setOldAppPass(oldAppPass);
        presenter.modifyPwd(param);

    }


    /**
     * Dispatches by view id rather than by which wrapper fired, so any view with one of these ids
     * behaves the same. Unknown ids do nothing.
     */
    private void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.right_btn) {
            finish();
        } else if (id == R.id.btn_regist) {
            submitModify();
        } else if (id == R.id.iv_old_pass_control) {
            togglePasswordVisibility(oldPwdEyeView, oldPwdEdit);
        } else if (id == R.id.iv_pass_control) {
            togglePasswordVisibility(newPwdEyeView, newPwdEdit);
        } else if (id == R.id.iv_pass_control_again) {
            togglePasswordVisibility(confirmPwdEyeView, confirmPwdEdit);
        } else if (id == R.id.tv_send_code) {
            sendCode();
        }
    }

    private void sendCode() {
    }

    /**
     * The eye icon's selected state records whether the field shows clear text: unselected means
     * masked, so a tap reveals the text, selects the icon and shows the open-eye image, and the
     * next tap masks it again. After either branch the digits key listener and the password input
     * type are reapplied, and the cursor is put back at the end of the text, since changing the
     * transformation method can otherwise move it.
     */
    private void togglePasswordVisibility(ImageView eyeView, ClearableEditText editText) {
        if (!eyeView.isSelected()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyeView.setImageResource(R.mipmap.ic_eye_open);
            eyeView.setSelected(true);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            DigitsKeyListener digitsKeyListener = DigitsKeyListener.getInstance(digits);
            editText.setKeyListener(digitsKeyListener);
            eyeView.setImageResource(R.mipmap.ic_eye_close);
            eyeView.setSelected(false);
        }
        DigitsKeyListener digitsKeyListener = DigitsKeyListener.getInstance(digits);
        editText.setKeyListener(digitsKeyListener);
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setSelection(editText.getText().length());

    }


    public static void startAction(Context context) {
        Intent intent = new Intent(context, XuanChengModifyPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.xuancheng_activity_modify_pwd;
    }

    public SafeKeyboard safeKeyboard;

    @Override
    public void initData2() {
        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays
        // while passwords are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // initViews binds from the inherited floatView; every later step needs those fields.
        initViews(floatView);
        titleView.setText(getString(R.string.me_modify_password));
        // Caps the old password at 14 characters; the new and confirm fields get no filter here,
        // so only afterTextChanged's length checks apply to them.
        InputFilter[] filters = {new InputFilter.LengthFilter(14)};
        oldPwdEdit.setFilters(filters);
        oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The button starts disabled in the unselected colour and stays so until afterTextChanged
        // sees valid lengths. The cast assumes the button background is a GradientDrawable; any
        // other drawable type throws ClassCastException.
        registButton.setEnabled(false);
        GradientDrawable gradientDrawable = ((GradientDrawable) registButton.getBackground());
        gradientDrawable.setColor(getResources().getColor(R.color.login_btn_unselect));
        //支持路由
        ARouter.getInstance().inject(this);
        setupInputs();
        // One SafeKeyboard is built bound to oldPwdEdit, and all three fields share it through
        // their touch listeners.
        safeKeyboard = SafeKeyboard.with(XuanChengModifyPwdActivity.this).setRandomDigits(false).setRandomLetters(false).bindEditText(oldPwdEdit).setKeyboardType(5).setShowMode(2).build();
        oldPwdEdit.setOnTouchListener(new SafeKeyboardTouchListener(safeKeyboard, 6));
        newPwdEdit.setOnTouchListener(new SafeKeyboardTouchListener(safeKeyboard, 6));
        confirmPwdEdit.setOnTouchListener(new SafeKeyboardTouchListener(safeKeyboard, 6));

    }

    @Override
    public void setPresenter(ModifyPwdWrappper.Presenter presenter) {
        // The cast requires a ModifyPwdPresenter; any other implementation of
        // ModifyPwdWrappper.Presenter throws ClassCastException.
        this.presenter = (ModifyPwdPresenter) presenter;
    }

    @Override
    public void handleSetPwd(CommonResponse response) {
        ToastUtils2.showInfo(response.msg);
        finish();
    }

    @Override
    public void handleModifyPwdResult(CommonResponse response) {
        ToastUtils2.showInfo(getString(R.string.string_modify));
        // Posts ModifyPwdEvent on the default EventBus before finishing, so subscribers elsewhere
        // can react to the changed password.
        EventBus.getDefault().post(new ModifyPwdEvent());
        finish();
    }

    @Override
    public void handleError(boolean isFirst, String error, int type, String aCode) {
        // Only aCode is shown; the error text, type and isFirst flag are not read here.
        ToastUtils2.showInfo(aCode);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Recomputes the submit button state after every edit to any watched field. After trimming,
     * the new password must be 6 to 14 characters and the confirm field 6 to 20; the old password
     * and whether the two match are checked only on submit. Example: new "abc123" (6) with confirm
     * "abc12" (5) leaves the button disabled, and one more character in confirm enables it and
     * paints it in the theme colour.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String newPwd = newPwdEdit.getText().toString().trim();
        String confirmPwd = confirmPwdEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(newPwd) && newPwd.length() >= 6 && newPwd.length() <= 14
                && !TextUtils.isEmpty(confirmPwd) && confirmPwd.length() >= 6 && confirmPwd.length() <= 20) {
            registButton.setEnabled(true);
            GradientDrawable gradientDrawable = ((GradientDrawable) registButton.getBackground());
            gradientDrawable.setColor(AppThemeInstance.getInstance().getThemeColor());
        } else {
            registButton.setEnabled(false);
            GradientDrawable gradientDrawable = ((GradientDrawable) registButton.getBackground());
            gradientDrawable.setColor(getResources().getColor(R.color.login_btn_unselect));
        }

    }
}
