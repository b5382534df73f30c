/*
 * ARouter provider contract for text-to-speech. speak takes the text, a clearQueue flag and six
 * callbacks for start, ranges, completion, stop, progress and errors, while the other methods read
 * the state and config, set the rate, pause, resume, stop and release.
 */
package com.dravator.basic.common.service

import com.alibaba.android.arouter.facade.template.IProvider
import tts.TtsConfig

interface TtsService : IProvider {

    fun getState(): Int
    fun stopSpeaking()

    fun pauseSpeaking()

    fun resumeSpeaking()

    fun setSpeechRate(rate: Int)
    fun getTtsConfig():TtsConfig

    fun release()

    fun speak(
        text: String,
        clearQueue: Boolean,
        start: () -> Unit,
        range: (Int, Int, Int, String) -> Unit,
        done: () -> Unit,
        stop: () -> Unit,
        progress: (Int, Int, Int) -> Unit,
        error: (String) -> Unit
    )
}
