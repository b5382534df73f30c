/*
 * Extension helpers that store a one-shot result handler on the host and then launch through the
 * host's launcher. Each host holds a single handler, so a later launch replaces the handler of any
 * earlier launch still pending.
 */
@file:JvmName("ActivityLaunchHelper")

package com.dravator.basic.core.base

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityOptionsCompat

fun BaseActivityKt.startActivityForResult(
    intent: Intent,
    granted: (ActivityResult) -> Unit
) {
    this.startActivityBack = { result -> granted(result) }
    this.startActivityLauncher.launch(intent)
}

fun ActivityResultBaseFragment.startActivityWithOptions(
    intent: Intent,
    options: ActivityOptionsCompat,
    granted: (ActivityResult) -> Unit
) {
    this.startActivityBack = { result -> granted(result) }
    // The options go to the launcher together with the intent.
    this.startActivityLauncher.launch(intent, options)
}

fun ActivityResultBaseFragment.startActivityForResultExt(
    intent: Intent,
    granted: (ActivityResult) -> Unit
) {
    this.startActivityBack = { result -> granted(result) }
    this.startActivityLauncher.launch(intent)
}
