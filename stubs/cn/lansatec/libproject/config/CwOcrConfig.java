package cn.lansatec.libproject.config;

import cn.lansatec.libproject.callback.CardCaptureCallback;

/**
 * Stand-in for the card OCR SDK's configuration: which page class shows the capture, which card
 * type is read (0, 1: ID card sides) and who hears of a failed capture.
 */
public class CwOcrConfig {
    private Class fragmentClass;
    private int cardType;
    private CardCaptureCallback cardCaptureCallback;

    public Class getFragmentClass() {
        return fragmentClass;
    }

    public int getCardType() {
        return cardType;
    }

    public CardCaptureCallback getCardCaptureCallback() {
        return cardCaptureCallback;
    }

    public void setCardCaptureCallback(CardCaptureCallback cardCaptureCallback) {
        this.cardCaptureCallback = cardCaptureCallback;
    }
}
