package com.dravator.basic.core.base

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import app.launcher.LoginLauncher

/**
 * Starts a page for a result from any FragmentActivity (through [LoginLauncher]'s headless
 * fragment) and hands the result to the callback as an [ActivityResult].
 */
fun FragmentActivity.launchForResult(intent: Intent, callback: (ActivityResult) -> Unit) {
    LoginLauncher.launchForResult(this, intent, null) { resultCode, data -> callback(ActivityResult(resultCode, data)) }
}
