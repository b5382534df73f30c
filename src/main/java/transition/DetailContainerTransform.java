package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.ViewGroup;

/**
 * The shared-element transition of a detail page: the container moves and resizes between the
 * list item and the page ({@link ChangeBounds}), filled with the container colour while it runs.
 */
public class DetailContainerTransform extends ChangeBounds {
    public final boolean entering;
    public int containerColor;

    public DetailContainerTransform(Context context, boolean entering) {
        this.entering = entering;
    }

    public void setContainerColor(int color) {
        containerColor = color;
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        Animator animator = super.createAnimator(sceneRoot, startValues, endValues);
        if (animator != null && endValues != null && endValues.view.getBackground() == null) {
            android.view.View view = endValues.view;
            view.setBackgroundColor(containerColor);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setBackground((Drawable) null);
                }
            });
        }
        return animator;
    }
}
