/*
 * Permission helpers for audio, camera and location. The first three ask through a permission
 * library with an interceptor and reduce the outcome to one boolean. Location uses a fragment's
 * own launcher and passes the full per-permission map.
 */
package com.dravator.basic.core.base

import android.Manifest
import android.content.Context
import android.os.Build
import com.hjq.permissions.XXPermissions
import com.dravator.basic.common.utils.PermissionInterceptor

fun requestAudioPermission(context: Context, granted: (Boolean) -> Unit) {
    // From Android 12 the Bluetooth connect permission is added, so true needs both audio and
    // Bluetooth granted.
    val audioPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
    } else {
        arrayOf(Manifest.permission.RECORD_AUDIO)
    }
    XXPermissions.with(context)
        .permission(audioPermissions)
        .interceptor(PermissionInterceptor())
        .request { _, allGranted -> granted(allGranted) }
}

fun requestCameraAudioPermission(context: Context, granted: (Boolean) -> Unit) {
    // Same version split as audio: from Android 12 camera, audio and Bluetooth must all be
    // granted.
    val cameraAudioPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    } else {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }
    XXPermissions.with(context)
        .permission(cameraAudioPermissions)
        .interceptor(PermissionInterceptor())
        .request { _, allGranted -> granted(allGranted) }
}

fun requestCameraPermission(context: Context, granted: (Boolean) -> Unit) {
    XXPermissions.with(context)
        .permission(Manifest.permission.CAMERA)
        .interceptor(PermissionInterceptor())
        .request { _, allGranted -> granted(allGranted) }
}

fun ActivityResultBaseFragment.requestLocationPermission(granted: (Map<String, Boolean>) -> Unit) {
    // Replaces any pending callback, so a second request before the first returns gets both
    // results.
    pmsCallBack = { result -> granted(result) }
    pmsLauncher.launch(
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    )
}
