package lansatec.ocr.api;

import cn.lansatec.HandleRef;
import cn.lansatec.IdCardOutput;

/**
 * Stand-in for the identity card OCR API of the card library, whose native part is not on this
 * machine. No recognizer can be created (createHandle answers UNAVAILABLE and leaves the handle
 * 0, so the licence is never accepted); recognition reads nothing and the version is unknown.
 */
public class IdCardApi {

    /** The result code of every call: the library is not available. */
    public static final int UNAVAILABLE = -1;

    private static final IdCardApi INSTANCE = new IdCardApi();

    public static IdCardApi getInstance() {
        return INSTANCE;
    }

    public int createHandle(HandleRef handle, String license, String packageName, String authString,
                            String modelPath) {
        return UNAVAILABLE;
    }

    public int destroyHandle(HandleRef handle) {
        return UNAVAILABLE;
    }

    public int recognize(HandleRef handle, byte[] image, int width, int height, int channels, int side,
                         IdCardOutput output) {
        return UNAVAILABLE;
    }

    public int getVersion(StringBuilder version) {
        return UNAVAILABLE;
    }
}
