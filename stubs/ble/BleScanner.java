package ble;

/**
 * Stand-in (BLE ID-card reader SDK): scans for card readers. No Bluetooth radio is driven here,
 * so a scan finds no reader; it runs until stopped (or for the given time) and then tells its
 * callback it finished.
 */
public class BleScanner {

    public volatile boolean scanning;
    public ScanCallback callback;

    public void scan(boolean start, long millis) {
        scanning = start;
        if (!start) {
            stopScan();
        }
    }

    public void stopScan() {
        boolean wasScanning = scanning;
        scanning = false;
        if (wasScanning && callback != null) {
            callback.onScanFinished();
        }
    }
}
