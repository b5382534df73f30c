package cn.obdavio.sdk.zallero.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import anim.CustomDialog2;

import authflow.support.AuthUtils;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.entities.AuthRequestContent;
import cn.obdavio.sdk.zallero.util.dkble.BleNfcDeviceService;

import com.dravator.basic.core.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reading an ID card on the decode screen (opened as the SDK service opens it for a decode
 * request): its reader page's read button searches for the BLE card reader; with no reader in
 * range the search ends with the decoder's connect-failure message in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DecodeScreenTest {

    @Test
    public void withNoReaderInRangeTheScreenShowsTheConnectFailure() {
        Application app = RuntimeEnvironment.getApplication();
        // What the SDK service does when a client binds it, before it opens this screen.
        AuthUtils.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), "location_mode", 3);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        IBinder binder = Robolectric.setupService(BleNfcDeviceService.class).onBind(new Intent(app, BleNfcDeviceService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleNfcDeviceService.class), binder);
        Bundle data = new Bundle();
        data.putParcelable("authRequestContent", new AuthRequestContent());

        DecodeActivity screen = Robolectric.buildActivity(DecodeActivity.class,
                new Intent(app, DecodeActivity.class).putExtra("data", data)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.readIdCardPage.readButton.performClick();

        String connectFailure = app.getString(R.string.wa_cloud_decode_badge_connect_fail);
        assertTrue(Host.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof CustomDialog2
                    && connectFailure.contentEquals(((CustomDialog2) dialog).contentView.getText());
        }));
    }
}
