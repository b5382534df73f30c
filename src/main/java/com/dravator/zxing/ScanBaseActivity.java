/*
 * Serves as an abstract base screen for QR code scanning. onCreate reads a ScanConfig from the
 * intent extras, sets a base layout, inflates the subclass layout into its ViewStub, finds the
 * QRCodeScanView, applies any configured style values, and asks for camera permission. Scanning
 * starts in onResume only while camera permission is granted, stops in onStop, and is released in
 * onDestroy. A non-empty decoded result is returned to the caller under KEY_RESULT before the
 * screen finishes. The album path asks for storage permission only on older platforms or targets,
 * opens a picker, and decodes the chosen image from its file path.
 */
package com.dravator.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dravator.zxing.view.QRCodeScanView;
import com.dravator.zxing.view.QRCodeView;
import com.dravator.zxing.view.ScanView;

import utils.AppSettingsUtils;
import utils.FileUriUtils;

public abstract class ScanBaseActivity extends AppCompatActivity implements QRCodeView.ScanDelegate {

    /**
     * These three codes tell the callbacks apart: camera and storage requests in
     * onRequestPermissionsResult, and the image pick in onActivityResult.
     */
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 0x00000010;
    private static final int PERMISSION_READ_EXTERNAL_STORAGE_REQUEST_CODE = 0x00000011;
    private static final int SELECT_PICTURE_REQUEST_CODE = 0x00000012;

    protected Context context;
    protected QRCodeScanView scanView;
    protected ScanConfig scanConfig;
    /**
     * Created lazily and cleared when dismissed, so the next request builds a fresh dialog with
     * its own title and text.
     */
    private PermissionApplyInformDialog permissionApplyInformDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Order matters here. scanConfig must exist before initWidget calls initScanView, which
        // reads it. initViewStub needs the base layout already set, and initWidget looks up the
        // scan view only after the stub has been inflated.
        initBundle(getIntent().getExtras());
        setContentView(getContentView());
        initViewStub();
        initWidget(savedInstanceState);
        initPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK from the picker is handled, so a cancelled pick leaves the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (SELECT_PICTURE_REQUEST_CODE == requestCode) {
                if (intent != null) {
                    Uri uri = intent.getData();
                    // The picker returns a content Uri, and decodeQRCode takes a path, so the Uri
                    // is converted to a path first.
                    String path = FileUriUtils.getPath(context, uri);
                    if (scanView != null) {
                        scanView.decodeQRCode(path);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If permission is missing at this point, scanning is not started in this call. It begins
        // on a later onResume once permission has been granted.
        if (checkPermissionGranted(Manifest.permission.CAMERA)) {
            if (scanView != null) {
                // Deferred by 50 ms on the main looper instead of being started directly inside
                // onResume.
                new Handler(Looper.getMainLooper()).postDelayed(() -> scanView.startScan(), 50);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (scanView != null) {
            scanView.stopScan();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanView != null) {
            scanView.release();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty decode shows a toast and resumes scanning instead of finishing, so the caller
        // never receives an empty result.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, R.string.qrcode_no_code, Toast.LENGTH_SHORT).show();
            scanView.continueScan();
            return;
        }
        finishActivity(result);
    }

    /**
     * Left empty so subclasses can react to ambient brightness changes if they need to.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    /**
     * Left empty; a camera open failure does nothing here unless a subclass overrides this.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    /**
     * 返回布局文件ID
     */
    public int getContentView() {
        // The base layout must contain zxing_view_stub, which initViewStub fills with
        // getLayoutId().
        return R.layout.zxing_activity_scan_base;
    }

    /**
     * 获取布局文件ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化Bundle
     */
    public void initBundle(Bundle bundle) {
        // Whether the extras are missing or KEY_CONFIG is absent, a default ScanConfig is used, so
        // scanConfig is never null after this method.
        if (bundle == null) {
            scanConfig = new ScanConfig();
        } else {
            scanConfig = bundle.getParcelable("KEY_CONFIG");
            if (scanConfig == null) {
                scanConfig = new ScanConfig();
            }
        }
    }

    /**
     * 初始化ViewStub
     */
    public void initViewStub() {
        // A ViewStub can be inflated only once and is replaced in the view tree, so this runs once
        // per onCreate.
        ViewStub viewStub = (ViewStub) findViewById(R.id.zxing_view_stub);
        viewStub.setLayoutResource(getLayoutId());
        viewStub.inflate();
    }

    public void initWidget(Bundle savedInstanceState) {
        // The inflated layout must provide zxing_scan_view, or the cast result is null and
        // setDelegate fails.
        scanView = (QRCodeScanView) findViewById(R.id.zxing_scan_view);
        scanView.setDelegate(this);
        // Passes the inner ScanView that draws the scan box, not the QRCodeScanView held in the
        // field.
        initScanView(scanView.getScanView());
    }

    /**
     * 初始化ScanView
     */
    public void initScanView(ScanView scanView) {
        // Each option is applied only when set: non-zero, non-empty or true. A zero or false value
        // keeps the view's own default. For example, rectWidth 0 leaves the default width, and
        // onlyDecodeScanBoxArea false is never passed, so the config cannot switch off a default
        // of true.
        if (scanConfig.getRectWidth() != 0) {
            scanView.setRectWidth(scanConfig.getRectWidth());
        }
        if (!TextUtils.isEmpty(scanConfig.getTipText())) {
            scanView.setTipText(scanConfig.getTipText());
        }
        if (scanConfig.getScanLineColor() != 0) {
            scanView.setScanLineColor(scanConfig.getScanLineColor());
        }
        if (scanConfig.getScanLineBitmapRes() != 0) {
            scanView.setScanLineBitmap(BitmapFactory.decodeResource(this.getResources(), scanConfig.getScanLineBitmapRes()));
        }
        if (scanConfig.getBorderColor() != 0) {
            scanView.setBorderColor(scanConfig.getBorderColor());
        }
        if (scanConfig.getMaskColor() != 0) {
            scanView.setMaskColor(scanConfig.getMaskColor());
        }
        if (scanConfig.getCornerColor() != 0) {
            scanView.setCornerColor(scanConfig.getCornerColor());
        }
        if (scanConfig.getCornerLength() != 0) {
            scanView.setCornerLength(scanConfig.getCornerLength());
        }
        if (scanConfig.getCornerSize() != 0) {
            scanView.setCornerSize(scanConfig.getCornerSize());
        }
        if (scanConfig.isOnlyDecodeScanBoxArea()) {
            scanView.setOnlyDecodeScanBoxArea(scanConfig.isOnlyDecodeScanBoxArea());
        }
        if (scanConfig.isShowLocationPoint()) {
            scanView.setShowLocationPoint(scanConfig.isShowLocationPoint());
        }
        if (scanConfig.getAnimTime() != 0) {
            scanView.setAnimTime(scanConfig.getAnimTime());
        }
        if (scanConfig.getBorderSize() != 0) {
            scanView.setBorderSize(scanConfig.getBorderSize());
        }
        if (scanConfig.getScanLineMargin() != 0) {
            scanView.setScanLineMargin(scanConfig.getScanLineMargin());
        }
        // For the float bias, exactly 0.0F counts as unset in the same way.
        if (scanConfig.getVerticalBias() != 0.0F) {
            scanView.setVerticalBias(scanConfig.getVerticalBias());
        }
        if (scanConfig.isTipTextBelowRect()) {
            scanView.setTipTextBelowRect(scanConfig.isTipTextBelowRect());
        }
        if (scanConfig.getTipBackgroundRadius() != 0) {
            scanView.setTipBackgroundRadius(scanConfig.getTipBackgroundRadius());
        }
    }

    /**
     * 关闭页面, 返回扫描结果
     */
    public void finishActivity(String resultStr) {
        // A null or empty result skips setResult, so the caller receives the default cancelled
        // result with no data.
        if (!TextUtils.isEmpty(resultStr)) {
            Intent intent = new Intent();
            // The caller reads the scanned text from this extra key.
            intent.putExtra("KEY_RESULT", resultStr);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * 关闭页面
     */
    public void finishActivity() {
        finishActivity(null);
    }

    /**
     * 检查权限是否被授予
     */
    public boolean checkPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 初始化权限申请
     */
    public void initPermission() {
        // An explanatory dialog is shown beside the system permission prompt and is dismissed in
        // onRequestPermissionsResult.
        if (!checkPermissionGranted(Manifest.permission.CAMERA)) {
            showPermissionApplyInformDialog(getString(R.string.camera_permission_apply_tip),
                    getString(R.string.camera_permission_use_instructions));
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Dismissed for every request code before branching, so an explanatory dialog never
        // outlives its prompt.
        dismissPermissionApplyInformDialog();
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            // An empty grantResults array counts as a denial. For the camera this opens the
            // settings dialog, while for storage the album is simply not opened.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
            }
        } else if (requestCode == PERMISSION_READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            }
        }
    }

    /**
     * 显示权限申请提示对话框
     */
    public void showPermissionApplyInformDialog(String dialogTitle, String dialogContent) {
        if (permissionApplyInformDialog == null) {
            permissionApplyInformDialog = new PermissionApplyInformDialog(this, dialogTitle, dialogContent);
        }
        if (!permissionApplyInformDialog.isShowing()) {
            permissionApplyInformDialog.show();
        }
    }

    /**
     * 关闭权限申请提示对话框
     */
    public void dismissPermissionApplyInformDialog() {
        if (permissionApplyInformDialog != null && permissionApplyInformDialog.isShowing()) {
            permissionApplyInformDialog.dismiss();
            permissionApplyInformDialog = null;
        }
    }

    /**
     * 展示权限提示
     */
    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.requests_for_permissions));
        builder.setMessage(getString(R.string.camera_permission_tip, getString(R.string.app_name)));
        // Positive opens the app's permission settings. Negative closes the screen with no result.
        builder.setPositiveButton(getString(R.string.go_open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppSettingsUtils.openPermissionSettings(context);
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishActivity();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 申请相册权限
     */
    public void requestReadExternalStoragePermission() {
        String readStoragePermission = null;
        // On API 33 and above with a target of 33 and above, no read permission is requested: the
        // value stays null and the album opens directly. For example, on an API 34 device with
        // targetSdk 32, READ_EXTERNAL_STORAGE is still requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                getApplicationContext().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.TIRAMISU) {
            readStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        if (readStoragePermission == null || checkPermissionGranted(readStoragePermission)) {
            openAlbum();
        } else {
            showPermissionApplyInformDialog(getString(R.string.album_permission_apply_tip),
                    getString(R.string.album_permission_use_instructions));
            ActivityCompat.requestPermissions(this, new String[]{readStoragePermission}, PERMISSION_READ_EXTERNAL_STORAGE_REQUEST_CODE);
        }

    }

    /**
     * 打开相册
     */
    public void openAlbum() {
        Intent albumIntent;
        // Uses the same condition as requestReadExternalStoragePermission. The system image picker
        // is used exactly when no storage permission was requested, and ACTION_PICK on the media
        // store is used otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                getApplicationContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            albumIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        } else {
            albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        albumIntent.setType("image/*");
        // The chosen image returns to onActivityResult under SELECT_PICTURE_REQUEST_CODE.
        startActivityForResult(albumIntent, SELECT_PICTURE_REQUEST_CODE);
    }

}
