/*
 * Lets the user enter an inviter's code once; afterwards the screen shows the stored code with a
 * button to the promotion screen. initData2 disables submit, listens to the edit box, and switches
 * to the completed layout if the cached user info already carries a code. Submitting sends the
 * trimmed text through the presenter. On success, handleSetInviteCodeResult saves the code into
 * UserManager's user info and closes the screen; a failure only shows a toast.
 */
package com.dravator.basic.me.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.params.user.SetInviteCodeParams;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.presenter.user.SetInviteCodePresenter;
import com.dravator.basic.dao.wrapper.user.SetInviteCodeWrapper;
import com.dravator.basic.me.R;

import app.state.UserManager;

/**
 * 设置邀请码
 */
@Route(path = "/me/activity/InviteCodeActivity")
public class InviteCodeActivity extends BaseActivity<SetInviteCodePresenter> implements SetInviteCodeWrapper.View, TextWatcher {
    public ImageButton backButton;
    public EditText inviteCodeEdit;
    public TextView tvTips;
    public TextView tvCompleteTips;
    public TextView btnCommit;
    public TextView btnInviteToRegister;
    public TextView tvInviteCode;
    public View line;
    public View leftClickView;
    public View commitClickView;
    public View inviteClickView;

    /**
     * The click views are the same views as the matching button fields, found again by id. All
     * three share onClick, which dispatches by id.
     */
    private void bindViews(View view) {
        backButton = (ImageButton) view.findViewById(R.id.left_btn);
        inviteCodeEdit = (EditText) view.findViewById(R.id.et_inviteCode);
        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        tvCompleteTips = (TextView) view.findViewById(R.id.tv_complete_tips);
        btnCommit = (TextView) view.findViewById(R.id.btn_commit);
        btnInviteToRegister = (TextView) view.findViewById(R.id.btn_invite_to_register);
        tvInviteCode = (TextView) view.findViewById(R.id.tv_inviteCode);
        line = view.findViewById(R.id.line);
        leftClickView = view.findViewById(R.id.left_btn);
        commitClickView = view.findViewById(R.id.btn_commit);
        inviteClickView = view.findViewById(R.id.btn_invite_to_register);
        leftClickView.setOnClickListener(v -> onClick(v));
        commitClickView.setOnClickListener(v -> onClick(v));
        inviteClickView.setOnClickListener(v -> onClick(v));
    }

    /**
     * Launches the screen with a plain explicit Intent that carries no extras.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, InviteCodeActivity.class));
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_invite_code;
    }

    @Override
    public void setPresenter(SetInviteCodeWrapper.Presenter presenter) {
        this.presenter = (SetInviteCodePresenter) presenter;
    }


    @Override
    public void initData2() {
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        backButton.setVisibility(View.VISIBLE);
        // Submit stays disabled until afterTextChanged sees enough characters.
        btnCommit.setEnabled(false);
        inviteCodeEdit.addTextChangedListener(this);

        // A non-empty stored code means one is already set, so the entry form is replaced by the
        // completed layout showing that code.
        String inviteCode = UserManager.getInstance().getUserInfo().getInviteCode();
        if (!TextUtils.isEmpty(inviteCode)) {
            showCompletedState();
            tvInviteCode.setText(inviteCode);
        }

    }

    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_commit) {
            commitInviteCode();
        } else if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.btn_invite_to_register) {
            ARouter.getInstance().build("/me/PromotionActivity").navigation();
        }
    }

    /**
     * Trims the input before sending, so leading and trailing spaces never go into the request.
     */
    public final void commitInviteCode() {
        SetInviteCodeParams param = new SetInviteCodeParams();
        String inputInviteCode = inviteCodeEdit.getText().toString().trim();
        param.setInviteCode(inputInviteCode);
        presenter.setInviteCode(param);
    }

    @Override
    public void handleSetInviteCodeResult(CommonResponse response) {
        ToastUtils2.showInfo(response.msg);
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        userInfo.setInviteCode(inviteCodeEdit.getText().toString().trim());
        UserManager.getInstance().updateUserInfo(userInfo);
        AppStatisticUtils.getInstance().stopSession();
        finish();
    }

    @Override
    public void handleError(boolean showErrorPage, String className, int errorCode, String message) {
        // Only a toast is shown; the form keeps its text and the submit button stays enabled, so
        // the user can correct the code and retry.
        ToastUtils2.showInfo(message);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String enteredCode = inviteCodeEdit.getText().toString().trim();
        btnCommit.setEnabled(enteredCode.length() > 1);
    }

    /**
     * Hides the entry form (tips, edit box, divider line and submit button) and shows the
     * completion text, the code view and the invite button. The caller fills in the code text.
     */
    public final void showCompletedState() {
        tvTips.setVisibility(View.GONE);
        btnCommit.setVisibility(View.GONE);
        tvCompleteTips.setVisibility(View.VISIBLE);
        tvInviteCode.setVisibility(View.VISIBLE);
        inviteCodeEdit.setVisibility(View.GONE);
        btnInviteToRegister.setVisibility(View.VISIBLE);
        line.setVisibility(View.GONE);
    }
}
