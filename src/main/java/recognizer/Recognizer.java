package recognizer;

import android.content.Context;

import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeInfo;

import session.RecognizeSession;

/**
 * A speech recognizer: makes the voice-input sessions of the voice input screen.
 */
public interface Recognizer {

    RecognizeSession<RecognizeInfo> createSession(Context context);
}
