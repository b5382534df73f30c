/*
 * Base for screens that read an ID card over Bluetooth and decode it through a cloud service.
 * initServices creates a CloudDecoder and maps each of its callbacks to a dialog, a loading
 * message or the abstract onDecodeResult, then shows the BLE card-reading page. Results and
 * resumes rebind or reattach the decoder's BLE service callbacks. release() extends the base
 * teardown: it stops the card reader, disconnects GATT, unbinds the service and shuts down the
 * decoder's executor.
 */
package cn.obdavio.sdk.zallero.base;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.page.ReadIdCardBlePage;

import java.util.concurrent.TimeUnit;

import app.zallero.capture.CloudDecoder;
import authflow.support.AuthUtils;
import zallero.decode.DecodeResult;
import ble.GattClient;
import reader.CardReader;
import loading.LoadingDialog;
import listener.PageButtonListener;
import listener.PageCallback;
import cardreader.sdk.nfc.core.device.command.exception.ReaderException;

/**
 * 云识读证件
 *
 */
public abstract class BaseCloudDecodeActivity extends BasePageActivity {

    public CloudDecoder cloudDecoder;


    public ReadIdCardBlePage readIdCardPage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful result for request 10013, the BLE service is bound again and scanning
        // restarts 200 ms later, giving the bind time to connect.
        if (requestCode == 10013) {
            if (resultCode == Activity.RESULT_OK) {
                if (cloudDecoder != null) {
                    cloudDecoder.bindBleService();
                }
                // 重新绑定服务后，延迟重新扫描
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cloudDecoder.startBluetoothScan();

                    }
                }, 200);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattached on every resume so the bound service reports scans and card events to this
        // decoder's callbacks.
        if (cloudDecoder != null && cloudDecoder.bleService != null) {
            cloudDecoder.bleService.scanCallback = cloudDecoder.scanCallback;
            cloudDecoder.bleService.cardListener = cloudDecoder.bleCallback;
        }
    }

    public abstract void onDecodeResult(DecodeResult decodeResult, String name, String idCard);


    @Override
    public void initServices() {
        cloudDecoder = new CloudDecoder(this, new CloudDecoder.Callback2() {
            @Override
            public void onActivityGone() {
                // This dialog has no cancel option and cannot be dismissed, so tapping the button
                // reports 10003 with the init-failure text and closes the screen.
                showDialog(getString(R.string.wa_cloud_decode_init_fail), null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuthUtils.sendDecodeResult(10003, getString(R.string.wa_cloud_decode_init_fail), null);
                        BaseCloudDecodeActivity.this.finish();
                    }
                }, null, false, false);
            }

            @Override
            public void onError(String message) {
                // The loading indicator is hidden first so the error dialog is not covered. The
                // dialog has no listeners and only closes it.
                LoadingDialog.dismissLoading();
                showDialog(message, null, null, null, null, false, false);
            }

            @Override
            public void onBluetoothUnavailable() {
                showDialog(getString(R.string.wa_hint_no_ble_yct), null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports 10010 when Bluetooth cannot be used, then finishes.
                        AuthUtils.sendDecodeResult(10010, getString(R.string.wa_hint_no_ble_yct), null);
                        BaseCloudDecodeActivity.this.finish();
                    }
                }, null, false, false);
            }

            @Override
            public void onPermissionDenied() {
                showDialog("请打开定位服务", null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 10012);
                    }
                }, null, true, true);
            }

            @Override
            public void onProgress(String message) {
                showLoading(message);
            }

            @Override
            public void onDecodeSuccess(DecodeResult decodeResult, String name, String idCard) {
                onDecodeResult(decodeResult, name, idCard);
            }
        });
        // The page is created only once; later calls reuse the existing instance.
        if (readIdCardPage == null) {
            readIdCardPage = new ReadIdCardBlePage(this);
            readIdCardPage.setBtnListener(new PageButtonListener(this));
        }
        showPageWithCallback(readIdCardPage, false, new PageCallback(this));
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void release() {
        super.release();

        if (cloudDecoder != null) {
            // Flagging cancellation before teardown lets the decoder know to stop work still in
            // progress.
            cloudDecoder.cancelled = true;
            CardReader cardReader = (CardReader) cloudDecoder.bleNfc;
            if (cardReader != null) {
                try {
                    try {
                        cardReader.stop();
                    } finally {
                        // The finally block releases the session even when stop() throws. A
                        // ReaderException from either call is only logged.
                        cardReader.session.release();
                    }
                } catch (ReaderException e) {
                    e.printStackTrace();
                }
            }
            GattClient bleConnection = cardReader != null ? cardReader.gatt : null;
            if (bleConnection != null) {
                bleConnection.disconnect();
            }
            // bleService is nulled after unbinding, so the second release() call (onPause, then
            // onDestroy) does not unbind again. Unbinding twice would throw, which the catch would
            // swallow.
            if (cloudDecoder.bleService != null && cloudDecoder.activityRef.get() != null) {
                try {
                    cloudDecoder.activityRef.get().unbindService(cloudDecoder.serviceConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cloudDecoder.bleService = null;
            }
            // 关闭线程池，超时则强制关闭
            try {
                cloudDecoder.executor.shutdown();
                // Waits up to 300 ms for running tasks, then interrupts them. An interrupt during
                // the wait also forces shutdown.
                if (!cloudDecoder.executor.awaitTermination(300L, TimeUnit.MILLISECONDS)) {
                    cloudDecoder.executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                cloudDecoder.executor.shutdownNow();
            }
        }
    }
}
