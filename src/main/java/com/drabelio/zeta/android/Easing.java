/*
 * Easing curves that map elapsed time to a value from startValue toward endValue; currentTime and
 * duration share units, and a zero duration yields infinity or NaN rather than throwing.
 */
package com.drabelio.zeta.android;

public class Easing {

    /**
     * Overshoot past endValue is clamped in either direction; values before startValue, from
     * negative time, are not.
     */
    public static float easeLinear(float currentTime, float startValue, float endValue, float duration) {
        float changeValue = endValue - startValue;
        float result = (currentTime / duration) * changeValue + startValue;
        if (changeValue > 0.0f && result > endValue) {
            result = endValue;
        } else if (changeValue < 0.0f && result < endValue) {
            result = endValue;
        }
        return result;
    }

    public static float easeInCubic(float currentTime, float startValue, float endValue, float duration) {
        float changeValue = endValue - startValue;
        float progress = currentTime / duration;
        float result = changeValue * progress * progress * progress + startValue;
        if (changeValue > 0.0f && result > endValue) {
            result = endValue;
        } else if (changeValue < 0.0f && result < endValue) {
            result = endValue;
        }
        return result;
    }

    /**
     * Example: 0 to 100 over 10 at time 5 gives progress -0.5 and (-0.125+1)*100 = 87.5.
     */
    public static float easeOutCubic(float currentTime, float startValue, float endValue, float duration) {
        float changeValue = endValue - startValue;
        float progress = currentTime / duration - 1.0f;
        float result = (progress * progress * progress + 1.0f) * changeValue + startValue;
        if (changeValue > 0.0f && result > endValue) {
            result = endValue;
        } else if (changeValue < 0.0f && result < endValue) {
            result = endValue;
        }
        return result;
    }

    /**
     * Unclamped: the halves meet at the midpoint, since time duration/2 gives progress 1 and takes
     * the second branch.
     */
    public static float easeInOutCubic(float currentTime, float startValue, float endValue, float duration) {
        float progress = currentTime / (duration / 2.0f);
        float halfChange = (endValue - startValue) / 2.0f;
        if (progress < 1.0f) {
            return halfChange * progress * progress * progress + startValue;
        }
        float shifted = progress - 2.0f;
        return halfChange * (shifted * shifted * shifted + 2.0f) + startValue;
    }
}
