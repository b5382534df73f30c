/*
 * Lets the user change their password. initData2 marks the window secure, binds three password
 * fields, a submit button and three visibility toggles, and shares one SafeKeyboard across the
 * fields. The activity is the TextWatcher for every field, and afterTextChanged enables and
 * recolors the submit button only when the new and confirm entries have acceptable lengths. submit
 * validates the entries, hashes them into ModifyPwdParams and hands them to the presenter. The
 * presenter's callbacks report back with a toast and, on success, close the screen.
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
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.ToastUtils2;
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

import keyboard.SafeKeyboardTouchListener;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/me/ModifyPwdActivity")
public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdWrappper.View, TextWatcher {

    public ImageButton rightButton;
    public ClearableEditText oldPwdEdit;
    public ClearableEditText newPwdEdit;
    public ClearableEditText confirmPwdEdit;
    public Button submitButton;
    public ImageView oldPwdToggle;
    public ImageView newPwdToggle;
    public ImageView confirmPwdToggle;
    public TextView titleView;
    public View rightButtonView;
    public View submitButtonView;
    public View oldPwdToggleView;
    public View newPwdToggleView;
    public View confirmPwdToggleView;

    /**
     * Each clickable control is fetched twice, into a typed field and into a View field, and both
     * point at the same view. The listeners go on the View fields and all lead to dispatchClick.
     */
    private void bindViews(View rootView) {
        rightButton = rootView.findViewById(R.id.right_btn);
        oldPwdEdit = rootView.findViewById(R.id.et_user_pwd);
        newPwdEdit = rootView.findViewById(R.id.new_pwd);
        confirmPwdEdit = rootView.findViewById(R.id.confirm_new_pwd);
        submitButton = rootView.findViewById(R.id.btn_regist);
        oldPwdToggle = rootView.findViewById(R.id.iv_old_pass_control);
        newPwdToggle = rootView.findViewById(R.id.iv_pass_control);
        confirmPwdToggle = rootView.findViewById(R.id.iv_pass_control_again);
        titleView = rootView.findViewById(R.id.tv_title);
        rightButtonView = rootView.findViewById(R.id.right_btn);
        submitButtonView = rootView.findViewById(R.id.btn_regist);
        oldPwdToggleView = rootView.findViewById(R.id.iv_old_pass_control);
        newPwdToggleView = rootView.findViewById(R.id.iv_pass_control);
        confirmPwdToggleView = rootView.findViewById(R.id.iv_pass_control_again);
        rightButtonView.setOnClickListener(v -> onRightButtonClick(v));
        submitButtonView.setOnClickListener(v -> onSubmitClick(v));
        oldPwdToggleView.setOnClickListener(v -> onOldToggleClick(v));
        newPwdToggleView.setOnClickListener(v -> onNewToggleClick(v));
        confirmPwdToggleView.setOnClickListener(v -> onConfirmToggleClick(v));
    }

    /**
     * Must run after bindViews, since it uses rightButton and the edit fields. Registering this
     * activity on all three fields makes afterTextChanged run on any keystroke in any of them.
     */
    private void initTextWatchers() {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.icon_close_black);
        oldPwdEdit.addTextChangedListener(this);
        newPwdEdit.addTextChangedListener(this);
        confirmPwdEdit.addTextChangedListener(this);
    }

    private void onRightButtonClick(View view) {
        dispatchClick(view);
    }

    private void onSubmitClick(View view) {
        dispatchClick(view);
    }

    private void onOldToggleClick(View view) {
        dispatchClick(view);
    }

    private void onNewToggleClick(View view) {
        dispatchClick(view);
    }

    private void onConfirmToggleClick(View view) {
        dispatchClick(view);
    }

    /**
     * The ids tested here must match those bound in bindViews; a click on any other view does
     * nothing.
     */
    private void dispatchClick(View v) {
        int vid = v.getId();
        if (vid == R.id.right_btn) {
            finish();
        } else if (vid == R.id.btn_regist) {
            submit();
        } else if (vid == R.id.iv_old_pass_control) {
            togglePasswordVisibility(oldPwdToggle, oldPwdEdit);
        } else if (vid == R.id.iv_pass_control) {
            togglePasswordVisibility(newPwdToggle, newPwdEdit);
        } else if (vid == R.id.iv_pass_control_again) {
            togglePasswordVisibility(confirmPwdToggle, confirmPwdEdit);
        }
    }

    public SafeKeyboard keyboard;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, ModifyPwdActivity.class));
    }

    @Override
    public void initData2() {
        // FLAG_SECURE keeps the window content out of screenshots and the recent-apps preview
        // while passwords are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        bindViews(floatView);
        titleView.setText(getString(R.string.me_modify_password));
        // Caps the old password at 14 characters; the new and confirm fields get no filter here.
        oldPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The button starts disabled and grey because afterTextChanged has not run yet. The cast
        // requires the button's background to be a GradientDrawable, otherwise a
        // ClassCastException is thrown.
        submitButton.setEnabled(false);
        GradientDrawable background = (GradientDrawable) submitButton.getBackground();
        background.setColor(getResources().getColor(R.color.login_btn_unselect));
        ARouter.getInstance().inject(this);
        initTextWatchers();
        // A single keyboard instance is built bound to oldPwdEdit, and that same instance is given
        // to the touch listener of each of the three fields.
        keyboard = SafeKeyboard.builder(this).setRandomKeys(false).setKeyPreview(false).bindEditText(oldPwdEdit)
                .setKeyboardType(5).setDefaultMode(2).build();
        oldPwdEdit.setOnTouchListener(new SafeKeyboardTouchListener(keyboard, 6));
        newPwdEdit.setOnTouchListener(new SafeKeyboardTouchListener(keyboard, 6));
        confirmPwdEdit.setOnTouchListener(new SafeKeyboardTouchListener(keyboard, 6));
    }

    /**
     * Checks run in order and stop at the first failure with a toast: old password missing, new or
     * confirm missing, new and confirm differing, then confirm lacking letters and digits. Because
     * the equality check passed, testing confirm alone also covers the new password.
     */
    public final void submit() {
        if (TextUtils.isEmpty(oldPwdEdit.getText())) {
            ToastUtils2.show(getResources().getString(R.string.string_input_old_pass));
            return;
        }
        if (TextUtils.isEmpty(newPwdEdit.getText()) || TextUtils.isEmpty(confirmPwdEdit.getText())) {
            ToastUtils2.show(getResources().getString(R.string.string_input_new_pass));
            return;
        }
        if (!TextUtils.equals(newPwdEdit.getText(), confirmPwdEdit.getText())) {
            ToastUtils2.show(getResources().getString(R.string.string_pwd_no_equals));
            return;
        }
        if (!NumberFormatUtils.containsLetterAndDigit(confirmPwdEdit.getText().toString())) {
            ToastUtils2.show(getString(R.string.me_pass_contain_num_ch));
            return;
        }
        ModifyPwdParams params = new ModifyPwdParams();
        // Both passwords are trimmed and sent only as hashes from AppFeatureConfig. The old one is
        // sent in two forms, getMd5 and getCommenterSaltedHash.
        params.setNewPass(AppFeatureConfig.getMd5(newPwdEdit.getText().toString().trim()));
        params.setOldPass(AppFeatureConfig.getMd5(oldPwdEdit.getText().toString().trim()));
        params.setOldAppPass(AppFeatureConfig.getCommenterSaltedHash(oldPwdEdit.getText().toString().trim()));
        presenter.modifyPwd(params);
    }

    /**
     * Sixty-two allowed characters: the ten digits plus the 26 lowercase and 26 uppercase ASCII
     * letters. A DigitsKeyListener built from this string rejects every other key.
     */
    public static final String digits = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";

    /**
     * The icon's selected state records whether the text is currently shown. A click on a selected
     * icon masks the text again and clears the flag, and a click on an unselected one reveals the
     * text and sets it.
     */
    public final void togglePasswordVisibility(ImageView picView, ClearableEditText edit) {
        if (picView.isSelected()) {
            edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edit.setKeyListener(DigitsKeyListener.getInstance(digits));
            picView.setImageResource(R.mipmap.ic_eye_close);
            picView.setSelected(false);
        } else {
            edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            picView.setImageResource(R.mipmap.ic_eye_open);
            picView.setSelected(true);
        }
        edit.setKeyListener(DigitsKeyListener.getInstance(digits));
        edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Puts the cursor back at the end of the text after the transformation and input type
        // change.
        edit.setSelection(edit.getText().length());
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void handleError(boolean refresh, String apiAction, int count, String error) {
        // Shows the error text as given and leaves the screen open, so the user can correct the
        // entries and resubmit.
        ToastUtils2.show(error);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * One watcher serves all three fields, so s is ignored and both fields are read again. Lengths
     * are measured after trimming: the new password must be 6 to 14 characters and the
     * confirmation 6 to 20. For example, new "abc123" and confirm "abc1234" enable the button even
     * though they differ, and submit then rejects the mismatch. The old password plays no part
     * here.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String newPwd = newPwdEdit.getText().toString().trim();
        String confirmPwd = confirmPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6 || newPwd.length() > 14
                || TextUtils.isEmpty(confirmPwd) || confirmPwd.length() < 6 || confirmPwd.length() > 20) {
            submitButton.setEnabled(false);
            GradientDrawable background = (GradientDrawable) submitButton.getBackground();
            background.setColor(getResources().getColor(R.color.login_btn_unselect));
        } else {
            submitButton.setEnabled(true);
            GradientDrawable background = (GradientDrawable) submitButton.getBackground();
            background.setColor(AppThemeInstance.getInstance().getThemeColor());
        }
    }

    @Override
    public void handleModifyPwdResult(CommonResponse result) {
        // Posting ModifyPwdEvent lets subscribers elsewhere react to the change before this screen
        // finishes.
        ToastUtils2.show(getString(R.string.string_modify));
        EventBus.getDefault().post(new ModifyPwdEvent());
        finish();
    }

    @Override
    public void handleSetPwd(CommonResponse result) {
        ToastUtils2.show(result.msg);
        finish();
    }

    @Override
    public void setPresenter(ModifyPwdWrappper.Presenter presenter) {
        // The cast means only a ModifyPwdPresenter may be passed in; any other implementation
        // throws ClassCastException.
        this.presenter = (ModifyPwdPresenter) presenter;
    }
}
