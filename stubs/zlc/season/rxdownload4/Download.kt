package zlc.season.rxdownload4

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import zlc.season.rxdownload4.request.Request
import zlc.season.rxdownload4.request.RequestImpl
import zlc.season.rxdownload4.task.Task
import java.io.File
import java.io.IOException

/*
 * Stand-in for RxDownload4's download entry points: Task.download() fetches task.url into
 * task.file(), emitting a Progress as bytes arrive; the file is written under a ".download" name
 * and renamed when complete.
 */

/** Where task's file is kept. */
fun Task.file(): File = File(savePath, saveName)

/**
 * Fetches the whole body as one stream over a single request, unlike RxDownload4, which can split
 * a file into byte ranges and fetch them over several connections at once.
 */
fun Task.download(
    header: Map<String, String> = emptyMap(),
    request: Request = RequestImpl
): Flowable<Progress> {
    val task = this
    return request.get(url, header).flatMap { response ->
        Flowable.create<Progress>({ emitter ->
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                response.errorBody()?.close()
                throw IOException("HTTP ${response.code()} for ${task.url}")
            }
            val target = task.file()
            target.parentFile?.mkdirs()
            val tmp = File(target.parent, target.name + ".download")
            val total = body.contentLength()
            var written = 0L
            body.use { b ->
                b.byteStream().use { input ->
                    tmp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (!emitter.isCancelled) {
                            val len = input.read(buffer)
                            if (len == -1) break
                            output.write(buffer, 0, len)
                            written += len
                            emitter.onNext(Progress(written, total))
                        }
                    }
                }
            }
            if (emitter.isCancelled) {
                tmp.delete()
                return@create
            }
            if (target.exists()) target.delete()
            if (!tmp.renameTo(target)) throw IOException("Cannot rename $tmp to $target")
            emitter.onComplete()
        }, BackpressureStrategy.LATEST)
    }
}
