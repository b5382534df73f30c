package com.dravator.basic.me.shot;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.params.shot.ShotSubmitParams;
import com.dravator.basic.dao.presenter.shot.UploadShotPresenter;
import com.dravator.basic.dao.wrapper.shot.UploadShotWrapper;
import com.dravator.basic.me.R;

import app.state.UserManager;

/**
 * Posts a photo post (title and text) for the signed-in reader; the photo-post list opens it from
 * its camera button once the reader is signed in with a bound phone. A post without a title is
 * refused with the title prompt.
 */
public class CreateShotActivity extends BaseActivity<UploadShotPresenter> implements UploadShotWrapper.View {

    public EditText titleInput;
    public EditText contentInput;
    public TextView submitView;

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, CreateShotActivity.class));
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_create_shot;
    }

    @Override
    public void initData2() {
        ImageButton leftButton = findViewById(R.id.left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.light_house);
        titleInput = findViewById(R.id.et_title);
        contentInput = findViewById(R.id.et_content);
        submitView = findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this::submit);
    }

    private void submit(View view) {
        String title = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils2.showMessageRes(R.string.string_input_title);
            return;
        }
        if (presenter == null) {
            presenter = new UploadShotPresenter(this, this);
        }
        ShotSubmitParams params = new ShotSubmitParams();
        params.setUserId(UserManager.getInstance().getUserId());
        params.setTitle(title);
        params.setContent(contentInput.getText().toString().trim());
        submitView.setEnabled(false);
        presenter.uploadShot(params);
    }

    @Override
    public void setPresenter(UploadShotWrapper.Presenter presenter) {
        this.presenter = (UploadShotPresenter) presenter;
    }

    @Override
    public void handleSuccess(CommonResponse response) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void handleError(boolean reload, String method, int code, String msg) {
        submitView.setEnabled(true);
        ToastUtils2.showInfo(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
