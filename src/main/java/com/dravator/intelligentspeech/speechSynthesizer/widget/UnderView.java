package com.dravator.intelligentspeech.speechSynthesizer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The slide-to-unlock area of the lock screen. It shows the view given to setmMoveView over
 * itself; dragging that view to the right moves it with the finger, and letting go past a third
 * of the width tells the OnMoveFinishListener (the screen closes). Letting go earlier puts the
 * view back.
 */
public class UnderView extends FrameLayout {

    public interface OnMoveFinishListener {
        void onFinish();
    }

    private View moveView;
    private OnMoveFinishListener moveListener;
    private float downX;

    public UnderView(Context context) {
        super(context);
    }

    public UnderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMoveListen(OnMoveFinishListener listener) {
        this.moveListener = listener;
    }

    public void setmMoveView(View moveView) {
        this.moveView = moveView;
        addView(moveView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (moveView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveView.setTranslationX(Math.max(0, event.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moveView.getTranslationX() > getWidth() / 3f && moveListener != null) {
                    moveListener.onFinish();
                } else {
                    moveView.setTranslationX(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
