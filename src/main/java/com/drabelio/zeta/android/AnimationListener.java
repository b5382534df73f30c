package com.drabelio.zeta.android;

/**
 * Told the progress of a FloatAnimator: its start, each frame's values, and its end.
 * onTweenProgress is declared for ScanLiteMaskView's override; FloatAnimator does not call it.
 */
public interface AnimationListener {
    void onTweenStart();

    void onTweenValueChanged(float[] currentValues);

    void onTweenFinished();

    void onTweenProgress(float percent);
}
