package cn.lansatec;

/**
 * Captures and locates a card in camera frames. recognize returns an Integer error code when the
 * capture fails, null when the frame is rejected or kept for later, and a CardCandidate when a
 * card image is chosen.
 */
public interface CardFrontRecognizer {
    Object recognize(long handle, byte[] data, int width, int height, int channles, int strideWidth,
                     int imageFormat, int imageAngle, int imageMirror, int idte_st);

    void setListener(ScoreCallback scoreCallback);
}
