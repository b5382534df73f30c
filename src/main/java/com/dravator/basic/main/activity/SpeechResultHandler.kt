package com.dravator.basic.main.activity

import android.text.TextUtils

import com.dravator.basic.common.utils.DensityUtils

import callbacks.Callback3
import results.EmptyResult

/**
 * Speech result callback for the search screen. It always returns null.
 */
class SpeechResultHandler(private val activity: ClassifySearchActivity) : Callback3<String?, EmptyResult?> {
    override fun invoke(recognizedText: String?): EmptyResult? {
        // Empty recognition results are ignored.
        if (!TextUtils.isEmpty(recognizedText) && activity.searchKeyEdit != null) {
            activity.searchKeyEdit.setText(recognizedText)
            activity.searchKeyEdit.setSelection(recognizedText!!.length)
            activity.searchKeyEdit.postDelayed({ showSoftInput() }, 200)
            // Shows live results only. The search is not committed or saved.
            activity.switchSearchMode(true)
        }
        return null
    }

    fun showSoftInput() {
        DensityUtils.showSoftInput(activity, activity.searchKeyEdit)
    }
}
