package manager;

import recognizer.Recognizer;

/**
 * Holds the recognizer the app registers for voice input. Nothing in this app registers one, so
 * getRecognizer answers null and the voice input screen uses its default recognizer.
 */
public class RecognizerManager {

    private static final RecognizerManager INSTANCE = new RecognizerManager();

    private Recognizer recognizer;

    public static RecognizerManager getInstance() {
        return INSTANCE;
    }

    public Recognizer getRecognizer() {
        return recognizer;
    }
}
