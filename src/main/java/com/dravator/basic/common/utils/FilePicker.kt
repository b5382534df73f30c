/*
 * Opens the system content picker and hands the selected URIs back to a callback. A headless
 * fragment is added to the caller's fragment manager to receive the result. A private callback
 * class gathers URIs from both the single data field and any clip data, then removes the fragment.
 * A null activity or a cancelled pick both yield an empty list, so callers always get exactly one
 * callback.
 */
package com.dravator.basic.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.launcher.LoginLauncher
import activityresult.LoginResultFragment

object FilePicker {

    fun pickFiles(
        activity: FragmentActivity?,
        allowMultiple: Boolean,
        mimeTypes: Array<String>?,
        callback: (List<Uri>) -> Unit
    ) {
        // Without an activity there is no fragment manager to host the result, so the pick is
        // skipped.
        if (activity == null) {
            callback(emptyList())
            return
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
            if (!mimeTypes.isNullOrEmpty()) {
                if (mimeTypes.size == 1) {
                    type = mimeTypes[0]
                } else {
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                }
            } else {
                type = "*/*"
            }
        }
        val fragmentManager = activity.supportFragmentManager
        // A headless fragment receives the picker result and removes itself afterwards
        val hostFragment = LoginResultFragment()
        intent.putExtra("GHOST_REQUEST_FLAG", true)
        // Raises the shared counter before reading it back, so this launch uses a code one higher
        // than the previous one.
        LoginLauncher.setRequestCode(LoginLauncher.getRequestCode() + 1)
        hostFragment.launchForResult(
            LoginLauncher.getRequestCode(),
            intent,
            null,
            PickResultCallback(fragmentManager, hostFragment, callback)
        )
        // The fragment is added under its class simple name after the launch is registered with
        // it.
        fragmentManager.beginTransaction()
            .add(hostFragment, LoginResultFragment::class.java.simpleName)
            .commit()
    }

    fun pickImage(activity: FragmentActivity?, callback: (Uri?) -> Unit) {
        // Requests a single image and passes the first URI, or null when nothing was picked.
        pickFiles(activity, false, arrayOf("image/*")) { uris ->
            callback(uris.firstOrNull())
        }
    }

    private class PickResultCallback(
        private val fragmentManager: FragmentManager,
        private val fragment: LoginResultFragment,
        private val callback: (List<Uri>) -> Unit
    ) : Function2<Int, Intent?, Unit> {

        override fun invoke(resultCode: Int, data: Intent?) {
            onActivityResult(resultCode, data)
        }

        fun onActivityResult(resultCode: Int, intent: Intent?) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // A set drops a URI reported both as data and in clip data, and keeps first-seen
                // order.
                val uris = LinkedHashSet<Uri>()
                intent.data?.let(uris::add)
                val clipData = intent.clipData
                if (clipData != null) {
                    for (index in 0 until clipData.itemCount) {
                        clipData.getItemAt(index).uri?.let(uris::add)
                    }
                }
                callback(uris.toList())
            } else {
                callback(emptyList())
            }
            // Runs after the callback on both success and failure, so the fragment never stays
            // attached once a result arrives.
            fragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}
