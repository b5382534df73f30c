/*
 * Serializable result for one detected face, bundling its index and the total face count with its
 * rectangle, landmarks, head pose, image, quality and score details. The constructor fills every
 * part with an empty object so that each can be written in place.
 */
package cn.lansatec;

import java.io.Serializable;

public class FaceResult implements Serializable {
    public int index; //当前的第几个人
    public int count; //当前人脸总数
    public IntRect expression;
    public FaceLandmarks landmarks;
    public HeadPose headPose;
    public ImageData image;
    public FaceQuality quality;
    public ScoreDetails attributes;

    /**
     * After construction no part is null, but the setters accept any value, including null.
     */
    public FaceResult() {
        super();
        expression = new IntRect();
        landmarks = new FaceLandmarks();
        headPose = new HeadPose();
        image = new ImageData();
        attributes = new ScoreDetails();
        quality = new FaceQuality();
    }

    public int getIndex() {
        return index;
    }

    public ImageData getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }

    public IntRect getExpression() {
        return expression;
    }

    public HeadPose getHeadPose() {
        return headPose;
    }

    public FaceLandmarks getLandmarks() {
        return landmarks;
    }

    public FaceQuality getQuality() {
        return quality;
    }

    public ScoreDetails getAttributes() {
        return attributes;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImage(ImageData image) {
        this.image = image;
    }

    public void setHeadPose(HeadPose headPose) {
        this.headPose = headPose;
    }

    public void setLandmarks(FaceLandmarks landmarks) {
        this.landmarks = landmarks;
    }

    public void setQuality(FaceQuality quality) {
        this.quality = quality;
    }

    public void setAttributes(ScoreDetails attributes) {
        this.attributes = attributes;
    }

    public void setExpression(IntRect expression) {
        this.expression = expression;
    }
}
