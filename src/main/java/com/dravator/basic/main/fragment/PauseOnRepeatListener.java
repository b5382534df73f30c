/*
 * Animator listener that pauses the animator each time it repeats, so a reversing animation holds
 * at its turning point until something calls resume; animation start gets only the default
 * handling.
 */
package com.dravator.basic.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class PauseOnRepeatListener extends AnimatorListenerAdapter {
    private final UrlChannelFragment fragment;

    public PauseOnRepeatListener(UrlChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        animation.pause();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
