package net.lucode.hackware.magicindicator.buildins;

import android.animation.ArgbEvaluator;

/**
 * Stand-in for MagicIndicator's ArgbEvaluatorHolder: blends two colours.
 */
public final class ArgbEvaluatorHolder {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private ArgbEvaluatorHolder() {
    }

    public static int eval(float fraction, int startValue, int endValue) {
        // Platform blend, not MagicIndicator's own per-channel arithmetic.
        return (Integer) EVALUATOR.evaluate(fraction, startValue, endValue);
    }
}
