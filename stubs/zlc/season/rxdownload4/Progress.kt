package zlc.season.rxdownload4

/** Stand-in for RxDownload4's Progress: bytes written so far out of the total (-1 if unknown). */
class Progress(
    val downloadSize: Long = 0L,
    val totalSize: Long = 0L
) {
    /** Percent done, 0.0 when the total is unknown. */
    fun percent(): Double = if (totalSize <= 0L) 0.0 else downloadSize * 100.0 / totalSize
}
