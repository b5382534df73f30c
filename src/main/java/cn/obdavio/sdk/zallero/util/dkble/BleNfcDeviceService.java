/*
 * Keeps one BLE card reader and one scanner for as long as the service lives, both built once in
 * onCreate. A client binds, reaches the service through LocalBinder.owner, and sets cardListener
 * and scanCallback. The inner callbacks installed in onCreate read those two fields on every
 * event, so a client can set, swap or clear them at any time without touching the reader or
 * scanner. onDestroy closes the GATT link and stops any scan.
 */
package cn.obdavio.sdk.zallero.util.dkble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import ble.BleScanner;
import ble.GattClient;
import ble.ScanCallback;
import reader.BaseCardReader;
import reader.CardListener;
import reader.CardReader;

/**
 * Bound service that holds the BLE ID-card reader and its scanner while a decode screen is bound.
 * The reader's events go to {@link #cardListener}, the scan's to {@link #scanCallback} (both set
 * by the binder's client).
 */
public class BleNfcDeviceService extends Service {

    /**
     * Built in onCreate as a CardReader over a GattClient; onDestroy reaches its gatt field to
     * disconnect.
     */
    public BaseCardReader cardReader;
    public BleScanner scanner;
    /**
     * Read afresh on every reader event. While it is null, events are dropped rather than queued,
     * so a client that sets it late misses earlier connection and data events.
     */
    public CardListener cardListener;
    /**
     * The same rule holds for scan results: a device found or a scan finished while this is null
     * is lost.
     */
    public ScanCallback scanCallback;

    /** The binder a client gets: it hands over this service. */
    public class LocalBinder extends Binder {
        /**
         * A client in the same process casts the IBinder it receives to LocalBinder and reads this
         * to reach the public fields.
         */
        public final BleNfcDeviceService owner = BleNfcDeviceService.this;
    }

    /**
     * One binder serves every bind, so all clients get the same service instance.
     */
    private final LocalBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        // With no Bluetooth service the adapter stays null and is still passed to GattClient. The
        // reader and scanner are created either way.
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        CardReader reader = new CardReader(new GattClient(this, adapter));
        // These are forwarders, not the client's listener itself, so the reader keeps one fixed
        // callback while clients bind, unbind and swap listeners.
        reader.listener = new CardListener() {
            @Override
            public void onConnectionChanged(boolean connected) {
                if (cardListener != null) {
                    cardListener.onConnectionChanged(connected);
                }
            }

            @Override
            public void onDisconnected(boolean disconnected) {
                if (cardListener != null) {
                    cardListener.onDisconnected(disconnected);
                }
            }

            @Override
            public void onDataReceived(boolean success, int type, byte[] data, byte[] extra) {
                if (cardListener != null) {
                    cardListener.onDataReceived(success, type, data, extra);
                }
            }
        };
        cardReader = reader;
        scanner = new BleScanner();
        scanner.callback = new ScanCallback() {
            @Override
            public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
                if (scanCallback != null) {
                    scanCallback.onDeviceFound(device, rssi, scanRecord);
                }
            }

            @Override
            public void onScanFinished() {
                if (scanCallback != null) {
                    scanCallback.onScanFinished();
                }
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // These checks are needed because the fields are public and may have been cleared. The
        // link is closed and the scan stopped before super.onDestroy.
        if (cardReader != null) {
            cardReader.gatt.disconnect();
        }
        if (scanner != null) {
            scanner.stopScan();
        }
        super.onDestroy();
    }
}
