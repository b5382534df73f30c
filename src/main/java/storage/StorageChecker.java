package storage;

import android.os.Environment;

/**
 * Free space of the shared (SD) storage.
 */
public class StorageChecker {

    /** The space still free for this app on the shared storage, in MB (what the file system reports). */
    public static long getSDFreeSpace() {
        return Environment.getExternalStorageDirectory().getUsableSpace() / (1024L * 1024L);
    }
}
