/*
 * Runs the feedback screen, where the user picks a category tab, types a message, attaches up to
 * three images and sends them through the presenter. initData2 binds the views from floatView,
 * then wires the text counter and the image grid. selectedMedia is shared by the grid, the picker
 * and submitFeedback. The picker's result arrives in onActivityResult and refreshes the grid. On
 * submit, a progress dialog is stored in loadingDialog. Each presenter callback dismisses that
 * dialog; the success callback also closes the screen with RESULT_OK.
 */
package com.dravator.basic.me.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.adapter.FullyGridLayoutManager;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.user.FeedBackParams;
import com.dravator.basic.dao.presenter.user.FeedBackPresent;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.user.FeedBackWrapper;
import com.dravator.basic.me.R;
import com.dravator.luck.picture.lib.PictureSelector;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.luck.picture.lib.tools.PictureFileUtils;

import dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImageGridAdapter;

@Route(path = "/me/FeedBackActivity")
public class FeedBackActivity extends BaseActivity<FeedBackPresent> implements FeedBackWrapper.View {
    public EditText contentEt;
    public TextView confirmTv;
    public ImageGridAdapter imageAdapter;
    public RecyclerView recyclerView;
    public TextView tvComplaint;

    public TextView tvFeedback;
    public TextView tvFormalism;
    /**
     * Category sent with the request: the feedback and formalism tabs both set 1, and the
     * complaint tab sets 2.
     */
    public int feedbackType = 1;
    /**
     * Kept so that a repeat submit does not open a second progress dialog and so that the
     * presenter callbacks can dismiss it.
     */
    public Dialog loadingDialog;
    /**
     * Reassigned by onActivityResult to the picker's result, so other code must read this field
     * rather than keep an older list.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public TextView lengthTv;
    public int themeColor;
    /**
     * Handed to the image adapter in initImageGrid, so the adapter's add-picture action opens the
     * picker.
     */
    public ImageGridAdapter.AddPicListener addPicListener = this::openImagePicker;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_feedback;
    }

    private void bindViews(View view) {
        confirmTv = view.findViewById(R.id.tv_confirm);
        contentEt = view.findViewById(R.id.et_feedback);
        lengthTv = view.findViewById(R.id.tv_feedback_length);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvFeedback = view.findViewById(R.id.tv_feedback);
        tvComplaint = view.findViewById(R.id.tv_complaint);
        tvFormalism = view.findViewById(R.id.tv_formalism);
        View backBtn = view.findViewById(R.id.ib_back);

        // Every listener goes through one onClick, which branches on the view id.
        confirmTv.setOnClickListener(v -> onClick(v));
        backBtn.setOnClickListener(v -> onClick(v));
        tvFeedback.setOnClickListener(v -> onClick(v));
        tvComplaint.setOnClickListener(v -> onClick(v));
        tvFormalism.setOnClickListener(v -> onClick(v));
    }

    @Override
    public void initData2() {
        // Has to run first, because every later step in this method uses the fields that bindViews
        // fills.
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        if (SiteConfig.isFormalismEnabled()) {
            tvFormalism.setVisibility(View.VISIBLE);
        }
        // Cached here because selectTab and the text watcher reuse it when they restyle text.
        themeColor = AppThemeInstance.getInstance().getThemeColor();
        tvFeedback.setTextColor(themeColor);
        // The confirm label starts grey and takes the theme colour only once text exists.
        confirmTv.setTextColor(ContextCompat.getColor(activity, R.color.color_99));
        // A presenter is built here only when none was set earlier, for example through
        // setPresenter. The activity is passed twice, as context and as view.
        if(presenter == null){
            presenter = new FeedBackPresent(this,this);
        }

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the colour changes here; the click handler still does its own emptiness
                // check before submitting.
                if (s.length() > 0) {
                    confirmTv.setTextColor(themeColor);
                } else {
                    confirmTv.setTextColor(ContextCompat.getColor(FeedBackActivity.this, R.color.color_99));
                }

                // Shows the current length against 300; for example, 12 typed characters read
                // "12/300".
                lengthTv.setText(String.format("%d/%d", s.length(), 300));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 初始化选图相关信息
        initImageGrid();
    }



    private void onClick(View v) {
        final int id = v.getId();

        // The emptiness check comes before the throttle, so each tap on an empty form shows the
        // hint.
        if (R.id.tv_confirm == id) {
            String content = contentEt.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils2.showInfo(getResources().getString(R.string.feedback));
                return;
            }

            // Returns early when FastClickUtils reports a repeated click on this id, which keeps
            // one tap from sending two requests.
            if (FastClickUtils.isFastClickById(id)) {
                return;
            }
            hideKeyboard();
            submitFeedback();
        } else if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.tv_feedback) {
            feedbackType = 1;
            selectTab(tvFeedback);
            deselectTab(tvComplaint);
            deselectTab(tvFormalism);
            // After deselectTab has already set black, the complaint label is set to black a
            // second time.
            tvComplaint.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else if (id == R.id.tv_complaint) {
            feedbackType = 2;
            selectTab(tvComplaint);
            deselectTab(tvFeedback);
            deselectTab(tvFormalism);
        }else if (id == R.id.tv_formalism) {
            feedbackType = 1;
            selectTab(tvFormalism);
            deselectTab(tvFeedback);
            deselectTab(tvComplaint);
        }
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void setPresenter(FeedBackWrapper.Presenter presenter) {
        this.presenter = (FeedBackPresent) presenter;
    }

    @Override
    public void handleError(boolean isNetWorkError, String resultCode, int errorCode, String msg) {
        // The error details are ignored and a generic failure toast is shown. Dismissing the
        // dialog lets the user edit the form and try again.
        ToastUtils2.showInfo(getResources().getString(R.string.opinion_failure));
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void handleFeedback(CommonResponse response) {
        ToastUtils2.showInfo(getResources().getString(R.string.opinion_successful));
        if (loadingDialog != null)
            loadingDialog.dismiss();
        // Tells the launching screen that the feedback was accepted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or any other result code leaves the current selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 matches the request code passed to forResult in openPictureSelector.
                case 188: // 选择图片、文件、拍照结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // An empty result returns early, so the grid keeps whatever it showed before.
                    if (selectedMedia.isEmpty()) {
                        return;
                    }
                    // The adapter is given the whole list once for each image item found, so a
                    // list with no image items does not reach the adapter.
                    for (LocalMedia media : selectedMedia) {
                        if (media.getMimeType() == PictureMimeType.ofImage()) {
                            imageAdapter.setData(selectedMedia);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    private void initImageGrid() {
        // A vertical grid with three columns, which matches the limit of three images set on the
        // adapter.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        imageAdapter = new ImageGridAdapter(this, addPicListener);
        imageAdapter.setData(selectedMedia);
        imageAdapter.setMaxImageCount(3);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((position, v) -> {
            // Positions outside selectedMedia are ignored, so the get below cannot go past the end
            // of the list.
            if (selectedMedia.isEmpty() || position >= selectedMedia.size()) return;
            LocalMedia media = selectedMedia.get(position);
            // Turns the item's picture type into 1, 2 or 3, and that value chooses which preview
            // opens.
            int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
            switch (mediaType) {
                case 1:
                    // 预览图片
                    PictureSelector.create(FeedBackActivity.this).externalPicturePreview(position, selectedMedia);
                    break;
                case 2:
                    // 预览视频
                    PictureSelector.create(FeedBackActivity.this).externalPictureVideo(media.getPath());
                    break;
                case 3:
                    // 预览音频
                    PictureSelector.create(FeedBackActivity.this).externalPictureAudio(media.getPath());
                    break;
            }
        });
    }

    public final void openImagePicker() {
        // Passes the current selection so that the picker reopens with those images already
        // ticked. At most three images can be chosen.
        openPictureSelector(PictureMimeType.ofImage(), 3, selectedMedia);
    }

    private void openPictureSelector(final int type, final int maxSelectNum, List<LocalMedia> pickedMedia) {
        // The result returns to onActivityResult under request code 188. Since compress is on,
        // items may carry a compressed path, which submitFeedback prefers.
        PictureSelector.create(this)
                .openGallery(type)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .selectionMedia(pickedMedia)
                .previewEggs(true)
                .minimumCompressSize(1000)
                .recordVideoSecond(60)
                .forResult(188);

    }

    /**
     * Undoes selectTab: the background is removed and the text goes back to the regular face in
     * black.
     */
    public final void deselectTab(TextView tv) {
        tv.setBackground(null);
        tv.setTypeface(Typeface.DEFAULT);
        tv.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    /**
     * Relies on themeColor, so it must only be called after initData2 has set that field.
     */
    public final void selectTab(TextView tv) {
        tv.setTextColor(themeColor);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setBackground(ContextCompat.getDrawable(this, R.drawable.radius4_white_bg));

    }

    /**
     * Builds the request from feedbackType, the attached images and the text, then shows the
     * progress dialog after handing the request to the presenter.
     */
    public final void submitFeedback() {
        FeedBackParams params = new FeedBackParams();
        params.setType(feedbackType);
        List<String> filePaths = new ArrayList<>();
        for (LocalMedia media : selectedMedia) {
            // A compressed copy is used when one exists; otherwise the original path is used.
            if (media.isCompressed()) {
                filePaths.add(media.getCompressPath());
                continue;
            }
            String path = media.getPath();
            // Content URIs are turned into file paths through PictureFileUtils before they are
            // added.
            if (PictureMimeType.isContent(path)) {
                path = PictureFileUtils.getPath(this, Uri.parse(path));
            }
            filePaths.add(path);
        }
        // With no attachments, setFiles is not called at all, so the files field is left unset
        // rather than set to an empty list.
        if (!filePaths.isEmpty())
            params.setFiles(filePaths);

        params.setContent(contentEt.getText().toString());
        presenter.submitFeedback(params);
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            // The dialog is cancelable, and cancelling it runs onDialogCancel.
            loadingDialog = DialogUtils.showProgressDialog(this, "正在提交...", true, dialog -> onDialogCancel(dialog));
        }
    }

    /**
     * Does nothing, so cancelling the progress dialog only hides it; the request already passed to
     * the presenter is not withdrawn here.
     */
    public static void onDialogCancel(DialogInterface dialog) {
    }

}
