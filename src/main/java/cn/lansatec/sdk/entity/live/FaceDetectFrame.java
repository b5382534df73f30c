package cn.lansatec.sdk.entity.live;

/**
 * A camera frame waiting for face detection, with its size, layout (format, angle, mirror: the
 * detector's codes; format -1 means YV12, converted before detection), the detection options,
 * stage and largest face count. Frames order by the time they were made, oldest first.
 */
public class FaceDetectFrame implements Comparable<FaceDetectFrame> {
    private byte[] data;
    private final int length;
    private final int width;
    private final int height;
    private final int mirror;
    private int format;
    private final int angle;
    private final int ops;
    private final int stage;
    private final int maxFaceNum;
    private final long timestamp = System.currentTimeMillis();

    public FaceDetectFrame(byte[] data, int length, int width, int height, int mirror, int format, int angle,
                           int ops, int stage, int maxFaceNum) {
        this.data = data;
        this.length = length;
        this.width = width;
        this.height = height;
        this.mirror = mirror;
        this.format = format;
        this.angle = angle;
        this.ops = ops;
        this.stage = stage;
        this.maxFaceNum = maxFaceNum;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMirror() {
        return mirror;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getAngle() {
        return angle;
    }

    public int getOps() {
        return ops;
    }

    public int getStage() {
        return stage;
    }

    public int getMaxFaceNum() {
        return maxFaceNum;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int compareTo(FaceDetectFrame other) {
        return Long.compare(timestamp, other.timestamp);
    }
}
