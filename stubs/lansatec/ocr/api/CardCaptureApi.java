package lansatec.ocr.api;

import cn.lansatec.CaptureMode;
import cn.lansatec.HandleRef;
import cn.lansatec.IntOutput;
import cn.lansatec.ScoreOutput;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the card capture API of the card library, whose native part is not on this
 * machine. No capture handle can be created (createHandle answers UNAVAILABLE and leaves the
 * handle 0, so the licence is never accepted); captureCard finds no card and the version is
 * unknown.
 */
public class CardCaptureApi {

    /** The result code of every call: the library is not available. */
    public static final int UNAVAILABLE = -1;

    private static final CardCaptureApi INSTANCE = new CardCaptureApi();

    public static CardCaptureApi getInstance() {
        return INSTANCE;
    }

    public int createHandle(HandleRef handle, String license, String packageName, String authString,
                            String modelPath) {
        return UNAVAILABLE;
    }

    public int destroyHandle(HandleRef handle) {
        return UNAVAILABLE;
    }

    public int setCaptureMode(HandleRef handle, CaptureMode mode) {
        return UNAVAILABLE;
    }

    public int captureCard(HandleRef handle, byte[] frame, int width, int height, int channels, int stride,
                           int format, int angle, int mirror, ByteArrayOutputStream image, IntOutput imageWidth,
                           IntOutput imageHeight, ScoreOutput score, ByteArrayOutputStream box,
                           IntOutput boxWidth, IntOutput boxHeight) {
        return UNAVAILABLE;
    }

    public int getVersion(StringBuilder version) {
        return UNAVAILABLE;
    }
}
