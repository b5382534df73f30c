/*
 * Drives X5 web core setup. initX5 checks a feature flag and the stored init status, then does one
 * of three things: installs a core bundled in assets/tbs, fetches a remote config and downloads
 * the core it names, or goes straight to the SDK's environment init. File copies and downloads run
 * on the io scheduler and return their results on the main thread through callbacks, so each step
 * starts the next one. The init status is kept in SpCache under one key, which is also written by
 * X5InitCallback and X5TbsListener.
 */
package com.dravator.basic.dao.utils

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.utils.AppContextUtils
import com.dravator.basic.common.utils.DebugLog
import com.dravator.basic.common.utils.NetWorkUtil
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.common.utils.X5Utils
import zlc.season.rxdownload4.request.RequestImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.task.Task
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

object X5Initializer {

    fun initX5(context: Context) {
        // If the feature is off or X5Utils reports the core as already initialized, the SDK is
        // reset instead.
        if (AppFeatureConfig.isX5WebViewEnabled(context) && !X5Utils.isInitialized(context)) {
            /**x5内核初始化*/
            if (getX5InitStatus(context) == 0) {
                // Copied cores are placed under filesDir/tbs, and downloads go to its download
                // subfolder.
                val internalCoreDir = context.filesDir.absolutePath + "/tbs"
                val assetCoreName = findAssetCoreName(context)
                // A bundled core takes priority over the remote config.
                if (!assetCoreName.isNullOrEmpty()) {
                    prepareCoreCopy(context, true, assetCoreName, internalCoreDir) { coreFilePath ->
                        installLocalCore(context, coreFilePath)
                    }
                } else {
                    fetchTbsConfig { config ->
                        initWithConfig(internalCoreDir, context, config)
                    }
                }
            } else {
                // With a non-zero stored status, the install paths are skipped and only the
                // environment init runs.
                initX5Environment(context)
                return
            }

        } else {
            QbSdk.reset(context)
        }
    }

    fun findAssetCoreName(context: Context): String? {
        return try {
            val files = context.assets.list("tbs") ?: emptyArray()
            files.firstOrNull { it.endsWith(".tbs") }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null config (from a failed request), a config without needInitSelf, or a failed download
     * all fall back to environment init with the download fallback turned on.
     */
    private fun initWithConfig(internalCoreDir: String, context: Context, config: TbsConfig?) {
        if (config != null && config.needInitSelf) {
            downloadCore(config.x5core, internalCoreDir) { coreFilePath ->
                if (coreFilePath == null) {
                    initX5Environment(context, true)
                } else {
                    onCoreDownloaded(context, internalCoreDir, coreFilePath)
                }
            }
        } else {
            initX5Environment(context, true)
        }
    }

    /**
     * TbsConfigObserver sets needInitSelf before calling back on the main thread, and it passes
     * null on error.
     */
    fun fetchTbsConfig(callback: (TbsConfig?) -> Unit) {
        RetrofitManager.getInstance()
            .create(TbsConfigService::class.java)
            .fetchTbsConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TbsConfigObserver(callback))
    }

    /**
     * The downloaded file is copied into internalCoreDir, and then the downloaded copy is deleted
     * before the install.
     */
    private fun onCoreDownloaded(context: Context, internalCoreDir: String, filePath: String?) {
        prepareCoreCopy(context, false, filePath.orEmpty(), internalCoreDir) { corePath ->
            onCoreCopied(filePath, context, corePath)
        }
    }

    private fun onCoreCopied(filePath: String?, context: Context, corePath: String) {
        FileUtils.delete(filePath)
        installLocalCore(context, corePath)
    }

    fun installLocalCore(context: Context, corePath: String?) {
        // Copy failures arrive here as an empty path, because the copy helpers return an empty
        // string on IOException, so nothing is installed.
        if (corePath.isNullOrEmpty()) return
        // The listener must be registered before the install so that its success event can finish
        // setup and delete this file.
        registerTbsListener(context, corePath)

        // The version is read from the file name only; for example, tbs_core_46011_x.tbs gives
        // 46011.
        val coreVersion = parseCoreVersion(corePath.substringAfterLast("/"))
        QbSdk.installLocalTbsCore(context, coreVersion, corePath)
    }

    fun prepareCoreCopy(
        context: Context,
        isAsset: Boolean,
        coreName: String,
        internalCoreDir: String,
        callback: (String) -> Unit,
    ) {
        // The copy runs on the io scheduler, and the callback gets the copied path on the main
        // thread, or an empty string if the copy failed.
        Observable.just(coreName)
            .subscribeOn(Schedulers.io())
            .map { name ->
                if (isAsset) {
                    copyAssetCore(context, name, internalCoreDir)
                } else {
                    copyFileCore(File(name), internalCoreDir)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { corePath -> callback(corePath) }
    }

    fun parseCoreVersion(corePath: String): Int {
        // Returns 0 when the name does not match the tbs_core_<digits>_ pattern.
        return Regex("tbs_core_(\\d+)_").find(corePath)?.groups?.get(1)?.value?.toInt() ?: 0
    }

    /**
     * Device, Android and subscriber ID access are turned off before init. downloadOnFailure is
     * passed to X5InitCallback, which calls startTbsDownload when the view init does not report
     * X5.
     */
    fun initX5Environment(context: Context, downloadOnFailure: Boolean = false) {
        QbSdk.canGetDeviceId(false) // 设置为不获取DeviceId
        QbSdk.canGetAndroidId(false)
        QbSdk.canGetSubscriberId(false)
        QbSdk.initTbsSettings(
            mapOf(
                "use_speedy_classloader" to true,
                "use_dexloader_service" to true
            )
        )
        DebugLog.info("x5 init start")
        QbSdk.initX5Environment(context, X5InitCallback(context, downloadOnFailure))
    }

    /**
     * X5InitCallback writes status 2 after an X5 view init, and X5TbsListener writes 1 after a
     * successful install; 0 is the default when nothing is stored.
     */
    fun saveX5InitStatus(context: Context, status: Int) {
        SpCache.putInt2(context, "x5InitStatus", status)
    }

    fun getX5InitStatus(context: Context): Int {
        return SpCache.getInt(context, "x5InitStatus", 0)
    }

    /**
     * With a path, a successful install deletes that file; with no path, nothing is deleted.
     */
    fun registerTbsListener(context: Context, path: String? = null) {
        /**内核下载状态监听*/
        QbSdk.setTbsListener(X5TbsListener(context, path))
    }


    fun copyAssetCore(context: Context, assetName: String, internalCoreDir: String): String {
        return try {
            val targetDir = File(internalCoreDir).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            // The target keeps the asset's file name, and any earlier copy is overwritten.
            val targetFile = File(targetDir, assetName)
            context.assets.open("tbs/$assetName").use { inputStream ->
                FileOutputStream(targetFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            targetFile.absolutePath
        } catch (e: IOException) {
            // Failure returns an empty string, which installLocalCore treats as nothing to
            // install.
            e.printStackTrace()
            ""
        }
    }

    /**
     * Works like copyAssetCore, but reads from a file path and keeps the source file's name.
     */
    fun copyFileCore(sourceFile: File, internalCoreDir: String): String {
        return try {
            val targetDir = File(internalCoreDir).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            val targetFile = File(targetDir, sourceFile.name)
            FileInputStream(sourceFile).use { inputStream ->
                FileOutputStream(targetFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            targetFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }


    fun startTbsDownload(context: Context) {
        // 预加载监听
        registerTbsListener(context)

        val status = getX5InitStatus(context)
        val isWifi = NetWorkUtil.getNetType(AppContextUtils.getAppContext()) == NetWorkUtil.NetType.WIFI

        // The SDK download is skipped when status 1 or 2 is stored, when a download is already
        // running, or when the device is not on Wi-Fi.
        if (status != 1 && status != 2 && !TbsDownloader.isDownloading() && isWifi) {
            // The SDK is reset just before its own download starts.
            QbSdk.reset(context)
            TbsDownloader.startDownload(context)

            DebugLog.error("x5 TbsDownloader.startDownload")
        }
    }

    /**
     * The file name is the part of the URL after the last slash. If a file already exists at that
     * path, it is reused without a download, and the callback gets null on error or timeout.
     */
    fun downloadCore(url: String, internalCoreDir: String, callback: (String?) -> Unit) {
        val fileName = url.substringAfterLast("/")
        val target = Task(
            url = url,
            saveName = fileName,
            savePath = "$internalCoreDir/download"
        )
        if (target.file().exists()) {
            callback(target.file().absolutePath)
        } else {
            // The timeout is in seconds and comes from AppFeatureConfig.DEFAULT_LIST_COUNT; onNext
            // only logs progress.
            target.download(request = RequestImpl)
                .timeout(AppFeatureConfig.DEFAULT_LIST_COUNT.toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                    callback(null)
                }, onComplete = {
                    callback(target.file().absolutePath)
                }, onNext = { progress ->
                    // 处理下载进度
                    DebugLog.info("x5 download progress: ${progress.percent()}")
                })
        }
    }


}
