package com.dravator.intelligentspeech.aWordRecognize.callback;

/**
 * What a recognition session tells its screen: the channel closing, raw voice data and volume,
 * and the start, intermediate result, completion and failure of each recognition task. The
 * errcode is 0 on success.
 */
public interface RecognizeSimpleCallback {

    void onChannelClosed();

    void onVoiceData(byte[] data, int count);

    void onVoiceVolume(int volume);

    void onRecognizedStarted(RecognizeInfo info, int errcode);

    void onRecognizedCompleted(RecognizeInfo info, int errcode);

    void onRecognizedResultChanged(RecognizeInfo info, int errcode);

    void onTaskFailed(RecognizeInfo info, int errcode);
}
