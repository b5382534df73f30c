/*
 * Turns a captured card image into bank card fields. recognize checks that a candidate and a
 * nonzero handle are present, notifies the listener, runs the native bank card recognizer, and
 * returns the filled result only when the call succeeds and all four text fields are non-empty.
 * Every failure path logs and returns null, so the caller cannot tell the cause from the return
 * value.
 */
package cn.lansatec;

import android.text.TextUtils;

import lansatec.ocr.api.BankCardApi;
import cn.lansatec.util.Logs;

/**
 * 银行卡工作类
 * <p>
 * 对抓拍到的卡面进行银行卡信息识别
 */
public class BankCardWorker implements BankCardRecognizer {

    public final String tag = BankCardWorker.class.getSimpleName();

    public RecognizeCallback listener = null;


    public BankCardWorker() {
    }

    @Override
    public RecognitionResult recognize(long handle, CardCandidate cardCandidate, int idte_st) {

        if (null == cardCandidate) {
            Logs.W("doWork", "失败：检测未通过");
            return null;
        }

        HandleRef handleRef = new HandleRef();
        handleRef.setHandle(handle);

        if (handleRef.getHandle() == 0) {
            Logs.E(tag, "failed：没有句柄");
            return null;
        }

        // The start callback fires only after both input checks pass, so a listener never hears a
        // start for a call rejected for a missing candidate or handle.
        if (null != listener) {
            listener.onRecognizeStart();
        }


        BankCardInfo2 bankCardInfo = new BankCardInfo2();

        int algorithmCode = BankCardApi.getInstance().recognize(handleRef,
                cardCandidate.getImageData(), cardCandidate.getImageWidth(), cardCandidate.getImageHeight(), idte_st, bankCardInfo);

        if (algorithmCode != 0) {
            Logs.W("doWork", "失败：银行卡信息识别");
            return null;
        }

        String cardNumber  =  bankCardInfo.cardNumber;
        String cardName  =  bankCardInfo.cardName;
        String cardType  =  bankCardInfo.cardType;
        String bankName  =  bankCardInfo.bankName;

        if (TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(cardName) || TextUtils.isEmpty(cardType) || TextUtils.isEmpty(bankName)) {
            Logs.W("doWork", "失败：字段信息不完整");
            return null;
        }

        return bankCardInfo;
    }

    @Override
    public void setListener(RecognizeCallback recognizeCallback) {
        this.listener = recognizeCallback;
    }
}
