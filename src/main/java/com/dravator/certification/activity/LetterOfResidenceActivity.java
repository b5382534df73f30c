/*
 * Screen where the user provides an official letter image: an earlier submission can pre-fill it
 * from the "authenticate_response" parcelable in the intent extras, and a picked image is uploaded
 * to obtain a missive id. At start it also asks the presenter for a download link, which the copy
 * button puts on the clipboard. A picked image arrives through onActivityResult or
 * handleOpenPictureSelector with request code 10001, and both feed uploadFile. The presenter
 * replies through handleUpLoadMissive, handleMissiveUrl or handleError, and errors are told apart
 * by the request logic's class name. Next adds missiveId to the same extras bundle and opens
 * MCertificationActivity.
 */
package com.dravator.certification.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.UriUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.subscribe.GetMissiveUrlLogic;
import com.dravator.basic.dao.logic.subscribe.UploadMissiveLogic;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.params.subscribe.UploadMissiveParams;
import com.dravator.basic.dao.model.response.subscribe.MediaDetailBean;
import com.dravator.basic.dao.presenter.subscribe.MissivePresenter;
import com.dravator.basic.dao.wrapper.subscribe.MissiveUrlWrapper;
import com.dravator.luck.picture.lib.PictureSelector;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.luck.picture.lib.tools.PictureFileUtils;
import com.dravator.modle_media_certification.R;

import dialog.DialogUtils;

import app.channel.RouteNavigator;

import java.io.File;
import java.util.List;

/**
 * @ClassName LetterOfResidenceActivity
 */
@Route(path = "/mc/activity/LetterOfResidenceActivity")
public class LetterOfResidenceActivity extends BaseActivity<MissivePresenter> implements MissiveUrlWrapper.View {

    public ImageButton backImage;
    public TextView titleText;
    public TextView copyLinkText;
    public ImageView officialImage;
    public TextView nextButton;

    /**
     * Holds either the path or URL from the earlier submission or the local file path of the last
     * upload; the delete button resets it to an empty string.
     */
    public String photoPath;
    /**
     * Next only proceeds while this is non-empty; it comes from the earlier submission or from a
     * successful upload.
     */
    public String missiveId;
    /**
     * Null until handleMissiveUrl runs, so copying fails with a toast until the link request
     * succeeds.
     */
    public String downloadLink;

    public MediaDetailBean mediaDetail;
    /**
     * The same bundle is passed on to the next screen, so every incoming extra, including
     * "authenticate_response", travels with "missive_id".
     */
    public Bundle extras;
    public View backButtonView;
    public View copyLinkButtonView;
    public View nextButtonView;
    public View officialButtonView;
    public View positiveDeleteButtonView;
    public ImageView positiveDeleteIcon;
    public View officialView;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_residence;
    }

    @Override
    public void initData2() {
        // Views are bound from floatView before anything else, because every later step
        // dereferences these fields.
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        if (getIntent() != null) {
            extras = getIntent().getExtras();
            // When an earlier submission is present, its file path and id are restored, so Next
            // works without a new upload.
            mediaDetail = extras.getParcelable("authenticate_response");
            if (mediaDetail != null) {
                photoPath = mediaDetail.getIdentityFile1();
                missiveId = mediaDetail.getIdentityFileId1();

                // The copy-link button starts in its red style; handleError turns it grey
                // (color_dd) and handleMissiveUrl turns it red again. The cast assumes the layout
                // gives it a GradientDrawable background.
                GradientDrawable drawable = (GradientDrawable) copyLinkText.getBackground();
                drawable.setStroke(1, ContextCompat.getColor(activity, R.color.color_F54D42));
                drawable.setColor(ContextCompat.getColor(activity, R.color.login_register_bg));
                copyLinkText.setTextColor(ContextCompat.getColor(activity, R.color.color_F54D42));

                // Next is given the theme colour and enabled only when a stored path exists.
                if (!TextUtils.isEmpty(photoPath)) {
                    officialImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(0, activity, officialImage, photoPath, R.drawable.vc_default_image_16_9);
                    GradientDrawable nextBackground = (GradientDrawable) nextButton.getBackground();
                    nextBackground.setColor(AppThemeInstance.getInstance().getThemeColor());
                    nextButton.setEnabled(true);
                }
            }
        } else {
            nextButton.setEnabled(false);
        }
        backImage.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.mc_official_letter));
        // Sent on every initData2; the answer arrives in handleMissiveUrl, or in handleError
        // tagged with GetMissiveUrlLogic's class name.
        presenter.requestMissiveUrl(new CommonParams());
    }

    @Override
    public void setPresenter(MissiveUrlWrapper.Presenter presenter) {
        this.presenter = (MissivePresenter) presenter;
    }

    @Override
    public String getStatusBarColor() {
        return null;
    }

    /**
     * Shows a cancelable progress dialog with an empty dismiss listener, then uploads. The dialog
     * is closed only in handleUpLoadMissive or in the upload branch of handleError. photoPath is
     * set before the upload so the success handler can show the same file.
     */
    public final void uploadFile(String file) {
        DialogUtils.showProgressDialog(activity, getString(R.string.missive_uploading), true,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
        photoPath = file;
        // A content URI is converted to a file system path, because the upload params need a File.
        if (PictureMimeType.isContent(file)) {
            photoPath = PictureFileUtils.getPath(this, Uri.parse(photoPath));
        }
        UploadMissiveParams params = new UploadMissiveParams();
        params.setFile(new File(photoPath));
        presenter.uploadMissive(params);
    }

    @Override
    public void handleError(boolean refresh, String requestTag, int flag, String message) {
        // requestTag carries the class name of the logic that failed. Both branches grey the
        // copy-link button and show the message, but only an upload failure dismisses the progress
        // dialog.
        if (TextUtils.equals(GetMissiveUrlLogic.class.getName(), requestTag)) {
            GradientDrawable drawable = (GradientDrawable) copyLinkText.getBackground();
            drawable.setStroke(1, ContextCompat.getColor(activity, R.color.color_dd));
            drawable.setColor(ContextCompat.getColor(activity, R.color.login_register_bg));
            copyLinkText.setTextColor(ContextCompat.getColor(activity, R.color.color_dd));
            ToastUtils2.showInfo(message);
        } else if (TextUtils.equals(UploadMissiveLogic.class.getName(), requestTag)) {
            DialogUtils.dismissProgressDialog();
            GradientDrawable drawable = (GradientDrawable) copyLinkText.getBackground();
            drawable.setStroke(1, ContextCompat.getColor(activity, R.color.color_dd));
            drawable.setColor(ContextCompat.getColor(activity, R.color.login_register_bg));
            copyLinkText.setTextColor(ContextCompat.getColor(activity, R.color.color_dd));
            ToastUtils2.showInfo(message);
        }
    }

    @Override
    public void handleMissiveUrl(String url) {
        GradientDrawable drawable = (GradientDrawable) copyLinkText.getBackground();
        drawable.setStroke(1, ContextCompat.getColor(activity, R.color.color_F54D42));
        drawable.setColor(ContextCompat.getColor(activity, R.color.login_register_bg));
        copyLinkText.setTextColor(ContextCompat.getColor(activity, R.color.color_F54D42));

        downloadLink = url;
    }

    /**
     * A null URI, or one that cannot be turned into a File, is ignored silently and nothing is
     * uploaded.
     */
    @Override
    public void handleOpenPictureSelector(Uri uri, int requestCode) {
        if (uri == null) {
            return;
        }
        File file = UriUtils.uri2File(uri);
        if (file == null) {
            return;
        }
        // 10001 matches the code given to presenter.openCamera, so only the letter photo request
        // triggers an upload.
        if (requestCode == 10001) {
            uploadFile(file.getPath());
        }
    }

    @Override
    public void handleUpLoadMissive(String missiveId) {
        // On success the returned id replaces missiveId, the image is loaded from photoPath (the
        // uploaded local path) and the delete icon is shown. Next is then enabled.
        DialogUtils.dismissProgressDialog();
        this.missiveId = missiveId;
        ImageLoader.loadImage(0, activity, officialImage, photoPath, R.drawable.vc_default_image_16_9);
        officialImage.setVisibility(View.VISIBLE);
        positiveDeleteIcon.setVisibility(View.VISIBLE);

        GradientDrawable drawable = (GradientDrawable) nextButton.getBackground();
        drawable.setColor(AppThemeInstance.getInstance().getThemeColor());
        nextButton.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick ends here without upload.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10001) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.isEmpty()) {
                return;
            }
            // Only the first selected item is uploaded.
            uploadFile(selectList.get(0).getPath());
        }
    }

    /**
     * Several ids (left_btn, tv_copy_download_link, tv_btn, iv_official, iv_positive_delete) are
     * looked up twice, once into a typed field and once into a plain View field. Every click
     * listener set here calls onClick.
     */
    private void bindViews(View view) {
        backImage = view.findViewById(R.id.left_btn);
        titleText = view.findViewById(R.id.title_tv);
        copyLinkText = view.findViewById(R.id.tv_copy_download_link);
        officialImage = view.findViewById(R.id.iv_official);
        positiveDeleteIcon = view.findViewById(R.id.iv_positive_delete);
        nextButton = view.findViewById(R.id.tv_btn);
        backButtonView = view.findViewById(R.id.left_btn);
        backButtonView.setOnClickListener(this::onBackClick);
        copyLinkButtonView = view.findViewById(R.id.tv_copy_download_link);
        copyLinkButtonView.setOnClickListener(this::onCopyLinkClick);
        nextButtonView = view.findViewById(R.id.tv_btn);
        nextButtonView.setOnClickListener(this::onNextClick);
        officialButtonView = view.findViewById(R.id.tv_official_photo);
        officialButtonView.setOnClickListener(this::onOfficialPhotoClick);
        positiveDeleteButtonView = view.findViewById(R.id.iv_positive_delete);
        positiveDeleteButtonView.setOnClickListener(this::onPositiveDeleteClick);
        officialView = view.findViewById(R.id.iv_official);
        officialView.setOnClickListener(this::onOfficialImageClick);
    }

    private void onBackClick(View view) {
        onClick(view);
    }

    private void onCopyLinkClick(View view) {
        onClick(view);
    }

    private void onNextClick(View view) {
        onClick(view);
    }

    private void onOfficialPhotoClick(View view) {
        onClick(view);
    }

    private void onPositiveDeleteClick(View view) {
        onClick(view);
    }

    private void onOfficialImageClick(View view) {
        onClick(view);
    }

    /**
     * Dispatches by view id, so each listener wrapper above simply forwards its view.
     */
    private void onClick(View view) {
        int vid = view.getId();
        if (R.id.left_btn == vid) {
            finish();
        } else if (R.id.tv_copy_download_link == vid) {
            if (TextUtils.isEmpty(downloadLink)) {
                ToastUtils2.showMessageRes(R.string.mc_link_request_error);
                return;
            }
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", downloadLink));
            ToastUtils2.showMessageRes(R.string.mc_copy_success);
        } else if (R.id.tv_btn == vid) {
            // Without extras or a missive id, Next does nothing and shows no message.
            if (extras == null) {
                return;
            }
            if (TextUtils.isEmpty(missiveId)) {
                return;
            }
            extras.putString("missive_id", missiveId);
            RouteNavigator.navigateWithBundle("/mc/activity/MCertificationActivity", extras);
        } else if (R.id.tv_official_photo == vid) {
            presenter.openCamera(activity, 10001);
        } else if (R.id.iv_positive_delete == vid) {
            // Delete clears the image and both ids, disables Next and swaps in the next_btn
            // drawable to restore the disabled look. Because the drawable is replaced rather than
            // recoloured, a later upload recolours this new background.
            officialImage.setVisibility(View.GONE);
            positiveDeleteIcon.setVisibility(View.GONE);
            missiveId = "";
            photoPath = "";
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.next_btn);
        } else if (R.id.iv_official == vid) {
            // The preview opens whatever photoPath holds, a remote path or a local file, as the
            // single image at index 0.
            if (TextUtils.isEmpty(photoPath)) {
                return;
            }
            ARouter.getInstance()
                    .build("/news/photoDetail")
                    .withString("picString", photoPath)
                    .withInt("photo_index", 0)
                    .navigation();
        }
    }
}
