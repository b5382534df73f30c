package ble;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in (BLE ID-card reader SDK): hears the devices a scan finds and its end.
 */
public interface ScanCallback {
    void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onScanFinished();
}
