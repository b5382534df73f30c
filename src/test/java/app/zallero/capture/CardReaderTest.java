package app.zallero.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.util.dkble.BleNfcDeviceService;

import com.dravator.basic.core.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import zallero.decode.DecodeResult;

/**
 * Reading an ID card with the BLE card reader: the decoder binds the reader service, searches and
 * connects; with no reader in range the search ends with the decoder's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReaderTest {

    @Test
    public void searchWithoutAReaderEndsWithTheConnectFailureMessage() {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.setupService(BleNfcDeviceService.class)
                .onBind(new Intent(app, BleNfcDeviceService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleNfcDeviceService.class), binder);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> progress = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        CloudDecoder decoder = new CloudDecoder(activity, new CloudDecoder.Callback2() {
            @Override
            public void onDecodeSuccess(DecodeResult decodeResult, String imageData, String cardData) {
            }

            @Override
            public void onBluetoothUnavailable() {
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onError(String errorMsg) {
                errors.add(errorMsg);
            }

            @Override
            public void onProgress(String msg) {
                progress.add(msg);
            }

            @Override
            public void onActivityGone() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        decoder.startSearch();

        assertTrue(Host.await(() -> !errors.isEmpty()));
        assertEquals(activity.getString(R.string.wa_cloud_decode_searching), progress.get(0));
        assertEquals(activity.getString(R.string.wa_cloud_decode_connecting), progress.get(1));
        assertEquals(activity.getString(R.string.wa_cloud_decode_badge_connect_fail), errors.get(0));
    }
}
