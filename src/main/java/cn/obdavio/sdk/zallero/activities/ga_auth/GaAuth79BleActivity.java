/*
 * Reads an ID card over Bluetooth with a CloudDecoder, then asks for a code, then captures a
 * portrait after a safety check. A three-step title bar follows the flow: (10,11,11) while reading
 * the card, (11,10,11) on the code page, and (11,11,10) once a code is entered. The decoder
 * callbacks store the decoded ID info in authData before the code page is shown. They also turn
 * other decoder events into loading text, dialogs or a decode result sent before finishing.
 */
package cn.obdavio.sdk.zallero.activities.ga_auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.DialogRunnable;
import cn.obdavio.sdk.zallero.base.LoadingRunnable;
import cn.obdavio.sdk.zallero.base.BasePage;
import cn.obdavio.sdk.zallero.page.InputRzmPage;
import cn.obdavio.sdk.zallero.page.ReadIdCardBlePage;

import callbacks.ReadIdCardBtnListener;

import callbacks.ReadIdCardPageCallback;

import app.zallero.capture.CloudDecoder;

import zallero.decode.DecodeResult;

import authflow.support.AuthUtils;

import consumers.ValueConsumer;

import loading.LoadingDialog;

/**
 * 使用云证通解码服务读取
 */
public class GaAuth79BleActivity extends GaAuthBaseActivity {

    public ReadIdCardBlePage mReadIdCardPage;
    public InputRzmPage mInputRzmPage;

    public CloudDecoder cloudDecoder;

    /**
     * Only this request code with RESULT_OK binds the decoder's BLE service and then starts
     * scanning.
     */
    private static final int REQ_CODE_BLE = 10013;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_BLE && resultCode == Activity.RESULT_OK) {
            if (cloudDecoder != null)
                cloudDecoder.bindBleService();
            // The scan starts 200 ms after the bind call, posted on the handler rather than run
            // right away.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cloudDecoder.startBluetoothScan();
                }
            }, 200);
        }
    }

    @Override
    public void onBackPressed() {
        // Same back handling as the code page in GaAuth22Activity: a visible keyboard is hidden
        // before the exit dialog is offered.
        if (keyboardController != null && keyboardController.keyboardShown) {
            keyboardController.hideKeyboard();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onPageAttached(BasePage page) {
    }

    /**
     * The page is built once and reused. Its next button is hidden and disabled, so the code only
     * comes through the listener.
     */
    public final void setupInputPage() {
        if (mInputRzmPage == null) {
            mInputRzmPage = new InputRzmPage(this);
            mInputRzmPage.setTips(getString(R.string.wa_input_eight_rzm));
        }
        mInputRzmPage.verified = true;
        mInputRzmPage.btnNext.setEnabled(false);
        mInputRzmPage.btnNext.setVisibility(View.GONE);
        mInputRzmPage.setNextListener(new ValueConsumer() {
            @Override
            public void accept(Object value) {
                String authCode = (String) value;
                authData.setAuthCode(authCode);
                // The bar moves to the capture step before the permission check, whether or not
                // the check passes.
                titleBar.setTitleStates(11, 11, 10);
                if (requestPermissions2(new String[] { Manifest.permission.CAMERA })) {
                    startSafetyCheck();
                }
            }
        });
        mInputRzmPage.bindInputHelper(keyboardController);
        titleBar.setTitleStates(11, 10, 11);
        showPage(mInputRzmPage, true);
    }

    @Override
    public void initServices() {
        super.initServices();

        // start cloud decoding logic
        cloudDecoder = new CloudDecoder(this, new CloudDecoder.Callback2() {
            @Override
            public void onDecodeSuccess(DecodeResult decodeResult, String rootPath, String dirName) {
                // 云证通蓝牙读卡成功，转到输入认证码页面
                authData.setIdInfo(AuthUtils.toIdInfoEntity(decodeResult));
                resumeWithInputPage(GaAuth79BleActivity.this);
            }

            @Override
            public void onProgress(String msg) {
                // Progress text is shown as the loading message posted through the handler, as
                // BaseCloudDecodeActivity's showLoading does, not as an alert dialog.
                showErrorMessage(GaAuth79BleActivity.this, msg);
            }

            @Override
            public void onPermissionDenied() {
                // Asks the user to turn on location services and opens the location settings. Its
                // request code, 10012, is not REQ_CODE_BLE, so returning from settings does not
                // start the scan in onActivityResult.
                handler.post(new DialogRunnable(GaAuth79BleActivity.this,
                        "请打开定位服务",
                        null, null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent mIntent = new Intent();
                                mIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(mIntent, 10012);
                            }
                        },
                        null, true, true));
            }

            @Override
            public void onActivityGone() {
                // When the decoder reports that the activity is gone, confirming the dialog sends
                // decode result 10003 with the same message and then finishes.
                showDialog(getString(R.string.wa_cloud_decode_init_fail), null, null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AuthUtils.sendDecodeResult(10003, getString(R.string.wa_cloud_decode_init_fail), null);
                                finish();
                            }
                        }
                , null, false, false);
            }

            @Override
            public void onError(String msg) {
                // The loading dialog is closed before the error dialog is posted, so the two are
                // not shown together.
                dismissLoading(GaAuth79BleActivity.this);
                handler.post(new DialogRunnable(GaAuth79BleActivity.this,
                        msg,
                        null, null, null, null, false, false));
            }

            @Override
            public void onBluetoothUnavailable() {
                showDialog(getString(R.string.wa_hint_no_ble_yct), null, null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no Bluetooth, confirming sends decode result 10010 with the
                                // hint text and then finishes.
                                AuthUtils.sendDecodeResult(10010,
                                        getString(R.string.wa_hint_no_ble_yct), null);
                                finish();
                            }
                        }
                , null, false, false);
            }
        });
        // The reading page and its button listener are built only once, and the page is shown
        // without animation together with a ReadIdCardPageCallback.
        if (mReadIdCardPage == null) {
            mReadIdCardPage = new ReadIdCardBlePage(this);
            mReadIdCardPage.setBtnListener(new ReadIdCardBtnListener(this));
        }
        showPageWithCallback(mReadIdCardPage, false, new ReadIdCardPageCallback(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();

        titleBar.setTitles(
                getString(R.string.wa_label_read_idcard),
                getString(R.string.wa_label_check_rzm),
                getString(R.string.wa_label_capture_portrait)
        );
        // The initial state marks the card-reading step, matching the first of the three titles.
        titleBar.setTitleStates(10, 11, 11);
    }

    // 显示错误消息
    public static void showErrorMessage(GaAuth79BleActivity aActivity, final String msg) {
        // The message is shown as loading text through a LoadingRunnable posted on the handler,
        // not as a dialog.
        aActivity.handler.post(new LoadingRunnable(aActivity, msg));
    }

    // 转到认证码输入页
    public static void resumeWithInputPage(GaAuth79BleActivity aActivity) {
        aActivity.setupInputPage();
    }

    /**
     * The argument is not used; this closes the shared static LoadingDialog.
     */
    public static void dismissLoading(GaAuth79BleActivity aActivity) {
        LoadingDialog.dismiss();
    }
}
