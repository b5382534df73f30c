/*
 * Keeps installed micro-app bundles in step with a remote list and turns micro-app URLs into a
 * local, asset or freshly downloaded page path. checkUpdates compares each stored version with the
 * remote one: for apps bundled with an index.html it starts a background download, otherwise it
 * only sets a stored flag that loadMicroAppUrl reads later. Every download goes through
 * getOrStartDownload, which keeps one shared subject per code in pendingDownloads so that
 * concurrent requests share one job. buildDownloadSingle fetches the zip and hands it to
 * unzipAndInstall, which unpacks it, stores the new version and clears the flag. loadMicroAppUrl
 * reports Loading, Empty with progress, and Ready with the path to load, and debugMode turns off
 * every version check.
 */
package com.dravator.basic.core.widget.web.microapp

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.dravator.basic.common.utils.DebugLog
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.response.main.AppMicroData
import download.DownloadResult
import download.ZipDownloader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import microapp.MicroAppPaths
import preference.PreferenceStore

/**
 * 微应用管理器
 *
 * 负责微应用的版本检查、下载、解压和状态通知。
 */
object MicroAppManager {

    /**
     * Debug 模式开关，开启后：
     * 1. 拦截所有的checkUpdate，停止版本检查。
     * 2. 在loadMicroAppUrl，强制使用local文件，不进行更新检查。
     */
    var debugMode: Boolean = false

    /**
     * Maps a normalized code to the subject of its running download. It is only read or changed
     * while synchronized on itself, and the entry is removed in doFinally once the download ends
     * either way.
     */
    private val pendingDownloads = mutableMapOf<String, PublishSubject<String>>()

    /**
     * 检查微应用更新状态并在必要时下载。
     */
    @SuppressLint("CheckResult")
    fun checkUpdates(context: Context, microList: List<AppMicroData>?) {
        if (debugMode) {
            val msg = "MicroAppManager: [Debug模式] 停止执行 checkUpdate"
            DebugLog.warn(msg)
            return
        }

        // A null list does nothing, and apps whose state is 0 are skipped.
        microList?.forEach { app ->
            if (app.state != 0) {
                val microCode = MicroAppPaths.normalizeCode(app.code)
                val remoteVersion = app.version
                // A missing stored version reads as 0, so any remote version above 0 counts as
                // newer.
                val localVersion = PreferenceStore().getInt(MicroAppPaths.versionKey(microCode), 0)
                // True only when the asset folder for this code lists an entry named index.html; a
                // null listing gives false.
                val isInAssets = context.assets.list(MicroAppPaths.assetFolder(microCode))
                    ?.find { it == "index.html" }
                    ?.isNotEmpty() ?: false

                // Without a bundled copy nothing is downloaded here; only the flag is written. For
                // example, local 2 and remote 3 store true and loadMicroAppUrl downloads on the
                // next open, while local 3 and remote 3 store false.
                if (!isInAssets) {
                    PreferenceStore().putBoolean(
                        MicroAppPaths.flagKey(microCode),
                        localVersion < remoteVersion,
                    )
                } else if (localVersion < remoteVersion) {
                    // Background download with no-op callbacks and index.html as the entry name; a
                    // failure is only logged.
                    getOrStartDownload(microCode) {
                        buildDownloadSingle(
                            context,
                            app,
                            "index.html",
                            onStart = {},
                            onProgress = {},
                        )
                    }
                        .subscribe(
                            { },
                            { throwable ->
                                Log.e(
                                    "MicroApp",
                                    "微应用[${microCode}] 下载失败: ${throwable.message}",
                                    throwable
                                )
                            }
                        )
                }
            }
        }
    }

    /**
     * 获取或启动下载任务（用于并发控制）
     */
    private fun getOrStartDownload(
        microCode: String,
        downloadAction: () -> Observable<String>
    ): Observable<String> {
        // Lookup and insert happen under one lock, so two callers for the same code cannot both
        // start a download.
        synchronized(pendingDownloads) {
            val existingSubject = pendingDownloads[microCode]
            if (existingSubject != null) {
                DebugLog.info("微应用[$microCode] 已在下载中，复用同一任务")
                // The existing subject is returned without calling downloadAction, so the new
                // caller's own callbacks are never used. A PublishSubject replays nothing, so it
                // receives only what is emitted after it subscribes.
                return existingSubject
            }

            // The subject is registered before the download starts, so requests that arrive while
            // it runs reuse it.
            val subject = PublishSubject.create<String>()
            pendingDownloads[microCode] = subject
            val downloadSingle = downloadAction()
            // Subscribed here rather than by the caller, and the result is posted via the main
            // thread. A caller on the main thread that subscribes to the returned subject right
            // after this returns is therefore subscribed before the value arrives.
            downloadSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { synchronized(pendingDownloads) { pendingDownloads.remove(microCode) } }
                .subscribe(
                    { subject.onNext(it); subject.onComplete() },
                    { subject.onError(it) }
                )

            return subject
        }
    }

    /**
     * Deletes every entry in the install root whose name matches a folder under the "mapps"
     * assets, then resets that code's stored version to 0. loadMicroAppUrl then treats the app as
     * needing an update.
     */
    fun installBundledApps(context: Context) {
        val appCodes = context.assets.list("mapps")
        val mapps = MicroAppPaths.rootDir(context)
        FileUtils.listFilesInDirWithFilter(mapps) { file ->
            val fileName = file?.path?.substring(mapps.length + 1) ?: ""
            appCodes?.contains(fileName) ?: false
        }.forEach { FileUtils.delete(it) }
        appCodes?.forEach { appCode ->
            PreferenceStore().putInt(MicroAppPaths.versionKey(appCode), 0)
        }
    }

    /**
     * 解压下载的包到安装目录，记录版本并返回入口文件路径。
     */
    private fun unzipAndInstall(
        context: Context,
        downloadedFile: File,
        toDir: String,
        microCode: String,
        reIndex: String,
        targetVersion: Int,
    ): String {
        val dir = File(toDir)
        // The archive is first extracted into an "unzip" staging folder inside the install
        // directory.
        val unzipDir = File("${dir}/unzip")
        val list = ZipUtils.unzipFile(downloadedFile, unzipDir)
        // Takes the first extracted file whose name equals reIndex.
        val indexFile = list.find { it.name == reIndex }
        // Copies the folder holding the entry file, which flattens one wrapping folder. For
        // example, unzip/app/index.html puts the contents of unzip/app directly into toDir; with
        // no match, the whole staging folder is copied.
        if (indexFile != null) {
            FileUtils.copyDir(indexFile.parentFile, dir)
        } else {
            FileUtils.copyDir(unzipDir, dir)
        }
        // The zip and the staging folder are removed once their contents are copied.
        FileUtils.delete(downloadedFile)
        FileUtils.delete(unzipDir)

        // Version and flag are written only after the files are in place, so an exception earlier
        // leaves the old stored version.
        PreferenceStore().putInt(MicroAppPaths.versionKey(microCode), targetVersion)
        PreferenceStore().putBoolean(MicroAppPaths.flagKey(microCode), false)

        return MicroAppPaths.indexPath(context, microCode, reIndex)
    }

    /**
     * 用当前时间替换 URL 中的 t 参数。
     */
    private fun appendTimestamp(urlStr: String?): String {
        // Null or blank input gives an empty string.
        if (urlStr.isNullOrBlank()) {
            return ""
        }

        return try {
            val parsedUri = Uri.parse(urlStr)

            // A URL with no query structure, such as a mailto: link, is returned unchanged.
            if (!parsedUri.isHierarchical) {
                Log.w("UrlUtils", "非层级 URL，跳过时间戳追加: $urlStr")
                return urlStr
            }

            val builder = parsedUri.buildUpon()

            val timestamp = System.currentTimeMillis()

            builder.clearQuery()

            parsedUri.queryParameterNames?.forEach { name ->
                if (name != "t") {
                    parsedUri.getQueryParameters(name)?.forEach { value ->
                        builder.appendQueryParameter(name, value)
                    }
                }
            }

            builder.appendQueryParameter("t", timestamp.toString())

            builder.build().toString()

        } catch (e: UnsupportedOperationException) {
            Log.e("UrlUtils", "解析 URL 参数失败 (UnsupportedOperationException): $urlStr", e)
            urlStr
        } catch (e: Exception) {
            Log.e("UrlUtils", "为 URL 追加时间戳时发生未知异常: $urlStr", e)
            urlStr
        }
    }

    private fun buildDownloadSingle(
        context: Context,
        microInfo: AppMicroData,
        reIndex: String,
        onStart: () -> Unit,
        onProgress: (Double) -> Unit,
    ): Observable<String> {
        // Turns ZipDownloader's callback into an Observable that emits the zip path once on
        // success. Progress goes only to onProgress and never to the emitter.
        return Observable.create<String> { emitter ->
            val microCode = MicroAppPaths.normalizeCode(microInfo.code)
            val toDir = MicroAppPaths.installDir(context, microCode)
            // The zip is saved as "<code>.zip" inside the app's install directory.
            val file = "${microCode}.zip"
            val urlStr = appendTimestamp(microInfo.path)
            ZipDownloader.download(urlStr, toDir, file) { result ->
                when (result) {
                    is DownloadResult.Progress -> onProgress.invoke(result.progress)
                    is DownloadResult.Success -> {
                        emitter.onNext(result.file.absolutePath)
                        emitter.onComplete()
                    }
                    is DownloadResult.Failure -> emitter.onError(result.error)
                }
            }
        }.doOnSubscribe { onStart() }
            .subscribeOn(Schedulers.io())
            .flatMap { downloadedFilePath ->
                Observable.fromCallable {
                    // Unzips and installs, so subscribers receive the entry path rather than the
                    // zip path; an exception here arrives as onError.
                    val downloadedFile = File(downloadedFilePath)
                    val toDir = MicroAppPaths.installDir(context, MicroAppPaths.normalizeCode(microInfo.code))
                    unzipAndInstall(
                        context,
                        downloadedFile,
                        toDir,
                        MicroAppPaths.normalizeCode(microInfo.code),
                        reIndex,
                        microInfo.version,
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Resolves the page to load and reports each state through onStateListener.
     */
    @SuppressLint("CheckResult")
    fun loadMicroAppUrl(context: Context, url: String, onStateListener: (MicroAppStatus) -> Unit) {
        // Empty or non-micro-app URLs are reported Ready unchanged, as are URLs whose code cannot
        // be resolved.
        if (TextUtils.isEmpty(url) || !MicroAppPaths.isMicroAppUrl(url)) {
            onStateListener.invoke(MicroAppStatus.Ready(url))
            return
        }

        val slug = MicroAppPaths.parseSlug(url)
        val microCode = MicroAppPaths.resolveCode(slug)
        if (TextUtils.isEmpty(microCode)) {
            onStateListener.invoke(MicroAppStatus.Ready(url))
            return
        }

        val reIndex = MicroAppPaths.suffixOf(slug)
        val suffix = MicroAppPaths.querySuffix(url, slug)

        val version = PreferenceStore().getInt(MicroAppPaths.versionKey(microCode), 0)
        // A download is needed when checkUpdates set the flag or nothing is installed, meaning the
        // stored version is 0.
        var checkUpdate: Boolean =
            PreferenceStore().getBoolean(MicroAppPaths.flagKey(microCode), false) || version == 0

        // 兴趣选择页，不进行更新检查
        if (url.contains("pages/about/interest-selection")) {
            checkUpdate = false
        }

        // Debug模式，不允许版本更新，直接使用本地文件
        if (debugMode) {
            val msg = "MicroAppManager: [Debug模式] 已禁止更新逻辑执行"
            DebugLog.warn(msg)
            checkUpdate = false
        }

        if (!checkUpdate) {
            val localFilePath = MicroAppPaths.localFile(context, microCode, reIndex)
            // The local entry file is missing, so the version is reset to 0 before falling back to
            // assets. If the entry is not bundled, and neither debug mode nor the interest page
            // applies, the recursive call sees version 0 and takes the download path.
            if (!File(localFilePath).exists()) {
                PreferenceStore().putInt(MicroAppPaths.versionKey(microCode), 0)
                val isInAssets = context.assets.list(MicroAppPaths.assetFolder(microCode))
                    ?.find { it == reIndex }
                    ?.isNotEmpty() ?: false
                if (isInAssets) {
                    val assetPath = MicroAppPaths.assetPath(microCode, reIndex)
                    onStateListener.invoke(MicroAppStatus.Ready("$assetPath$suffix"))
                } else if (debugMode || url.contains("pages/about/interest-selection")) {
                    val assetPath = MicroAppPaths.assetPath(microCode, reIndex)
                    onStateListener.invoke(MicroAppStatus.Ready("$assetPath$suffix"))
                } else {
                    loadMicroAppUrl(context, url, onStateListener)
                }
                return
            }

            // The Ready path is built with indexPath, even though the existence check above used
            // localFile.
            val filePath = MicroAppPaths.indexPath(context, microCode, reIndex)
            onStateListener.invoke(MicroAppStatus.Ready("$filePath$suffix"))
            return
        }

        val thisMicroInfo = AppThemeInstance.getInstance().microAppList
            ?.find { MicroAppPaths.normalizeCode(it.code) == microCode }

        // The app is not in the current remote list, so the bundled asset path is used without a
        // download.
        if (thisMicroInfo == null) {
            val assetPath = MicroAppPaths.assetPath(microCode, reIndex)
            onStateListener.invoke(MicroAppStatus.Ready("$assetPath$suffix"))
            return
        }

        // onStart and onProgress take effect only when this call starts the download; a call that
        // joins a running one gets only the final Ready.
        getOrStartDownload(microCode) {
            buildDownloadSingle(
                context,
                thisMicroInfo,
                reIndex,
                onStart = {
                    AndroidSchedulers.mainThread().scheduleDirect {
                        onStateListener.invoke(MicroAppStatus.Loading)
                    }
                },
                onProgress = { progress ->
                    AndroidSchedulers.mainThread().scheduleDirect {
                        onStateListener.invoke(MicroAppStatus.Empty(progress))
                    }
                },
            )
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { filePath -> onStateListener.invoke(MicroAppStatus.Ready("$filePath$suffix")) },
                { throwable ->
                    DebugLog.error("下载失败 for $microCode: ${throwable.message}")
                    // On download or install failure the bundled asset path is used, keeping the
                    // URL's query suffix.
                    val assetPath = MicroAppPaths.assetPath(microCode, reIndex)
                    onStateListener.invoke(MicroAppStatus.Ready("$assetPath$suffix"))
                }
            )
    }
}
