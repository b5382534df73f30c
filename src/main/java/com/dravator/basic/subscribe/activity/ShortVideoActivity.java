/*
 * upload checks the title and builds CreatePaipaiParams from both inputs and the clip's path and
 * duration. It then shows a loading dialog and calls the presenter. The presenter answers through
 * handleCreatALPaipai or handleError, and each of them closes the dialog. filePath and duration
 * are read once in initData2 and reused on every attempt, so a failed upload can be sent again
 * from the same page.
 */
package com.dravator.basic.subscribe.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.base.CommonResponse2;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.events.PaiRefreshEvent;
import com.dravator.basic.dao.model.params.alrecord.CreatePaipaiParams;
import com.dravator.basic.dao.model.response.alrecord.CreatPaipaiResponse;
import com.dravator.basic.dao.model.response.alrecord.InputFileResponse;
import com.dravator.basic.dao.model.response.alrecord.MediaUploadResponse;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.OSSConfigBean;
import com.dravator.basic.dao.presenter.alrecord.PublishPaipaiPresenter;
import com.dravator.basic.dao.wrapper.alrecord.PublishPaipaiWrapper;
import com.dravator.basic.subscribe.R;

import dialog.DialogUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * A short clip ("pai") picked or shot on the pai page, given its title and description before it
 * is published: "next" uploads it (the server keeps it unpublished), has the pai lists reload and
 * opens the publish page on it. The clip comes in the "bundle" extra: FILE_PATH, FILE_DURATION
 * (milliseconds), FILE_TYPE and FILE_SOURCE. A clip without a title is refused.
 */
@Route(path = "/subscribe/shortVideoActivity")
public class ShortVideoActivity extends BaseActivity<PublishPaipaiPresenter> implements PublishPaipaiWrapper.View {
    public EditText titleInput;
    public EditText descriptionInput;
    public TextView nextView;
    public String filePath;
    public long duration;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_short_video;
    }

    @Override
    public void initData2() {
        // The page needs the "bundle" extra; FILE_DURATION reads as 0 when it is absent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        filePath = bundle.getString("FILE_PATH");
        duration = bundle.getLong("FILE_DURATION");
        findViewById(R.id.left_btn).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.string_uploading);
        titleInput = findViewById(R.id.et_title);
        descriptionInput = findViewById(R.id.et_content);
        nextView = findViewById(R.id.tv_save);
        nextView.setOnClickListener(this::upload);
    }

    private void upload(View view) {
        // The title is trimmed first, so a title of only spaces counts as empty and is refused
        // with a prompt before any request is sent.
        String title = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils2.showMessageRes(R.string.string_input_title);
            return;
        }
        CreatePaipaiParams params = new CreatePaipaiParams();
        params.setTitle(title);
        // The description may be empty; it is sent trimmed.
        params.setDescription(descriptionInput.getText().toString().trim());
        params.setDuration(duration);
        params.setFile(filePath);
        // The loading dialog stays up until one of the two callbacks hides it.
        DialogUtils.showLoading(this, getString(R.string.string_uploading));
        presenter.createPaiPai(params);
    }

    @Override
    public void handleCreatALPaipai(CreatPaipaiResponse response) {
        DialogUtils.hideLoading();
        // The created clip from the response is wrapped in a NewsItemBean as its media bean, which
        // is the form the publish page receives under PaiPublishActivity_tag.
        NewsItemBean clip = new NewsItemBean();
        clip.setMediaBean(response.getData());
        // The refresh event is posted before navigating, so the pai lists reload and include the
        // newly created clip.
        EventBus.getDefault().post(new PaiRefreshEvent());
        ARouter.getInstance().build("/subscribe/PaiPublishActivity")
                .withParcelable("PaiPublishActivity_tag", clip)
                .navigation(this);
        // Closing this page means that going back from the publish page skips this form.
        finish();
    }

    @Override
    public void handleError(boolean logResult, String tag, int errorCode, String errorMsg) {
        // On failure the inputs stay filled, so pressing next again retries with the same clip.
        DialogUtils.hideLoading();
        ToastUtils2.showInfo(errorMsg);
    }

    /**
     * This page uses only the upload and error callbacks, so the other callbacks do nothing.
     */
    @Override
    public void setPresenter(PublishPaipaiWrapper.Presenter presenter) {
    }

    @Override
    public void handleOSSConfigResult(OSSConfigBean response) {
    }

    @Override
    public void handleMediaUploadFile(InputFileResponse response) {
    }

    @Override
    public void handleUploadShot(CommonResponse2 response) {
    }

    @Override
    public void handlePublishPaiPai(CommonResponse response) {
    }

    @Override
    public void handleMediaConfigResult(MediaUploadResponse response) {
    }
}
