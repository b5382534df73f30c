package cn.lansatec;

/**
 * What a card recognizer returns for a recognized card.
 */
public interface RecognitionResult {
}
