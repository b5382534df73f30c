/*
 * Receives recognized speech for ClassifySearchActivity. When the text is not empty, it puts it in
 * the search box with the cursor at the end and switches the screen to live results.
 */
package com.dravator.basic.main.activity

import android.text.TextUtils

import com.dravator.basic.common.utils.DensityUtils

/**
 * Speech result callback for the search screen.
 */
class SpeechResultHandler(private val activity: ClassifySearchActivity) : Function1<String?, Unit> {
    override fun invoke(recognizedText: String?) {
        // Empty or null results change nothing.
        if (!TextUtils.isEmpty(recognizedText) && activity.searchKeyEdit != null) {
            activity.searchKeyEdit.setText(recognizedText)
            activity.searchKeyEdit.setSelection(recognizedText!!.length)
            activity.searchKeyEdit.postDelayed({ showSoftInput() }, 200)
            activity.switchSearchMode(true)
        }
    }

    fun showSoftInput() {
        DensityUtils.showSoftInput(activity, activity.searchKeyEdit)
    }
}
