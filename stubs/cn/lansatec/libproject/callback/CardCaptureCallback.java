package cn.lansatec.libproject.callback;

/**
 * Stand-in for the card OCR SDK's capture callback: told when a capture fails, with the SDK's
 * code (717: no OCR page, 30002: camera permission refused).
 */
public interface CardCaptureCallback {
    void onCaptureFail(int code);
}
