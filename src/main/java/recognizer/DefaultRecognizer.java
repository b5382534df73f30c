/*
 * Each createSession call opens a new session. The session lazily creates the device's
 * SpeechRecognizer, registers itself as its RecognitionListener and turns each listener event into
 * a call on the RecognizeSimpleCallback. Calls go start, then stop or release: start may repeat on
 * the same recognizer, stop only ends listening, and release destroys it. Every forwarding method
 * checks for a callback first, so events before setCallback are dropped.
 */
package recognizer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeInfo;
import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeSimpleCallback;

import java.util.ArrayList;

import session.RecognizeSession;

/**
 * The recognizer used when the app registers none: Android's own SpeechRecognizer (the speech
 * service of the device), asking for intermediate results. A task that ends in an error is
 * reported with onTaskFailed and the SpeechRecognizer error code.
 */
public class DefaultRecognizer implements Recognizer {

    @Override
    public RecognizeSession<RecognizeInfo> createSession(Context context) {
        return new Session(context);
    }

    private static final class Session implements RecognizeSession<RecognizeInfo>, RecognitionListener {

        private final Context context;
        private SpeechRecognizer speechRecognizer;
        private RecognizeSimpleCallback callback;

        Session(Context context) {
            this.context = context;
        }

        @Override
        public void setCallback(RecognizeSimpleCallback callback) {
            this.callback = callback;
        }

        /**
         * The recognizer is made on the first start and kept for later starts, and
         * SpeechRecognizer must be created and driven from the main thread. Each start sends a
         * fresh free-form request with partial results on.
         */
        @Override
        public void start() {
            if (speechRecognizer == null) {
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
                speechRecognizer.setRecognitionListener(this);
            }
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            speechRecognizer.startListening(intent);
        }

        @Override
        public void stop() {
            if (speechRecognizer != null) {
                speechRecognizer.stopListening();
            }
        }

        /**
         * Destroys the recognizer and forgets it, so a later start builds a new one.
         * onChannelClosed fires only when there was a recognizer, so a second release reports
         * nothing.
         */
        @Override
        public void release() {
            if (speechRecognizer != null) {
                speechRecognizer.destroy();
                speechRecognizer = null;
                if (callback != null) {
                    callback.onChannelClosed();
                }
            }
        }

        /**
         * Takes the first candidate in RESULTS_RECOGNITION; with a null bundle or no candidates,
         * the info comes back with no result set.
         */
        private static RecognizeInfo info(Bundle results) {
            RecognizeInfo info = new RecognizeInfo();
            ArrayList<String> texts = results == null ? null
                    : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts != null && !texts.isEmpty()) {
                info.getPayload().setResult(texts.get(0));
            }
            return info;
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            if (callback != null) {
                callback.onRecognizedStarted(new RecognizeInfo(), 0);
            }
        }

        /**
         * Speech start and end carry nothing to forward; the session hears the outcome through
         * onResults or onError.
         */
        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            if (callback != null) {
                // The cast truncates toward zero: 7.8 dB becomes 7 and -2.5 becomes -2.
                callback.onVoiceVolume((int) rmsdB);
            }
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            if (callback != null && buffer != null) {
                callback.onVoiceData(buffer, buffer.length);
            }
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            if (callback != null) {
                // The code passed on is SpeechRecognizer's own error constant, sent with an empty
                // info.
                callback.onTaskFailed(new RecognizeInfo(), error);
            }
        }

        @Override
        public void onResults(Bundle results) {
            if (callback != null) {
                callback.onRecognizedCompleted(info(results), 0);
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            // Partial results go through the same info helper, so each call carries the current
            // first candidate.
            if (callback != null) {
                callback.onRecognizedResultChanged(info(partialResults), 0);
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
