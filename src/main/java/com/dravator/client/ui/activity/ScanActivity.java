/*
 * Supplies the scanner screen's two layouts to the scanning base activity and wires the back,
 * flashlight and album buttons. initWidget runs the base setup first, then makes the status bar
 * transparent and sizes a top spacer to the bar's height. flashOn is the only state kept here, and
 * toggleFlash flips it before the icon and the scanView light are updated together on the UI
 * thread.
 */
package com.dravator.client.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravator.client.R;
import app.channel.StatusBarUtils;
import com.dravator.zxing.ScanBaseActivity;

/**
 * @desc Scan 样式
 */
public class ScanActivity extends ScanBaseActivity {

    public ImageView flashImageView;
    public boolean flashOn;
    public View topView;

    @Override
    public int getContentView() {
        return R.layout.client_activity_client_scan;
    }

    @Override
    public int getLayoutId() {
        return R.layout.client_activity_client_scan_style;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        topView = findViewById(R.id.topView);
        flashImageView = findViewById(R.id.openFlashIv);
        findViewById(R.id.backBtn).setOnClickListener(this::onBackClicked);
        findViewById(R.id.openFlashIv).setOnClickListener(this::onFlashClicked);
        findViewById(R.id.openAlbumIv).setOnClickListener(this::onAlbumClicked);

        // 状态栏透明，内容延伸到状态栏下
        Window window = getWindow();
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE draws the content under the status bar. Clearing
        // FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // setStatusBarColor take effect.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // 重新测量
        RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        ps.height = StatusBarUtils.getStatusBarHeight(this);
        topView.setLayoutParams(ps);
    }

    private void onBackClicked(View v) {
        finishActivity();
    }

    private void onFlashClicked(View v) {
        toggleFlash();
    }

    private void onAlbumClicked(View v) {
        requestReadExternalStoragePermission();
    }

    public final void toggleFlash() {
        flashOn = !flashOn;
        runOnUiThread(this::updateFlashIcon);
    }

    private void updateFlashIcon() {
        if (flashOn) {
            flashImageView.setImageResource(R.drawable.client_open_flash_icon);
            scanView.openFlashlight();
        } else {
            flashImageView.setImageResource(R.drawable.client_close_flash_icon);
            scanView.closeFlashlight();
        }
    }

}
