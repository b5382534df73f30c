/*
 * Sets the controller's KeyboardView visible when the show animation starts and again when it
 * ends, undoing the GONE left by hideKeyboard; cancel and repeat do nothing.
 */
package zallero.util;

import android.animation.Animator;
import android.view.View;

public class ShowKeyboardListener implements Animator.AnimatorListener {
    public final WaKeyboardController controller;

    public ShowKeyboardListener(WaKeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        controller.keyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        controller.keyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
