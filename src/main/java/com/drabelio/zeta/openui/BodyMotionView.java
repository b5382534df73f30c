/*
 * Animates a head-movement guide: a side image slides toward a target in proportion to the
 * progress value, while an arrow, a top image and a bottom image switch visibility by stage. The
 * first shown update measures the area and image heights, then posts a layout that places the top,
 * arrow and bottom images for the motion type and sets motionRect. Until that rect exists, updates
 * return before changing any view. attach must run before update or reset, because the image views
 * are looked up in bindViews and measureViews uses the attached activity.
 */
package com.drabelio.zeta.openui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabelio.zeta.zface.activity.ZFaceGroupActivity;
import com.drabelio.zeta.zface.ui.ZetaMotionState;

/**
 * 头部转动动作引导图
 */
public class BodyMotionView extends BaseFaceView {
    public static final String TAG = "ZBodyMotionActionView";
    public String motionType;
    public ImageView sideImage;
    public ImageView arrowImage;
    public ImageView topImage;
    public ImageView bottomImage;
    public float progress = 0.0f;
    public int viewHeight = 0;
    public int topImageHeight = 0;
    public int bottomImageHeight = 0;
    public Rect motionRect;

    public BodyMotionView(String motionType) {
        this.motionType = motionType;
    }

    @Override
    public void bindViews(ZFaceGroupActivity act) {
        arrowImage = act.findViewById(R.id.motion_arrow);
        sideImage = act.findViewById(R.id.motion_side);
        topImage = act.findViewById(R.id.motion_top);
        bottomImage = act.findViewById(R.id.motion_bottom);
    }

    @Override
    public void update(Object data) {
        ZetaMotionState motionState = (ZetaMotionState) data;
        float progress = motionState.ballProgress;
        // Hiding also zeroes the stored progress, and no layout is scheduled in this case.
        if (!motionState.needShow) {
            this.progress = 0;
            hideAll();
            return;
        }
        // Runs on every shown update, so the layout is posted again each time; measured sizes are
        // cached once nonzero.
        this.scheduleLayout();
        if (this.motionRect == null) {
            return;
        }
        // Stages: at 0.9 or above only the bottom image shows; from 0.5 the side and top show
        // without the arrow; below 0.5 the arrow shows as well. For example, 0.6 hides both the
        // arrow and the bottom image.
        if (progress >= 0.9) {
            bottomImage.setVisibility(View.VISIBLE);
            sideImage.setVisibility(View.INVISIBLE);
            topImage.setVisibility(View.INVISIBLE);
            arrowImage.setVisibility(View.GONE);
        } else {
            if (progress >= 0.5) {
                arrowImage.setVisibility(View.GONE);
                bottomImage.setVisibility(View.INVISIBLE);
                sideImage.setVisibility(View.VISIBLE);
                topImage.setVisibility(View.VISIBLE);
            } else {
                arrowImage.setVisibility(View.VISIBLE);
                sideImage.setVisibility(View.VISIBLE);
                topImage.setVisibility(View.VISIBLE);
                bottomImage.setVisibility(View.INVISIBLE);
            }
        }
        this.progress = progress;
        // Each motionRect edge is scaled by progress before setMargins halves it: for up, with
        // viewHeight 400 and topImageHeight 80, the bottom edge is 320, so progress 0.5 passes 160
        // and gives a bottom margin of 80 px.
        setMargins(this.sideImage, (int) (((float) this.motionRect.left) * progress), (int) (((float) this.motionRect.top) * progress), (int) (((float) this.motionRect.right) * progress), (int) (((float) this.motionRect.bottom) * progress));
    }

    @Override
    public void reset() {
        hideAll();
    }


    private void hideAll() {
        sideImage.setVisibility(View.INVISIBLE);
        topImage.setVisibility(View.INVISIBLE);
        arrowImage.setVisibility(View.GONE);
        bottomImage.setVisibility(View.INVISIBLE);
    }

    private void scheduleLayout() {
        // With no motion type, neither measurement nor layout happens, so motionRect stays null
        // and update shows nothing.
        if (TextUtils.isEmpty(motionType)) {
            return;
        }
        measureViews();
        // The posted layout runs on the UI thread 100 ms later, after measureViews has read the
        // current sizes.
        topImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                runLayout(BodyMotionView.this);
            }
        }, 100);
    }

    public static void runLayout(BodyMotionView instance) {
        instance.layoutByMotionType();
    }

    private void measureViews() {
        // Heights are read again only while they are 0, so a zero reading is retried on the next
        // call.
        if (this.viewHeight == 0) {
            Rect baseRect = new Rect();
            activity.findViewById(R.id.motion_area).getGlobalVisibleRect(baseRect);
            this.viewHeight = baseRect.bottom - baseRect.top;
        }
        if (this.bottomImageHeight == 0 || this.topImageHeight == 0) {
            Rect fgBottomRect = new Rect();
            bottomImage.getGlobalVisibleRect(fgBottomRect);
            this.bottomImageHeight = (fgBottomRect.bottom - fgBottomRect.top);
            Rect fgTopRect = new Rect();
            topImage.getGlobalVisibleRect(fgTopRect);
            this.topImageHeight = (fgTopRect.bottom - fgTopRect.top);
        }
    }

    /**
     * Each direction pushes the top image a full viewHeight toward the motion side, puts the arrow
     * at half that offset and gives the bottom image the same margin as the top. An unknown type
     * returns before motionRect is set.
     */
    private void layoutByMotionType() {
        int topMg = 0;
        int rightMg = 0;
        int leftMg = 0;
        int bottomMg = 0;
        if (motionType.equals(headUpAction)) {
            setMargins(topImage, 0, 0, 0, viewHeight);
            arrowImage.setRotation(270);
            setMargins(arrowImage, 0, 0, 0, viewHeight / 2);
            // Up and down subtract topImageHeight from the travel, while left and right use the
            // full viewHeight.
            motionRect = new Rect(0, 0, 0, viewHeight - topImageHeight);
            bottomMg = viewHeight;
        } else if (motionType.equals(headRightAction)) {
            setMargins(topImage, viewHeight, 0, 0, 0);
            arrowImage.setRotation(0);
            setMargins(arrowImage, viewHeight / 2, 0, 0, 0);
            motionRect = new Rect(viewHeight, 0, 0, 0);
            leftMg = viewHeight;
        } else if (motionType.equals(headDownAction)) {
            setMargins(topImage, 0, viewHeight, 0, 0);
            arrowImage.setRotation(90);
            setMargins(arrowImage, 0, viewHeight / 2, 0, 0);
            motionRect = new Rect(0, viewHeight - topImageHeight, 0, 0);
            topMg = viewHeight;
        } else if (motionType.equals(headLeftAction)) {
            setMargins(topImage, 0, 0, viewHeight, 0);
            arrowImage.setRotation(180);
            setMargins(arrowImage, 0, 0, viewHeight / 2, 0);
            motionRect = new Rect(0, 0, viewHeight, 0);
            rightMg = viewHeight;
        } else {
            return;
        }
        setMargins(bottomImage, leftMg, topMg, rightMg, bottomMg);
    }

    /**
     * Every margin is half the value passed in, and the view must sit in a FrameLayout for the
     * cast to hold.
     */
    private void setMargins(ImageView view, int leftDp, int topDp, int rightDp, int bottomDp) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = leftDp / 2;
        params.rightMargin = rightDp / 2;
        params.topMargin = topDp / 2;
        params.bottomMargin = bottomDp / 2;
        view.setLayoutParams(params);
    }
}
