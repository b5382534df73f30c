package zlc.season.rxdownload4.task

/**
 * Stand-in for RxDownload4's Task: what to download (url) and where to keep it
 * (savePath/saveName).
 */
class Task(
    val url: String,
    val taskName: String = url.substringAfterLast('/'),
    val saveName: String = "",
    val savePath: String = "",
    val extraInfo: String = ""
)
