/*
 * A base fragment that splits resume into a first-time hook and later hooks, and forwards three
 * activity results to optional lambdas that subclasses set. isResumeLoaded decides which resume
 * hook runs. It is cleared when the view is destroyed, so a recreated view gets the first-time
 * hook again. The launchers are registered while the fragment's fields are initialized. The
 * coroutine scope from MainScope lives until onDestroy.
 */
package com.dravator.basic.core.base

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.trello.rxlifecycle3.components.support.RxFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 公共 Fragment 支持懒加载
 */
abstract class ActivityResultBaseFragment : RxFragment(), CoroutineScope by MainScope() {

    var isResumeLoaded = false
    /**
     * Set the matching callback before launching, since each launcher invokes its lambda only when
     * it is non-null and otherwise drops the result.
     */
    var pmsCallBack: ((Map<String, Boolean>) -> Unit)? = null
    var takePictureBack: ((ActivityResult) -> Unit)? = null
    var startActivityBack: ((ActivityResult) -> Unit)? = null

    val pmsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            pmsCallBack?.invoke(it)
        }

    /**
     * This launcher and startActivityLauncher use the same contract, but they are kept separate so
     * each result reaches only its own lambda.
     */
    val takePictureLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                takePictureBack?.invoke(it)
            }

    val startActivityLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                startActivityBack?.invoke(it)
            }

    override fun onDestroyView() {
        super.onDestroyView()
        isResumeLoaded = false
    }

    override fun onResume() {
        super.onResume()
        // Example: the first resume after the view is created runs onLazyLoadResume and sets the
        // flag. A resume after returning from another screen then runs onResumeLoaded.
        if (!isResumeLoaded) {
            onLazyLoadResume()
            isResumeLoaded = true
        } else {
            onResumeLoaded()
        }
    }

    override fun onPause() {
        super.onPause()
        onPauseLoaded()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops any coroutine still running in this fragment's MainScope once the
        // fragment is destroyed.
        cancel()
    }

    /**
     * 首次进入页面回调
     */
    protected open fun onLazyLoadResume() {}

    /**
     * 非首次进入页面回调
     */
    open fun onResumeLoaded() {}

    /**
     * 页面暂停回调
     */
    open fun onPauseLoaded() {}

}
