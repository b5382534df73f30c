package session;

import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeSimpleCallback;

/**
 * One voice-input session of a recognizer: start begins a recognition task, stop ends it (its
 * final result still arrives), release ends the session. Events go to the callback set with
 * setCallback. T is the type of the events' info.
 */
public interface RecognizeSession<T> {

    void setCallback(RecognizeSimpleCallback callback);

    void start();

    void stop();

    void release();
}
