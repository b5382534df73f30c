/*
 * Mask view that animates its capture frame. A scan animation insets captureRect from a saved
 * copy, and animateTo moves the four document corners toward target points. state tracks the
 * phase: idle while the corners follow captureRect, transforming during a move, and framed once
 * the target points are applied. adjustCorners turns either captureRect or docFramePoints into the
 * framePoints that the base class draws. The fill and stroke layers are empty, so only the corners
 * are drawn.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.drabelio.zeta.R2;

import java.util.List;

public class ScanLiteMaskView extends BaseMaskView {
    public static final String TAG = "ScanLiteMaskView";

    public static final int SCAN_STEPS = 300;
    public static final int TRANSFORM_STEPS = 300;
    public static final float MARGIN_RATIO = 0.05f;

    public static final int STATE_IDLE = 99;
    public static final int STATE_TRANSFORMING = 100;
    public static final int STATE_FRAMED = 101;

    public ProgressAnimator scanTimer;
    public FloatAnimator transformTween;
    public boolean transforming = false;
    public int state;

    /**
     * Four x,y corners in the order left-top, right-top, right-bottom, left-bottom. While idle
     * they are rebuilt from captureRect; otherwise they are replaced by tween values and finally
     * by the target.
     */
    public float[] docFramePoints;

    /**
     * Copy of captureRect taken before scanning. Scan progress insets from this copy, not from the
     * live rect that is being changed.
     */
    public RectF savedRect;

    public ScanLiteMaskView(Context context, float width, int viewWidth, int viewHeight) {
        super(context, width, 0.63084114F, viewWidth, viewHeight);

        this.state = STATE_IDLE;
        this.scanTimer = new ProgressAnimator(SCAN_STEPS);
    }

    public boolean isStarted() {
        return this.state != STATE_IDLE;
    }

    public void start() {
        this.startScanAnim();
    }

    /**
     * A restart is refused while idle unless the scan timer exists and has finished. From any
     * other state, the view always restarts.
     */
    public void restart() {
        if (this.state == STATE_IDLE) {

            if (this.scanTimer == null || !this.scanTimer.isFinished()) {
                // 不能重新启动
                return;
            }
        }

        this.cancelTransform();

        int width = getWidth();
        int height = getHeight();
        // Recomputes the frame from the current laid-out size, unlike the base constructor, which
        // used the sizes passed in.
        RectF docRect = computeCaptureRect(width, height);
        this.captureRect = docRect;

        // setCornerColor also invalidates, so the reset frame gets drawn.
        setCornerColor(R2.color.zdoc_line_cornor_color());

        this.startScanAnim();
    }

    synchronized private void startScanAnim() {
        // Returning to idle makes adjustCorners rebuild the corners from captureRect again.
        this.state = STATE_IDLE;

        if (this.captureRect == null) {
            // 尚未设置采集框尺寸
            return;
        }

        this.savedRect = new RectF(this.captureRect);

        // The scan distance is 5% of the frame height, for example 20 px for a frame 400 px tall.
        int scanDist = computeMarginPx();

        TaskListener listener = new TaskListener() {
            @Override
            public void onPrepare() {
                // The range is negated, so if getRange reports 20 the timer is restarted from 0 to
                // -20. A range of 0 leaves the timer alone.
                int dist = (int) -scanTimer.getRange();

                // 记录当前绘制框
                savedRect = new RectF(captureRect);

                // 以当前进度反向重新开始
                if (dist != 0) {
                    scanTimer.start(0, dist);
                }
            }

            @Override
            public void onProgress(float progress) {
                // Insets every side of the saved rect by the progress value; progress 10 on (100,
                // 200, 500, 600) gives (110, 210, 490, 590), and a negative progress grows the
                // rect instead.
                float left = savedRect.left + progress;
                float top = savedRect.top + progress;
                float right = savedRect.right - progress;
                float bottom = savedRect.bottom - progress;
                captureRect.set(left, top, right, bottom);
                invalidate();
            }

            @Override
            public void onComplete() {
            }
        };

        this.scanTimer.setListener(listener);
        this.scanTimer.setEasingMode(2);
        this.scanTimer.start(0, scanDist);
    }

    private void stopScan() {
        this.scanTimer.cancel();
    }

    private void cancelTransform() {
        this.transforming = false;
        if (this.transformTween != null) {
            this.transformTween.cancel();
        }
    }

    /**
     * Returns 0 when no frame is set yet. The cast truncates, so a frame 390 px tall gives 19 px
     * rather than 19.5.
     */
    public int computeMarginPx() {
        if (this.captureRect == null) {
            return 0;
        }

        // 取高度的百分比数
        return (int) (this.captureRect.height() * MARGIN_RATIO);
    }

    public float[] getDocFramePoints() {
        return this.docFramePoints;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScan();
        cancelTransform();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void adjustCorners(int cornerWidth, int width, int height) {
        // While idle, the corners follow captureRect. In other states, docFramePoints must already
        // hold the points set by animateTo or by the tween.
        if (this.state == STATE_IDLE) {
            // 仅使用边框坐标
            float x1 = this.captureRect.left;
            float y1 = this.captureRect.top;

            float x2 = this.captureRect.right;
            float y2 = y1;

            float x3 = x2;
            float y3 = this.captureRect.bottom;

            float x4 = x1;
            float y4 = y3;

            this.docFramePoints = new float[]{x1, y1, x2, y2, x3, y3, x4, y4,};
        }

        // 取文档四顶点修正角坐标
        float leftTopX = this.docFramePoints[0];
        float leftTopY = this.docFramePoints[1];

        float rightTopX = this.docFramePoints[2];
        float rightTopY = this.docFramePoints[3];

        float rightBottomX = this.docFramePoints[4];
        float rightBottomY = this.docFramePoints[5];

        float leftBottomX = this.docFramePoints[6];
        float leftBottomY = this.docFramePoints[7];

        // LT ---> RT
        float rightTopX1 = rightTopX - cornerWidth;
        float rightTopY1 = rightTopY;

        float rightTopX2 = rightTopX;
        float rightTopY2 = rightTopY;

        float rightTopX3 = rightTopX;
        float rightTopY3 = rightTopY + cornerWidth;

        // RT ---> RB
        float rightBottomX1 = rightBottomX;
        float rightBottomY1 = rightBottomY - cornerWidth;

        float rightBottomX2 = rightBottomX;
        float rightBottomY2 = rightBottomY;

        float rightBottomX3 = rightBottomX - cornerWidth;
        float rightBottomY3 = rightBottomY;

        // RB ---> LB
        float leftBottomX1 = leftBottomX + cornerWidth;
        float leftBottomY1 = leftBottomY;

        float leftBottomX2 = leftBottomX;
        float leftBottomY2 = leftBottomY;

        float leftBottomX3 = leftBottomX;
        float leftBottomY3 = leftBottomY - cornerWidth;

        // LB ---> LT
        float leftTopX1 = leftTopX;
        float leftTopY1 = leftTopY + cornerWidth;

        float leftTopX2 = leftTopX;
        float leftTopY2 = leftTopY;

        float leftTopX3 = leftTopX + cornerWidth;
        float leftTopY3 = leftTopY;

        // Six values per corner, in the same order buildPath reads them: arm end, corner vertex,
        // other arm end. With cornerWidth 30 and the left-top corner at (100, 200), the first
        // triplet is (100, 230), (100, 200), (130, 200).
        framePoints = new float[]{
            leftTopX1, leftTopY1, leftTopX2, leftTopY2, leftTopX3, leftTopY3,
            rightTopX1, rightTopY1, rightTopX2, rightTopY2, rightTopX3, rightTopY3,
            rightBottomX1, rightBottomY1, rightBottomX2, rightBottomY2, rightBottomX3, rightBottomY3,
            leftBottomX1, leftBottomY1, leftBottomX2, leftBottomY2, leftBottomX3, leftBottomY3
        };
    }

    /**
     * Final step of a transform: stores the points, ends the transform, marks the state as framed
     * and redraws.
     */
    private void applyFramePoints(float[] options) {
        this.docFramePoints = options;
        this.transforming = false;
        this.state = STATE_FRAMED;
        // 触发界面刷新
        invalidate();
    }

    /**
     * Needs both the current and the target corners; the tween length depends on how far the
     * left-top y moves.
     */
    public void animateTo(final float[] target) {
        if (this.docFramePoints == null) {
            // 原点非法
            return;
        }

        if (target == null) {
            // 终点非法
            return;
        }

        this.state = STATE_TRANSFORMING;

        // 中断前期动画
        stopScan();

        this.transforming = true;

        // Only the left-top y sets the length. A 200 px move gives ratio 0.5 and 150 steps, and
        // moves of 400 px or more are capped at 300 steps. Anything under 25 steps jumps straight
        // to the target; this includes moves under about 34 px and every zero or upward move,
        // since the ratio is then not positive.
        float displacement = target[1] - this.docFramePoints[1];
        float ratio = displacement / 400;
        if (ratio > 1.0f) {
            ratio = 1.0f;
        }

        int rangeStep = (int) (SCAN_STEPS * ratio);

        if (rangeStep < (SCAN_STEPS / 12)) {
            applyFramePoints(target);
            return;
        }

        // 尝试关闭之前未完成的变形
        if (this.transformTween != null) {
            this.transformTween.cancel();
        }

        Logger.info(TAG, "===========startTransformAnim start \n"
            + captureRect.left + " , " + captureRect.top + ", \n"
            + captureRect.right + ", " + captureRect.bottom);

        AnimationListener listener = new AnimationListener() {
            @Override
            public void onTweenStart() {
                transforming = true;
            }

            @Override
            public void onTweenFinished() {
                Logger.info(TAG, "========onTweenFinished \n (" + captureRect.left + ", " + captureRect.top + ", \n"
                    + captureRect.right + ", " + captureRect.bottom);

                // 当达到终点的时候采用固定的顶点坐标，而不再计算
                applyFramePoints(target);
            }

            @Override
            public void onTweenValueChanged(float[] currentValues) {
                // Each tween value array becomes docFramePoints directly, so adjustCorners draws
                // the corners at the interpolated positions.
                docFramePoints = currentValues;
                Logger.info(TAG, "onTweenValueChanged \n"
                    + docFramePoints[0] + " , " + docFramePoints[1] + ", \n"
                    + docFramePoints[2] + ", " + docFramePoints[3]);
                invalidate();
            }

            @Override
            public void onTweenProgress(float percent) {
            }
        };

        this.transformTween = new FloatAnimator(rangeStep);
        this.transformTween.setListener(listener);
        this.transformTween.setDelay(2);

        this.transformTween.start(this.docFramePoints, target);
    }

    @Override
    public List<PathShape> buildFillShapes(int width, int height) {
        return null;
    }

    @Override
    public List<PathShape> buildStrokeShapes(int width, int height) {
        return null;
    }

}
