package com.drabelio.zeta.android;

/**
 * Told the progress of a FloatAnimator: its start, each frame's values, and its end.
 */
public interface AnimationListener {
    void onTweenStart();

    void onTweenValueChanged(float[] currentValues);

    void onTweenFinished();
}
