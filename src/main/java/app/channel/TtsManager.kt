/*
 * Speaks text through one shared Android TextToSpeech engine held in this object. speak stores the
 * current callbacks and locale, starts the engine through initTts when it is not ready, and then
 * reads the text. The progress listener and stopSpeaking call whichever callbacks the latest speak
 * stored. A failed language check shuts the engine down, so the next speak starts it again.
 */
package app.channel

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import java.util.Locale

object TtsManager {
    private var tts: TextToSpeech? = null
    private var isReady = false
    private var startCallback: (() -> Unit)? = null
    private var doneCallback: (() -> Unit)? = null
    private var stopCallback: (() -> Unit)? = null
    private var errorCallback: (() -> Unit)? = null
    /**
     * Read by onTtsInit when the engine first comes up, and applied again on every speak once the
     * engine is ready.
     */
    private var locale: Locale = Locale.CHINA

    private fun onTtsInit(onComplete: (Boolean) -> Unit, status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val langResult = tts?.setLanguage(locale)
            if (langResult == TextToSpeech.LANG_MISSING_DATA ||
                langResult == TextToSpeech.LANG_NOT_SUPPORTED
            ) {
                Log.e("SystemTTSManager", "语言不支持: $locale")
                // The engine is let go, so the next reading starts one again for its own language.
                tts?.shutdown()
                tts = null
                onComplete(false)
            } else {
                // isReady stays false until this point, so any speak call before it goes through
                // initTts.
                isReady = true
                setProgressListener()
                Log.d("SystemTTSManager", "TTS 初始化成功")
                onComplete(true)
            }
        } else {
            Log.e("SystemTTSManager", "TTS 初始化失败: $status")
            onComplete(false)
        }
    }

    // 初始化
    fun initTts(context: Context, onComplete: (Boolean) -> Unit) {
        // While an engine exists, this reports at once whether it is ready, without waiting for a
        // pending init result.
        if (tts != null) {
            onComplete(isReady)
            return
        }
        // speak passes applicationContext here, so the engine this object keeps does not hold a
        // page's context.
        tts = TextToSpeech(context) { status ->
            onTtsInit(onComplete, status)
        }
    }

    private fun setProgressListener() {
        tts?.setOnUtteranceProgressListener(TtsProgressListener())
    }

    private class TtsProgressListener : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            startCallback?.invoke()
        }

        override fun onDone(utteranceId: String?) {
            doneCallback?.invoke()
        }

        override fun onError(utteranceId: String?) {
            errorCallback?.invoke()
        }
    }

    // 播放文本
    fun speak(context: Context, text: String, isEnglish: Boolean = false, onStart: (() -> Unit)? = null, onDone: (() -> Unit)? = null, onStop: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
        // Blank text returns before the callbacks are replaced, so the earlier callbacks stay in
        // place.
        if (text.isBlank()) return

        // The callbacks are shared fields, so each speak call replaces them, and the listener then
        // reports to the newest set.
        this.startCallback = onStart
        this.doneCallback = onDone
        this.stopCallback = onStop
        this.errorCallback = onError

        locale = if (isEnglish) Locale.ENGLISH else Locale.CHINA

        if (!isReady || tts == null) {
            // If an engine exists but has not finished starting, initTts answers false at once,
            // and onError runs without speaking.
            initTts(context.applicationContext) { isOk: Boolean ->
                afterTtsInit(text, isOk)
            }
        } else {
            // The locale is applied again each time, so switching isEnglish between calls takes
            // effect on an engine that is already ready.
            tts?.setLanguage(locale)
            speakText(text)
        }
    }

    private fun afterTtsInit(text: String, isOk: Boolean) {
        if (isOk) {
            speakText(text)
        } else {
            errorCallback?.invoke()
        }
    }

    private fun speakText(text: String) {
        // The id only labels the utterance, and the listener does not look at it. QUEUE_FLUSH
        // drops anything still being read.
        val id = "tts_${System.currentTimeMillis()}"
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, id)
    }

    // 停止播放
    fun stopSpeaking() {
        tts?.stop()
        // onStop runs whether or not anything was playing, even when no engine exists.
        stopCallback?.invoke()
    }
}
