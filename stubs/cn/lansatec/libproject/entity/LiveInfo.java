package cn.lansatec.libproject.entity;

/**
 * Stand-in (liveness SDK): what a passed liveness check yields, the cropped best face image and
 * the anti-spoofing parameters for the server. The stand-in never yields one.
 */
public class LiveInfo {
    private byte[] clipedBestFace;
    private String hackParams;

    public byte[] getClipedBestFace() {
        return clipedBestFace;
    }

    public String getHackParams() {
        return hackParams;
    }
}
