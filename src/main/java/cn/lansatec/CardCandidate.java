package cn.lansatec;

/**
 * A card image captured from a frame, with its capture score, the image and the located box
 * image (both as encoded bytes with their sizes).
 */
public class CardCandidate {
    private final int captureType;
    private final float score;
    private final byte[] imageData;
    private final int imageWidth;
    private final int imageHeight;
    private final byte[] boxData;
    private final int boxWidth;
    private final int boxHeight;

    public CardCandidate(int captureType, float score, byte[] imageData, int imageWidth, int imageHeight,
                         byte[] boxData, int boxWidth, int boxHeight) {
        this.captureType = captureType;
        this.score = score;
        this.imageData = imageData;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.boxData = boxData;
        this.boxWidth = boxWidth;
        this.boxHeight = boxHeight;
    }

    public float getScore() {
        return score;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
