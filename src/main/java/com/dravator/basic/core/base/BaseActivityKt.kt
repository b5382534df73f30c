/*
 * Base activity that registers two launchers while it is being constructed, as the result API
 * requires before the activity starts. Each launcher forwards its outcome to a mutable callback
 * field that callers set just before launching, so only the latest callback receives a result.
 */
package com.dravator.basic.core.base

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

abstract class BaseActivityKt : RxAppCompatActivity() {

    /**
     * Null means results arrive and are dropped.
     */
    var startActivityBack: ((ActivityResult) -> Unit)? = null
    val startActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { activityResult ->
            startActivityBack?.invoke(activityResult)
        }

    var pmsCallBack: ((Map<String, Boolean>) -> Unit)? = null
    /**
     * The map passed on holds one granted flag per requested permission.
     */
    val pmsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(RequestMultiplePermissions()) { grantResult ->
            pmsCallBack?.invoke(grantResult)
        }

}
