package download

import java.io.File

/** What a download reports: its progress (0 to 1), the finished file, or the error that ended it. */
sealed class DownloadResult {
    class Progress(val progress: Double) : DownloadResult()
    class Success(val file: File) : DownloadResult()
    class Failure(val error: Throwable) : DownloadResult()
}
