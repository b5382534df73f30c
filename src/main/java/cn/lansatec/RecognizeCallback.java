package cn.lansatec;

/**
 * Told when a card recognizer starts working on a captured card.
 */
public interface RecognizeCallback {
    void onRecognizeStart();
}
