/*
 * Sets the bar's progress on every animation frame.
 */
package progress;

import android.animation.ValueAnimator;

import com.drabelio.openui.view.ZAlgorithmScheduleProgressBar;

/** Moves the progress ring along its animation, ending on the target progress. */
public class BarProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZAlgorithmScheduleProgressBar progressBar;
    public final int targetProgress;

    public BarProgressUpdateListener(ZAlgorithmScheduleProgressBar progressBar, int targetProgress) {
        this.progressBar = progressBar;
        this.targetProgress = targetProgress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The final frame sets targetProgress itself rather than the animated value. The cast
        // means the animator must produce Integer values, as ValueAnimator.ofInt does, or this
        // throws ClassCastException.
        int progress = animation.getAnimatedFraction() >= 1f ? targetProgress : (Integer) animation.getAnimatedValue();
        progressBar.setProgress(progress);
    }
}
