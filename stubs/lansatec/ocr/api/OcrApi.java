package lansatec.ocr.api;

import cn.lansatec.BankCardInfo2;
import cn.lansatec.HandleRef;

/**
 * Stand-in for the bank card OCR API of the card library, whose native part is not on this
 * machine. No recognizer can be created (createBankCardRecog answers UNAVAILABLE and leaves the
 * handle 0, so the licence is never accepted); recognition reads nothing and the version is
 * unknown.
 */
public class OcrApi {

    /** The result code of every call: the library is not available. */
    public static final int UNAVAILABLE = -1;

    private static final OcrApi INSTANCE = new OcrApi();

    public static OcrApi getInstance() {
        return INSTANCE;
    }

    public int createBankCardRecog(HandleRef handle, String license, String packageName, String authString,
                                   String modelPath) {
        return UNAVAILABLE;
    }

    public int releaseBankCardRecog(HandleRef handle) {
        return UNAVAILABLE;
    }

    public int recognizeBankCard(HandleRef handle, byte[] image, int width, int height, int type,
                                 BankCardInfo2 output) {
        return UNAVAILABLE;
    }

    public int getVersion(StringBuilder version) {
        return UNAVAILABLE;
    }
}
