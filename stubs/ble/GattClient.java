package ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import reader.ConnectCallback;

/**
 * Stand-in (BLE ID-card reader SDK): the GATT link to a reader; {@link #state} is 0
 * disconnected, 1 connecting, 2 connected. With no reader found it stays disconnected.
 */
public class GattClient {

    public volatile int state;
    public Context context;
    public BluetoothAdapter adapter;
    public BluetoothGatt bluetoothGatt;
    public ConnectCallback connectCallback;
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            state = newState == BluetoothGatt.STATE_CONNECTED ? 2 : 0;
            if (connectCallback != null) {
                connectCallback.onConnectionChanged(state == 2);
            }
        }
    };

    public GattClient(Context context, BluetoothAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public void disconnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt = null;
        }
        state = 0;
    }
}
