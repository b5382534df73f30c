/*
 * startAction opens the page for a result, passing the entry's name. initData2 wires the back
 * button, the header, the inputs and a three-column picture grid. Picking goes through the picture
 * selector, and its result replaces the picture list. submit checks the title, builds the upload
 * parameters and disables the button until the presenter answers. On success the page returns
 * RESULT_OK and finishes; on error the button is enabled again. onDestroy releases the presenter.
 */
package com.dravator.basic.me.shot;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.params.shot.ShotSubmitParams;
import com.dravator.basic.dao.presenter.shot.UploadShotPresenter;
import com.dravator.basic.dao.wrapper.shot.UploadShotWrapper;
import com.dravator.basic.me.R;
import com.dravator.luck.picture.lib.PictureSelector;
import com.dravator.luck.picture.lib.config.PictureConfig;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImageGridAdapter;

import app.state.UserManager;

/**
 * Posts a photo post (title, text and the pictures picked or taken) for the signed-in reader; the
 * photo-post list opens it from its camera button once the reader is signed in with a bound phone,
 * headed by the entry's name, and reloads when it is posted. A post without a title is refused
 * with the title prompt.
 */
public class CreateShotActivity extends BaseActivity<UploadShotPresenter> implements UploadShotWrapper.View {

    public EditText titleInput;
    public EditText contentInput;
    public TextView submitView;
    public ImageGridAdapter pictureAdapter;
    /**
     * Given to pictureAdapter by setData and refilled in place by onActivityResult, which then
     * notifies the adapter; it is also the picker's preselection.
     */
    public final List<LocalMedia> pictures = new ArrayList<>();

    public static void startAction(Fragment fragment, String serviceName) {
        Intent intent = new Intent(fragment.getContext(), CreateShotActivity.class).putExtra("service_name", serviceName);
        // Uses request code 1. The opener gets RESULT_OK only from handleSuccess; the back button
        // finishes without setting a result.
        fragment.startActivityForResult(intent, 1);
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
        String serviceName = getIntent().getStringExtra("service_name");
        ((TextView) findViewById(R.id.title_tv)).setText(TextUtils.isEmpty(serviceName) ? getString(R.string.light_house) : serviceName);
        titleInput = findViewById(R.id.et_title);
        contentInput = findViewById(R.id.et_content);
        submitView = findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this::submit);
        RecyclerView pictureList = findViewById(R.id.recyclerView);
        pictureList.setLayoutManager(new GridLayoutManager(this, 3));
        // pickPictures is handed to the adapter as its callback for opening the picker.
        pictureAdapter = new ImageGridAdapter(this, this::pickPictures);
        pictureAdapter.setData(pictures);
        pictureList.setAdapter(pictureAdapter);
    }

    private void pickPictures() {
        // Up to 9 images, with the camera allowed. The current pictures are preselected, so the
        // result is the whole new set, not an addition.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .isCamera(true)
                .selectionMedia(pictures)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled pick, leave the pictures unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            // Replaces rather than appends, which matches the preselection passed to the picker.
            pictures.clear();
            pictures.addAll(picked);
            pictureAdapter.notifyDataSetChanged();
        }
    }

    private void submit(View view) {
        String title = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils2.showMessageRes(R.string.string_input_title);
            return;
        }
        // The presenter is created on the first submit if setPresenter has not supplied one.
        if (presenter == null) {
            presenter = new UploadShotPresenter(this, this);
        }
        ShotSubmitParams params = new ShotSubmitParams();
        params.setUserId(UserManager.getInstance().getUserId());
        params.setTitle(title);
        params.setContent(contentInput.getText().toString().trim());
        List<String> files = new ArrayList<>();
        for (LocalMedia picture : pictures) {
            // A compressed picture is sent by its compressed path; any other picture by its
            // original path.
            files.add(picture.isCompressed() ? picture.getCompressPath() : picture.getPath());
        }
        params.setFiles(files);
        // Stays disabled while the upload runs, so a second tap cannot send the post again; only
        // handleError enables it again.
        submitView.setEnabled(false);
        presenter.uploadShot(params);
    }

    @Override
    public void setPresenter(UploadShotWrapper.Presenter presenter) {
        // Any presenter that is not an UploadShotPresenter throws ClassCastException here.
        this.presenter = (UploadShotPresenter) presenter;
    }

    @Override
    public void handleSuccess(CommonResponse response) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void handleError(boolean reload, String method, int code, String msg) {
        // Re-enabled so the reader can retry after reading the message.
        submitView.setEnabled(true);
        ToastUtils2.showInfo(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter may still be null if nothing was submitted; clearing it after destroy
        // keeps it from being used again.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
