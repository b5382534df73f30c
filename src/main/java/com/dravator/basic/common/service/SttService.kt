package com.dravator.basic.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @describe 语音识别
 */
interface SttService : IProvider {


    fun startRecognition()

    fun stopRecognition()

    /**
     * Recognised text arrives through the callback; start and stop take no arguments.
     */
    fun recognizeSpeech(context: Context,callback: (String) -> Unit)

    /** Ends the recognition session; the detail screens call it when they close. */
    fun release()
}
