package com.drabelio.zeta.zface.ui;

/** Progress of a head action, shown by BodyMotionView while a face is in view. */
public class ZetaMotionState {
    public boolean needShow;
    public float ballProgress;

    public ZetaMotionState(boolean needShow, float ballProgress) {
        this.needShow = needShow;
        this.ballProgress = ballProgress;
    }
}
