package storage;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space of the shared (SD) storage.
 */
public class StorageChecker {

    /** The space still free on the shared storage, in MB. */
    public static long getSDFreeSpace() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return statFs.getAvailableBytes() / (1024L * 1024L);
    }
}
