package cn.lansatec;

/**
 * Reads the fields of a bank card from a captured card image. recognize returns null when the
 * card cannot be read.
 */
public interface BankCardRecognizer {
    RecognitionResult recognize(long handle, CardCandidate cardCandidate, int idte_st);

    void setListener(RecognizeCallback recognizeCallback);
}
