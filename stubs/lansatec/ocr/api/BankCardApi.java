package lansatec.ocr.api;

import cn.lansatec.BankCardInfo2;
import cn.lansatec.HandleRef;

/**
 * Stand-in for the bank card reading API of the card library, whose native part is not on this
 * machine: recognize reads nothing and answers UNAVAILABLE.
 */
public class BankCardApi {

    /** The result code of every call: the library is not available. */
    public static final int UNAVAILABLE = -1;

    private static final BankCardApi INSTANCE = new BankCardApi();

    public static BankCardApi getInstance() {
        return INSTANCE;
    }

    public int recognize(HandleRef handle, byte[] image, int width, int height, int captureType,
                         BankCardInfo2 output) {
        return UNAVAILABLE;
    }
}
