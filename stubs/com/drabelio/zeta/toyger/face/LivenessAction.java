package com.drabelio.zeta.toyger.face;

/**
 * Stand-in for the face engine's names of liveness actions, as it reports them with its events.
 * Head actions all contain ACTION_HEAD; the colour (photinus) check and the view-scale step have
 * names of their own.
 */
public final class LivenessAction {
    public static final String ACTION_HEAD = "Head";
    public static final String ACTION_VIEW_SCALE = "ViewScale";
    public static final String ACTION_PHOTINUS = "ColorLiveness";

    private LivenessAction() {
    }
}
