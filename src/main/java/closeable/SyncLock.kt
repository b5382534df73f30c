package closeable

/**
 * The monitor [CloseableRegistry] synchronizes on; it holds nothing.
 */
class SyncLock
