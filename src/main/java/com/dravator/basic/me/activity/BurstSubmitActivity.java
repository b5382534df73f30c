/*
 * Lets a user compose and submit a report with a title, body text, an optional phone number and
 * location, and either up to nine images or a single video. initData2 binds the views and wires
 * every button to handleClick, which dispatches on view id. The media buttons open the picture
 * selector with mediaList as the preselection, and its result arrives in onActivityResult, which
 * replaces mediaList. On submit, title and content are required, attached videos are size-checked,
 * and submitBurst builds UploadBurstInfoParams for the presenter. The presenter's
 * handleSubmitBurstResult or handleError callback closes progressDialog and makes the submit text
 * clickable again.
 */
package com.dravator.basic.me.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.EditTextTouchListener;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.adapter.FullyGridLayoutManager;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.params.burst.UploadBurstInfoParams;
import com.dravator.basic.dao.presenter.burst.BurstSubmitPresenter;
import com.dravator.basic.dao.wrapper.burst.BurstSubmitWrapper;
import com.dravator.basic.me.R;
import com.dravator.luck.picture.lib.PictureSelector;
import com.dravator.luck.picture.lib.config.PictureConfig;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.luck.picture.lib.tools.PictureFileUtils;

import dialog.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.ImageGridAdapter;

import app.player.VideoPlayerManager;

/**
 * Registered under this route so it can be opened by path; initData2 injects it through ARouter.
 */
@Route(path = "/me/BurstSubmitActivity")
public class BurstSubmitActivity extends BaseActivity<BurstSubmitPresenter> implements
        BurstSubmitWrapper.View {
    /**
     * Intent extra key that startAction(Context) writes, with SUB_TYPE_DEFAULT as its value.
     */
    public static final String SUB_TYPE = "SUB_TYPE";

    /**
     * Used as the SUB_TYPE extra value and as the request code in startAction(Activity).
     */
    public static final int SUB_TYPE_DEFAULT = 0;
    private EditText titleEdit;
    private EditText contentEdit;
    private TextView lengthText;
    private RecyclerView mediaRecycler;
    private ImageGridAdapter mediaAdapter;
    private EditText phoneEdit;
    private ImageView clearPhoneButton;
    private EditText locationEdit;
    private TextView submitText;

    private RelativeLayout videoLayout;
    private ImageView videoImage;
    /**
     * Set from the first selected item when a video is picked, played by the play button, and
     * reset to null by the delete button.
     */
    private String videoPath;

    private ImageButton backButton;
    private TextView titleText;
    private ImageView clearTitleButton;

    /**
     * Sent with the area, and only when the location text is non-empty after trimming.
     */
    private String lonLat;

    /**
     * Current selection, passed to the gallery as its preselection. onActivityResult replaces the
     * whole list, so the adapter only sees the new list after setData is called again.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Created on submit and dismissed on a result, an error or onDestroy; every use checks for
     * null first.
     */
    private Dialog progressDialog;

    private View deleteVideoView;
    private View playVideoView;
    private View clearTitleView;
    private View clearPhoneView;
    private View videoButtonView;
    private View imageButtonView;
    private View rightTextView;
    private View leftButtonView;

    // Opens the gallery for videos if a video is already chosen, otherwise for images
    private ImageGridAdapter.AddPicListener onAddClickListener = new ImageGridAdapter.AddPicListener() {
        @Override
        public void onAddPicClick() {
            // Scans every item, so one video anywhere switches the gallery to video mode with a
            // limit of one.
            boolean hasVideo = false;
            for (int i = 0; i < mediaList.size(); i++) {
                if (PictureMimeType.isVideo(mediaList.get(i).getPictureType())) {
                    hasVideo = true;
                }
            }
            if (hasVideo) {
                openGallery(PictureMimeType.ofVideo(), 1, mediaList);
            } else {
                openGallery(PictureMimeType.ofImage(), 9, mediaList);
            }
        }
    };

    private void bindViews(View v) {
        backButton = (ImageButton) v.findViewById(R.id.left_btn);
        titleText = (TextView) v.findViewById(R.id.title_tv);
        titleEdit = (EditText) v.findViewById(R.id.et_title);
        clearTitleButton = (ImageView) v.findViewById(R.id.clear_title);
        contentEdit = (EditText) v.findViewById(R.id.et_content);
        lengthText = (TextView) v.findViewById(R.id.tv_length);
        mediaRecycler = (RecyclerView) v.findViewById(R.id.recyclerView);
        phoneEdit = (EditText) v.findViewById(R.id.et_phone);
        clearPhoneButton = (ImageView) v.findViewById(R.id.clear_phone);
        locationEdit = (EditText) v.findViewById(R.id.et_location);
        submitText = (TextView) v.findViewById(R.id.right_tv);
        videoLayout = (RelativeLayout) v.findViewById(R.id.rl_video_layout);
        videoImage = (ImageView) v.findViewById(R.id.iv_video);

        deleteVideoView = v.findViewById(R.id.iv_del_video);
        playVideoView = v.findViewById(R.id.iv_play_video);
        clearTitleView = v.findViewById(R.id.clear_title);
        clearPhoneView = v.findViewById(R.id.clear_phone);
        videoButtonView = v.findViewById(R.id.btn_video);
        imageButtonView = v.findViewById(R.id.btn_img);
        rightTextView = v.findViewById(R.id.right_tv);
        leftButtonView = v.findViewById(R.id.left_btn);

        // Each method reference forwards to handleClick, which branches on the clicked view's id.
        deleteVideoView.setOnClickListener(this::onDeleteVideoClick);
        playVideoView.setOnClickListener(this::onPlayVideoClick);
        clearTitleView.setOnClickListener(this::onClearTitleClick);
        clearPhoneView.setOnClickListener(this::onClearPhoneClick);
        videoButtonView.setOnClickListener(this::onVideoButtonClick);
        imageButtonView.setOnClickListener(this::onImageButtonClick);
        rightTextView.setOnClickListener(this::onRightTextClick);
        leftButtonView.setOnClickListener(this::onLeftButtonClick);
    }

    private void initRecycler() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        mediaRecycler.setLayoutManager(manager);

        // The adapter starts with the same list object as the field, capped at nine items to match
        // the image limit in openGallery. The grid stays hidden until images are picked.
        mediaAdapter = new ImageGridAdapter(this, null);
        mediaAdapter.setData(mediaList);
        mediaAdapter.setMaxImageCount(9);

        mediaRecycler.setAdapter(mediaAdapter);
        mediaRecycler.setVisibility(View.GONE);
        mediaAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void onDeleteVideoClick(View v) {
        handleClick(v);
    }

    private void onPlayVideoClick(View v) {
        handleClick(v);
    }

    private void onClearTitleClick(View v) {
        handleClick(v);
    }

    private void onClearPhoneClick(View v) {
        handleClick(v);
    }

    private void onVideoButtonClick(View v) {
        handleClick(v);
    }

    private void onImageButtonClick(View v) {
        handleClick(v);
    }

    private void onRightTextClick(View v) {
        handleClick(v);
    }

    private void onLeftButtonClick(View v) {
        handleClick(v);
    }

    private void handleClick(View v) {
        if (v.getId() == R.id.iv_del_video) {
            // Clears the preview, the path and the whole selection, so the next pick starts from
            // an empty list.
            videoLayout.setVisibility(View.GONE);
            videoPath = null;
            mediaList.clear();
        } else if (v.getId() == R.id.iv_play_video) {
            PictureSelector.create(BurstSubmitActivity.this)
                    .externalPictureVideo(videoPath);
        } else if (v.getId() == R.id.clear_title) {
            titleEdit.setText("");
        } else if (v.getId() == R.id.clear_phone) {
            phoneEdit.setText("");
        } else if (v.getId() == R.id.btn_video) {
            // A video can't be added while any item counts as an image, so this refuses before
            // opening the gallery.
            boolean hasImg = false;
            for (int i = 0; i < mediaList.size(); i++) {
                if (PictureMimeType.isPictureType(mediaList.get(i).getPictureType())==1) {
                    hasImg = true;
                }
            }
            if (hasImg) {
                ToastUtils2.showInfo("不能同时选择图片或者视频");
                return;
            }
            openGallery(PictureMimeType.ofVideo(), 1, mediaList);
        } else if (v.getId() == R.id.btn_img) {
            boolean hasVideo = false;
            for (int i = 0; i < mediaList.size(); i++) {
                if (PictureMimeType.isVideo(mediaList.get(i).getPictureType())) {
                    hasVideo = true;
                }
            }
            if (hasVideo) {
                ToastUtils2.showInfo("不能同时选择图片或者视频");
                return;
            }
            // Exactly nine images means the grid is full. Otherwise the gallery opens with the
            // current list preselected and a cap of nine.
            if (mediaList.size() == 9) {
                ToastUtils2.showInfo("图片数量已达到9张");
            } else {
                openGallery(PictureMimeType.ofImage(), 9, mediaList);
            }
        } else if (v.getId() == R.id.right_tv) {
            // Checks title and then content, and stops at the first empty one. With no media the
            // form is submitted straight away; with media, checkVideoSize decides first.
            String title = titleEdit.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                ToastUtils2.showMessageRes(R.string.string_input_title);
                return;
            }
            String content = contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils2.showInfo("详细说明未填写，请补充");
                return;
            }
            // Hides the keyboard before any dialog or toast shows up over the form.
            hideKeyboard();
            if (mediaList.size() == 0) {
                submitBurst();
            } else {
                checkVideoSize();
            }
        } else if (v.getId() == R.id.left_btn) {
            finish();
        }
    }


    /**
     * 打开相册
     */
    private void openGallery(int mimeType, int maxSize, List<LocalMedia> selectList) {

        // Multiple selection with compression on and a minimum of one item. The result comes back
        // to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(mimeType)
                .maxSelectNum(maxSize)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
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
                .selectionMedia(selectList)
                .previewEggs(true)
                .minimumCompressSize(1000)
                .recordVideoSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Caps an EditText at maxLength characters, trimming any insertion or paste that would
     * overflow and showing a toast when it does.
     */
    public class LengthLimitFilter implements InputFilter {
        private int maxLength;

        public LengthLimitFilter(int maxLength) {
            this.maxLength = maxLength;
        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Space left once the replaced range is removed. For example, with maxLength 10000,
            // 9998 characters present, no replaced range and 5 pasted, reMain is 2: it shows the
            // toast and keeps only the first 2 characters.
            int reMain = maxLength - (dest.length() - (dend - dstart));
            if (reMain < (end - start)) {
                ToastUtils2.showInfo("字数超过限制");
            }

            // Already full, so the insertion is dropped by returning an empty string.
            if (reMain <= 0) {
                return "";
            }
            if (reMain >= end - start) {
                // Returning null tells the framework to accept the source text unchanged.
                return null;
            } else {
                return source.subSequence(start, start + reMain);
            }
        }
    }


    /**
     * Plain start that carries the SUB_TYPE extra; the caller gets no result back.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, BurstSubmitActivity.class);
        intent.putExtra(SUB_TYPE, SUB_TYPE_DEFAULT);
        context.startActivity(intent);
    }

    /**
     * Starts for a result with request code SUB_TYPE_DEFAULT and no extra. A successful submission
     * returns RESULT_OK to the caller.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, BurstSubmitActivity.class);
        activity.startActivityForResult(intent, SUB_TYPE_DEFAULT);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_burst_submit;
    }

    @Override
    public void initData2() {
        // Binding has to come first, because every later line in this method and initView uses the
        // bound fields. floatView is the root view from BaseActivity.
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.icon_close_black);
        submitText.setVisibility(View.VISIBLE);
        submitText.setText("提交");
        // Starts in the inactive colour. checkSubmitEnabled changes only the colour, not whether
        // the text can be clicked.
        submitText.setTextColor(getResources().getColor(R.color.color_tit_99_66));
        initView();
        contentEdit.setOnTouchListener(new EditTextTouchListener(contentEdit));
    }

    public void initView() {
        addTextWatchers();
        initRecycler();
    }

    private void addTextWatchers() {
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitEnabled();
            }
        });


        // Limits content to 10000 characters through LengthLimitFilter. The counter below shows
        // the trimmed length, so it can read lower than the filter's count.
        contentEdit.setFilters(new InputFilter[]{new LengthLimitFilter(10000)});
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitEnabled();
                // For example, the content "  ab " shows 2/10000.
                lengthText.setText(String.format("%d/%d", s.toString().trim().length(), 10000));
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Recolours the submit text by whether both trimmed title and content are non-empty.
     * handleClick repeats the same checks when submit is tapped.
     */
    private boolean checkSubmitEnabled() {
        boolean enabled = true;
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            enabled = false;
        }
        if (enabled) {
            submitText.setTextColor(getResources().getColor(R.color.color_text_28_dd));
        } else {
            submitText.setTextColor(getResources().getColor(R.color.color_tit_99_66));
        }
        return enabled;
    }

    /**
     * Opens a preview for the tapped item, chosen by the value pictureToVideo returns. Any other
     * value does nothing.
     */
    private void onItemClick(int position, View v) {
        if (mediaList.size() > 0) {
            LocalMedia media = mediaList.get(position);
            // Case 1 previews the image list starting at position, case 2 plays the video and case
            // 3 plays the audio. Cases 2 and 3 release VideoPlayerManager first.
            int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
            switch (pictureType) {
                case 1:
                    PictureSelector.create(BurstSubmitActivity.this)
                            .externalPicturePreview(position, mediaList);
                    break;
                case 2:
                    VideoPlayerManager.release();
                    PictureSelector.create(BurstSubmitActivity.this)
                            .externalPictureVideo(media.getPath());
                    break;
                case 3:
                    VideoPlayerManager.release();
                    PictureSelector.create(BurstSubmitActivity.this)
                            .externalPictureAudio(media.getPath());
                    break;
            }
        }
    }

    /**
     * Runs when the progress dialog is cancelled and makes the submit text clickable again so the
     * user can retry.
     */
    private void onProgressCancel(DialogInterface dialog) {
        submitText.setClickable(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled pick leaves mediaList as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces the field with the picker's list. The adapter keeps the old list
                    // until setData is called below.
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    if (!mediaList.isEmpty()) {
                        for (LocalMedia media : mediaList
                        ) {
                            if (media.getMimeType() == PictureMimeType.ofImage()) {
                                mediaRecycler.setVisibility(View.VISIBLE);
                                mediaAdapter.setData(mediaList);
                                mediaAdapter.notifyDataSetChanged();
                            } else if (media.getMimeType() == PictureMimeType.ofVideo()) {
                                // A video whose picture type isn't exactly "video/mp4" empties the
                                // selection. The break here leaves the for loop, not the switch.
                                if (!media.getPictureType().equals("video/mp4"))
                                {
                                    ToastUtils2.showInfo("只支持MP4、MOV 格式视频，请重新选择!");
                                    mediaList.clear();
                                    break;
                                }else
                                {
                                    videoLayout.setVisibility(View.VISIBLE);
                                    // The preview thumbnail and videoPath come from the list's
                                    // first item.
                                    videoPath = mediaList.get(0).getPath();
                                    ImageLoader.load(2, this, videoImage, videoPath);

                                }

                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setPresenter(BurstSubmitWrapper.Presenter presenter) {
        this.presenter = (BurstSubmitPresenter) presenter;
    }

    @Override
    public void handleError(boolean requestCode, String taskTag, int rCode, String errorMsg) {
        ToastUtils2.showInfo(errorMsg);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        submitText.setClickable(true);
    }

    @Override
    public void handleSubmitBurstResult(CommonResponse response) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        submitText.setClickable(true);
        // Any status other than 200 only closes the dialog and re-enables submit, so the user
        // stays on the form. Status 200 returns RESULT_OK and closes the screen.
        if (response.status == 200) {
            ToastUtils2.showInfo("报料已成功提交");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed first so the dialog doesn't outlive the activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Stops at the first video file over 500 * 1024 * 1024 = 524,288,000 bytes. Items whose file
     * is missing, isn't a regular file or isn't a video are skipped.
     */
    private void checkVideoSize() {
        for (int i = 0; i < mediaList.size(); i++) {
            File videoFile = new File(mediaList.get(i).getPath());
            if (videoFile.exists() && videoFile.isFile() && PictureMimeType.isVideo(mediaList.get(i).getPictureType())) {
                long size = videoFile.length();
                // The product fits in an int, since 524,288,000 is below 2^31 - 1, and is widened
                // to long for the comparison.
                if (size > 500 * 1024 * 1024) {
                    ToastUtils2.showInfo("视频文件已超过500M,请重新选择");
                    return;
                }
            }
        }


        submitBurst();
    }


    private void submitBurst() {
        UploadBurstInfoParams params = new UploadBurstInfoParams();

        // Uses the compressed path when there is one. Otherwise a content URI is resolved to a
        // file path through PictureFileUtils before it is added.
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : mediaList) {
            if (media.isCompressed()) {
                paths.add(media.getCompressPath());
            } else {
                String path = media.getPath();
                if (PictureMimeType.isContent(path)) {
                    path = PictureFileUtils.getPath(BurstSubmitActivity.this, Uri.parse(path));
                }
                paths.add(path);
            }
        }

        // Files are set only when there is at least one path.
        if (paths.size() > 0) {
            params.setFiles(paths);
        }

        String phone = phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            // The phone number is optional, but an invalid one aborts before the request is made
            // or a dialog is shown.
            if (!NumberFormatUtils.isValidNumber(String.valueOf(2), phone)) {
                ToastUtils2.showMessageRes(R.string.string_input_right_num);
                return;
            }
            params.setPhone(phone);
        }
        params.setTitle(titleEdit.getText().toString().trim());
        params.setContent(contentEdit.getText().toString().trim());

        String location = locationEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(location)) {
            params.setArea(location);
            params.setLonLat(lonLat);
        }

        // Creates the presenter here if none was set, and calls start before the submission.
        if (presenter == null) {
            presenter = new BurstSubmitPresenter(this, this);
        }
        presenter.start();
        presenter.submitBurst(params);
        // Shows the dialog only if one isn't already showing, and makes submit unclickable so a
        // second tap can't send again. Cancelling it calls onProgressCancel.
        if (progressDialog == null || !progressDialog.isShowing()) {
            submitText.setClickable(false);
            progressDialog = DialogUtils.showProgressDialog(this, "正在提交...", true, dialog -> onProgressCancel(dialog));
        }

        // Records title and content for statistics after the request has been handed to the
        // presenter.
        HashMap<String, String> map = new HashMap<>();
        map.put("title", params.getTitle());
        map.put("comment_content", params.getContent());

        AppStatisticUtils.getInstance().trackSubmit(map);
    }

    private void hideKeyboard() {
        // 隐藏键盘
        View view = getCurrentFocus();
        // getCurrentFocus returns null when nothing has focus, and then there is no keyboard to
        // hide.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
