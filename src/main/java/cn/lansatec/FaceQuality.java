/*
 * Serializable set of per-face image-quality measures and per-attack liveness scores. Only the
 * quality fields and the timestamp have accessors; the liveness fields are read and written
 * directly as public fields.
 */
package cn.lansatec;

import java.io.Serializable;

public class FaceQuality implements Serializable {

    public long timestamp; /** 时间戳*/
    public float brightness; /** 亮度*/
    public float contrast; /** 对比度*/
    public float blurriness; /** 模糊度*/
    public float sharpness; /** 清晰度*/
    public float noise; /** 噪声水平*/
    public float occlusion; /** 遮挡*/
    public float confidence; /** 置信度*/
    /** Liveness scores per attack kind, and the overall liveness confidence. */
    public float video;
    public float paper;
    public float border;
    public float mask;
    public float card;
    public float mask3d;
    /**
     * This overall liveness value is separate from confidence and, like the attack scores above,
     * has no getter or setter.
     */
    public float livenessConfidence;

    public float getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public float getBlurriness() {
        return blurriness;
    }

    public float getSharpness() {
        return sharpness;
    }

    public float getNoise() {
        return noise;
    }

    public float getOcclusion() {
        return occlusion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getConfidence() {
        return confidence;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setBlurriness(float blurriness) {
        this.blurriness = blurriness;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    public void setNoise(float noise) {
        this.noise = noise;
    }

    public void setOcclusion(float occlusion) {
        this.occlusion = occlusion;
    }


    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
