package com.drabelio.zeta.android;

/**
 * What the face engine says about the current frame: the face state (a ZetaFaceMessage number)
 * and the scan status.
 */
public class FaceInfo {
    public int faceState;
    public Status status = new Status();

    /** Whether a face is in view, the total progress and the progress of the current action. */
    public static class Status {
        public boolean hasFace;
        public float progress;
        public float ballProgress;
    }
}
