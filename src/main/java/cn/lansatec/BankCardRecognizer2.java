/*
 * Wraps the OcrApi bank-card engine around one native handle kept in handle. init copies the model
 * assets into internal storage, releases any earlier handle and creates a new one. recognize then
 * passes card image data through that handle, and release frees it. Errors go to the ErrorCallback
 * with module code 4.
 */
package cn.lansatec;

import android.content.Context;

import lansatec.ocr.api.OcrApi;

import cn.lansatec.sdk.entity.ocr.BankCardInfo;
import cn.lansatec.sdk.entity.ocr.CardInfo;
import cn.lansatec.util.assets.AssetsUtil;

import java.io.File;

public class BankCardRecognizer2 {

    public  int init(Context context, String appId, String appSecret) {
        // modelPath ends with a separator; the asset folder modelDir is copied under it, and the
        // engine is given modelPath + modelDir.
        String modelPath = context.getFilesDir().getAbsolutePath() + File.separator;
        AssetsUtil.copyAsset(context, modelDir, modelPath);

        // Re-initialising releases the old handle first, and release also clears the listener, so
        // a callback set before a second init is dropped.
        if (INVALID_HANDLE != handle) {
            release();
        }
        HandleRef handleRef = new HandleRef();
        int result = OcrApi.getInstance().createBankCardRecog(
                handleRef,
                appId,
                context.getPackageName(),
                appSecret,
                modelPath + modelDir
        );
        // A nonzero create result is returned as is, and handle keeps its previous value.
        if (result != 0) {
            notifyError(result, "cwCreateHandle", "createBankCardRecog");
            return result;
        }
        handle = handleRef.getHandle();
        // If creation reports 0 but yields handle 0, init returns FAILURE (-1) instead of
        // STATUS_OK.
        return handle == INVALID_HANDLE ? FAILURE : STATUS_OK;
    }

    public  boolean release() {
        if (INVALID_HANDLE == handle) {
            notifyError(FAILURE, "cwCreateHandle", "NULL");
            return false;
        }
        HandleRef handleRef = new HandleRef();
        handleRef.setHandle(handle);
        // handle is reset to invalid even when the native release returns nonzero; the boolean
        // only reports that outcome.
        boolean bRet= OcrApi.getInstance().releaseBankCardRecog(handleRef) == 0 ? true : false;
        handle = INVALID_HANDLE;
        setListener(null);
        return bRet;
    }

    public  BankCardInfo recognize(CardInfo cardInfo) {

        if (INVALID_HANDLE == handle) {
            notifyError(FAILURE, "cwRecogBacnkCard", "NULL");
            return null;
        }
        HandleRef handleRef = new HandleRef();
        handleRef.setHandle(handle);
        BankCardInfo2 cardInfo2 = new BankCardInfo2();
        // The engine result is not checked here; it travels inside the returned BankCardInfo
        // together with the raw card data.
        int result = OcrApi.getInstance().recognizeBankCard(
                handleRef,
                cardInfo.getCardData(),
                cardInfo.getCardWidth(),
                cardInfo.getCardHeight(),
                1,
                cardInfo2
        );

        return new BankCardInfo(
                cardInfo2,
                result,
                cardInfo.getCardData());
    }

    public  String getVersion() {
        StringBuilder builder = new StringBuilder();
        String ver = "";
        int result = OcrApi.getInstance().getVersion(builder);
        // Returns an empty string, not null, when the engine's version query fails.
        if(result == 0){
            ver = builder.toString();
        }
        return ver;
    }

    public  final long getHandle(){
        return handle;
    }

    public  void setListener(ErrorCallback callback) {
        this.listener = callback;
    }

    private void notifyError(int code, String api, String field) {
        if (null != listener) listener.onError(4, code, api, field);
    }

    public static final int FAILURE = -1;
    private static final int STATUS_OK = 0;
    public long handle;
    /**
     * The handle field defaults to 0, so the recognizer starts out invalid until init succeeds.
     */
    private final long INVALID_HANDLE = 0;
    public ErrorCallback listener;
    public String modelDir = "bank_card_models";
}
