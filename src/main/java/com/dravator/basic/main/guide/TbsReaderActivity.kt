/*
 * Shows an office document that is downloaded from a routed URL. onCreate sets the layout, and
 * initViews injects officeUrl, wires the close button and progress bar, adds a TbsReaderView and
 * starts the download. Progress callbacks update the bar on the main thread. On completion,
 * openFile ensures the temp directory exists and opens the file in the reader if preOpen accepts
 * its extension. onDestroy stops the reader.
 */
package com.dravator.basic.main.guide

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.smtt.sdk.TbsReaderView
import com.vector.update_app.view.NumberProgressBar
import com.dravator.basic.main.R
import com.dravator.basic.common.utils.FileUtils
import files.OfficeFileDownloader
import java.io.File

@Route(path = "/main/TbsReaderurl")
class TbsReaderActivity : Activity(), TbsReaderView.ReaderCallback {

    private lateinit var readerView: TbsReaderView
    private lateinit var rootLayout: FrameLayout
    private lateinit var progressBar: NumberProgressBar
    private lateinit var closeButton: ImageButton

    private val tempDirPath: String = "${Environment.getExternalStorageDirectory()}/TbsReaderTemp"
    private var currentFile: File? = null
    @JvmField
    @Autowired()
    var officeUrl: String? = null


    private fun initViews() {
        // Injection must run before downloadOfficeFile, which reads officeUrl.
        ARouter.getInstance().inject(this)
        closeButton = findViewById<ImageButton>(R.id.right_btn).apply {
            setImageResource(R.drawable.ic_url_close)
            visibility = View.VISIBLE
            setOnClickListener { view: View -> onCloseClicked(view) }
        }
        progressBar = findViewById(R.id.number_progress_bar)

        // The reader view is built here, before the download starts, so openFile normally finds it
        // initialized.
        readerView = createReaderView()

        rootLayout = findViewById(R.id.li_root)
        rootLayout.addView(readerView)

        // 开始下载流程
        downloadOfficeFile()
    }

    private fun createReaderView(): TbsReaderView {
        return TbsReaderView(this, this)
    }

    override fun onCallBackAction(actionType: Int?, args: Any?, result: Any?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tbs_reader)
        initViews()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun downloadOfficeFile() {
        OfficeFileDownloader.getInstance().download(
            officeUrl,
            FileUtils.getDownloadDir(this),
            object : OfficeFileDownloader.DownloadCallback {
                override fun onStart() {}

                override fun onProgress(progress: Int) {
                    // runOnUiThread posts the progress value to the main thread for the view
                    // update.
                    runOnUiThread {  progressBar.setProgress(progress) }
                }

                override fun onComplete(file: File) {
                    // A download that finishes after the user has left does not open the file.
                    if (isFinishing || isDestroyed) return
                    openFile(file)
                }

            }
        )
    }

    private fun openFile(file: File) {
        this.currentFile = file

        val tempDir = File(tempDirPath)
        // A failure to create the directory is only logged; opening still goes ahead with the same
        // temp path.
        if (!tempDir.exists() && !tempDir.mkdir()) {
            Log.d("print", "创建/TbsReaderTemp失败！！！！！")
        }

        val params = Bundle().apply {
            putString("filePath", file.toString())
            putString("tempPath", tempDirPath)
        }

        if (!this::readerView.isInitialized) {
            readerView = createReaderView()
        }

        // If preOpen rejects the file's extension, nothing is opened and the screen stays on the
        // progress bar.
        if (readerView.preOpen(FileUtils.getFileExtension(file.toString()), false)) {
            runOnUiThread { readerView.openFile(params) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // readerView is assigned in onCreate, so it is initialized by the time this runs.
        readerView.onStop()
    }
}
