package cn.lansatec.sdk.entity.ocr;

/**
 * A card captured from a camera frame: the capture type (the capture mode, 0 for a front side),
 * the result code, the score, the card image with its size, and the located box image with its
 * size.
 */
public class CardInfo {
    private final int cardType;
    private final int code;
    private final float score;
    private final byte[] cardData;
    private final int cardWidth;
    private final int cardHeight;
    private final byte[] boxData;
    private final int boxWidth;
    private final int boxHeight;

    public CardInfo(int cardType, int code, float score, byte[] cardData, int cardWidth, int cardHeight,
                    byte[] boxData, int boxWidth, int boxHeight) {
        this.cardType = cardType;
        this.code = code;
        this.score = score;
        this.cardData = cardData;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.boxData = boxData;
        this.boxWidth = boxWidth;
        this.boxHeight = boxHeight;
    }

    public int getCardType() {
        return cardType;
    }

    public byte[] getCardData() {
        return cardData;
    }

    public int getCardWidth() {
        return cardWidth;
    }

    public int getCardHeight() {
        return cardHeight;
    }
}
